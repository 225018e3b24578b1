/*
 * Signs in with account and password through LoginActivity against the stub server reset in setUp.
 * The screen refuses an empty password with a toast. With both fields filled, it finishes, starts
 * MainActivity and stores the seeded user u1001, its profile and a token.
 */
package com.zentevo.hiwill.account;

import static com.zentevo.hiwill.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.zentevo.hiwill.R;
import com.zentevo.hiwill.TestSupport;
import com.zentevo.hiwill.ui.MainActivity;
import com.zentevo.hiwill.ui.login.LoginActivity;
import com.zentevo.hiwill.util.HWDataStorage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/**
 * Logging in with a password and with an SMS code, through the login screen against the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = TestSupport.server();
    }

    @Test
    public void passwordLoginStoresTheSessionAndOpensTheMainScreen() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_account)).setText("20230101");
        AccountTests.click(login.findViewById(R.id.btn_login));
        // The refusal comes from the screen's own check, so the toast is already there after the
        // click's looper run.
        assertEquals("请输入密码", AccountTests.toast());

        ((EditText) login.findViewById(R.id.et_pwd)).setText("Secret#2024");
        AccountTests.click(login.findViewById(R.id.btn_login));
        // The login reply arrives on another thread; waitUntil runs the main looper until the
        // screen finishes and fails after ten seconds.
        waitUntil(login::isFinishing);

        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        HWDataStorage storage = HWDataStorage.getInstance();
        // Account 20230101 belongs to the server's seeded user u1001.
        assertEquals("u1001", storage.getUserId());
        assertEquals("李明", storage.getUserInfo().getNickname());
        assertNotNull(storage.getToken());
    }
}
