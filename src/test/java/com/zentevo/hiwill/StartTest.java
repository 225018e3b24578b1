/*
 * Checks where SplashActivity sends the user, with each test starting from TestSupport.server() so
 * the stub server and process state are reset. On a first open, PolicyDialog shows; its first link
 * opens the agreement screen and its confirm button opens LoadingActivity. A signed-in session
 * opens MainActivity, and a token older than a day is refreshed first. A stored token without a
 * session is cleared and leads to LoginActivity. The last test drives MainActivity's
 * storage-permission request through the permission library's bridge activity and service.
 */
package com.zentevo.hiwill;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.yanzhenjie.permission.bridge.BridgeActivity;
import com.yanzhenjie.permission.bridge.BridgeService;
import com.zentevo.hiwill.ui.MainActivity;
import com.zentevo.hiwill.ui.loading.LoadingActivity;
import com.zentevo.hiwill.ui.loading.SplashActivity;
import com.zentevo.hiwill.ui.login.LoginActivity;
import com.zentevo.hiwill.ui.user.setting.AgreementActivity;
import com.zentevo.hiwill.util.HWDataStorage;
import com.zentevo.hiwill.widget.PolicyDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 1: the start, from the splash to the guide, the main screen or the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * The three seconds of looper time let the splash's delayed steps run before a test reads
     * started activities or dialogs.
     */
    private Activity splash() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        return splash;
    }

    /**
     * getNextStartedActivity removes the intent it returns from the shadow's queue, so successive
     * calls walk the starts in order. In the first test the agreement intent is taken first, and
     * the next call sees the LoadingActivity start. Returns null when nothing more was started.
     */
    private static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void firstOpenShowsPolicyWhoseLinksAndConfirmLeadOn() {
        TestSupport.server();
        Activity splash = splash();
        PolicyDialog dialog = (PolicyDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        TextView tv = dialog.findViewById(R.id.tv);
        CharSequence text = tv.getText();
        // The policy text is a Spanned. links[0] is the first ClickableSpan that getSpans returns,
        // and the assertion checks the exact characters it covers before the test clicks it.
        ClickableSpan[] links = ((android.text.Spanned) text).getSpans(0, text.length(), ClickableSpan.class);
        assertEquals("《用户协议》", text.subSequence(((android.text.Spanned) text).getSpanStart(links[0]),
                ((android.text.Spanned) text).getSpanEnd(links[0])).toString());
        links[0].onClick(tv);
        assertEquals(AgreementActivity.class.getName(), next(splash));

        dialog.findViewById(R.id.btn_confirm).performClick();
        assertEquals(LoadingActivity.class.getName(), next(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void freshSessionOpensMain() {
        TestSupport.signIn(TestSupport.server());
        assertEquals(MainActivity.class.getName(), next(splash()));
    }

    @Test
    public void dayOldTokenIsRefreshedAtTheStandIn() {
        StubServer server = TestSupport.server();
        StubServer.Session session = TestSupport.signIn(server);
        // 25 × 60 × 60 × 1000 = 90,000,000 ms, so the stored token time is 25 hours old, one hour
        // past a day.
        HWDataStorage.getInstance().saveTokenTime(System.currentTimeMillis() - 25L * 60 * 60 * 1000);
        Activity splash = splash();
        // Done once the stored token no longer equals the one the server issued at sign-in;
        // waitUntil fails after ten seconds.
        TestSupport.waitUntil(() -> !session.token().equals(HWDataStorage.getInstance().getToken()));
        assertNotEquals(session.refreshToken(), HWDataStorage.getInstance().getRefreshToken());
        assertEquals(MainActivity.class.getName(), next(splash));
    }

    @Test
    public void noSessionClearsStorageAndOpensLogin() {
        TestSupport.server();
        HWDataStorage.getInstance().saveFirstOpen();
        // Unlike signIn, this stores only the first-open flag and a token the server never issued:
        // no refresh token, user or token time.
        HWDataStorage.getInstance().saveToken("stale");
        assertEquals(LoginActivity.class.getName(), next(splash()));
        assertNull(HWDataStorage.getInstance().getToken());
    }

    @Test
    public void mainAsksForStorageThroughAndPermissionsBridge() {
        TestSupport.signIn(TestSupport.server());
        Application app = RuntimeEnvironment.getApplication();
        // Revokes the grants TestSupport.server() made, so MainActivity finds storage missing and
        // has to ask.
        shadowOf(app).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // the platform binds the bridge service the manifest declares
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BridgeService.class),
                Robolectric.setupService(BridgeService.class).onBind(null));
        Robolectric.buildActivity(MainActivity.class).setup();
        TestSupport.waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent ask = shadowOf(app).getNextStartedActivity();
        assertEquals(BridgeActivity.class.getName(), ask.getComponent().getClassName());

        // the user refuses in the system's dialog: the main screen says what it needs
        BridgeActivity bridge = Robolectric.buildActivity(BridgeActivity.class, ask).setup().get();
        String[] asked = shadowOf(bridge).getLastRequestedPermission().requestedPermissions;
        assertTrue(java.util.Arrays.asList(asked).contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        // One PERMISSION_DENIED per requested permission is fed back under the request code the
        // bridge used, as the system would report a refusal of all of them.
        int[] denied = new int[asked.length];
        java.util.Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        bridge.onRequestPermissionsResult(shadowOf(bridge).getLastRequestedPermission().requestCode, asked, denied);
        TestSupport.waitUntil(() -> ShadowToast.getLatestToast() != null
                && TestSupport.texts(ShadowToast.getLatestToast().getView()).contains("请授予存储权限"));
    }
}
