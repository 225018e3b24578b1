/*
 * Drives account flows through the real screens against the stub server, with each test starting
 * from TestSupport.server(). SMS codes are never guessed: a test waits until the server's "sms"
 * state holds an entry for the mobile number, then reads its "code", so screen and server agree.
 * smsLogin is the shared sign-in step and is package-visible. The two code-700 tests check that
 * StudentApp.IS_LOGIN_ACTIVITY_START keeps a session's end from opening the login screen twice.
 * One reply comes through RetrofitManager, the other through the Kotlin network library's error
 * handler.
 */
package com.zentevo.hiwill.account;

import static com.zentevo.hiwill.TestSupport.waitUntil;
import static com.zentevo.hiwill.account.AccountTests.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.drake.net.NetConfig;
import com.drake.net.exception.ResponseException;
import com.zentevo.base.http.RetrofitManager;
import com.zentevo.hiwill.BuildConfig;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.StudentApp;
import com.zentevo.hiwill.TestSupport;
import com.zentevo.hiwill.ui.MainActivity;
import com.zentevo.hiwill.ui.login.BindPhoneActivity;
import com.zentevo.hiwill.ui.login.ForgetPwd0Activity;
import com.zentevo.hiwill.ui.login.ForgetPwd1Activity;
import com.zentevo.hiwill.ui.login.LoginActivity;
import com.zentevo.hiwill.ui.user.setting.FeedbackActivity;
import com.zentevo.hiwill.ui.user.setting.SettingActivity;
import com.zentevo.hiwill.ui.user.setting.UpdatePwd1Activity;
import com.zentevo.hiwill.util.HWDataStorage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

import stubserver.StubServer;

/**
 * SMS login, the password reset, binding a phone, the session's end and logging out, through the
 * screens against the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountFlowsTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = TestSupport.server();
        // The code-700 tests rely on this flag starting false.
        StudentApp.IS_LOGIN_ACTIVITY_START = false;
    }

    /**
     * Fails with a NullPointerException if no code was sent to the number yet, since the lookup of
     * the missing entry gives null; call it only after waiting for the entry.
     */
    private String smsCode(String mobile) {
        return server.state("sms").getAsJsonObject(mobile).get("code").getAsString();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Logs in through the SMS-code login as a user would; the login screen closes. */
    static LoginActivity smsLogin(StubServer server, String mobile) {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = controller.get();
        click(login.findViewById(R.id.btn_switch));
        type(login, R.id.et_phone, mobile);
        // Dropping an earlier code for this number makes the wait below see only the code this
        // send produces. Otherwise a code left by another step would pass the wait at once and be
        // typed stale.
        server.state("sms").remove(mobile);
        click(login.findViewById(R.id.btn_send));
        waitUntil(() -> server.state("sms").has(mobile));
        type(login, R.id.et_code, server.state("sms").getAsJsonObject(mobile).get("code").getAsString());
        click(login.findViewById(R.id.btn_login));
        // The screen finishes once the session is stored; destroying the controller then runs its
        // teardown before the caller continues.
        waitUntil(login::isFinishing);
        controller.destroy();
        return login;
    }

    @Test
    public void smsLoginRefusesAWrongCodeAndLogsInWithTheSentOne() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.btn_switch));
        type(login, R.id.et_phone, "13900000002");
        click(login.findViewById(R.id.btn_send));
        waitUntil(() -> server.state("sms").has("13900000002"));
        String code = smsCode("13900000002");
        // Picks a code sure to be wrong: if the server sent 000000 the test types 111111,
        // otherwise 000000.
        type(login, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        click(login.findViewById(R.id.btn_login));
        // The re-enabled button marks the refused request as answered, so the toast can be read.
        waitUntil(() -> login.findViewById(R.id.btn_login).isEnabled());
        assertEquals("验证码错误", AccountTests.toast());
        assertFalse(login.isFinishing());

        smsLogin(server, "13900000002");
        assertEquals("王芳", HWDataStorage.getInstance().getUserInfo().getNickname());
    }

    @Test
    public void forgottenPasswordIsResetWithTheCheckedCode() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.btn_forget));
        // The intent started by the forget button is replayed to build the first reset step, and
        // the second step is built the same way from the first one's start.
        ForgetPwd0Activity step0 = Robolectric.buildActivity(ForgetPwd0Activity.class, next(login)).setup().get();
        type(step0, R.id.et_phone, "13900000003");
        click(step0.findViewById(R.id.btn_forget));
        waitUntil(() -> server.state("sms").has("13900000003"));
        // On this screen the received code goes into the field with id et_pwd.
        type(step0, R.id.et_pwd, smsCode("13900000003"));
        click(step0.findViewById(R.id.btn_next));
        waitUntil(step0::isFinishing);

        ForgetPwd1Activity step1 = Robolectric.buildActivity(ForgetPwd1Activity.class, next(step0)).setup().get();
        type(step1, R.id.et_pwd, "abcdefgh");
        // Eight letters of one kind keep the finish button disabled; abcd1234 mixes letters and
        // digits and enables it.
        assertFalse("one kind of character is too weak", step1.findViewById(R.id.btn_finish).isEnabled());
        type(step1, R.id.et_pwd, "abcd1234");
        assertTrue(step1.findViewById(R.id.btn_finish).isEnabled());
        click(step1.findViewById(R.id.btn_finish));
        waitUntil(step1::isFinishing);
        // The server records a passwordChangedAt field on the seeded user once the reset lands.
        assertTrue(server.user("u1003").has("passwordChangedAt"));
    }

    @Test
    public void bindingAPhoneStoresTheNewSessionAndLeadsOnToTheNewPassword() {
        smsLogin(server, "13900000004");
        // The old password travels in as extra "oldPwd" and must come out as "oldPassword" on the
        // UpdatePwd1Activity start.
        ActivityController<BindPhoneActivity> controller = Robolectric.buildActivity(BindPhoneActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BindPhoneActivity.class).putExtra("oldPwd", "Old#2023"));
        BindPhoneActivity bind = controller.setup().get();
        type(bind, R.id.et_phone, "13711112222");
        click(bind.findViewById(R.id.btn_send));
        waitUntil(() -> server.state("sms").has("13711112222"));
        type(bind, R.id.et_code, smsCode("13711112222"));
        click(bind.findViewById(R.id.btn_confirm));
        waitUntil(bind::isFinishing);

        assertEquals("13711112222", server.user("u1004").get("mobile").getAsString());
        assertEquals("13711112222", HWDataStorage.getInstance().getUserInfo().getMobile());
        Intent next = next(bind);
        assertEquals(UpdatePwd1Activity.class.getName(), next.getComponent().getClassName());
        assertEquals("Old#2023", next.getStringExtra("oldPassword"));
    }

    @Test
    public void aReplyWithCode700OpensTheLoginScreenOnce() {
        smsLogin(server, "13900000005");
        // The client's token is replaced with one the server never issued, so the feedback
        // requests below are refused.
        RetrofitManager.getInstance().updateToken("expired");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).clearNextStartedActivities();
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // Two submissions give two refusals; only the first may open the login screen.
        for (int i = 0; i < 2; i++) {
            type(feedback, R.id.et_content, "第" + i + "条");
            click(feedback.findViewById(R.id.btn_submit));
        }
        waitUntil(() -> StudentApp.IS_LOGIN_ACTIVITY_START);
        // Keeps the looper running another 500 ms after the flag flips, so a second start, if any,
        // would already be queued before the assertions.
        long end = System.currentTimeMillis() + 500;
        waitUntil(() -> System.currentTimeMillis() > end);
        Intent first = next(feedback);
        assertEquals(LoginActivity.class.getName(), first.getComponent().getClassName());
        assertNull("a second 700 opens no second login screen", next(feedback));
    }

    @Test
    public void theKotlinLibrarysCode700OpensTheLoginScreenOnceFromTheApplication() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).clearNextStartedActivities();
        Response reply = new Response.Builder().request(new Request.Builder().url(BuildConfig.API_HOST).build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK").build();
        // A 404 ResponseException must start nothing; only code 700 ends the session.
        NetConfig.INSTANCE.getErrorHandler().onError(new ResponseException(reply, "登录已失效", 404, null));
        assertNull(shadowOf(app).getNextStartedActivity());
        for (int i = 0; i < 2; i++) {
            NetConfig.INSTANCE.getErrorHandler().onError(new ResponseException(reply, "登录已失效", 700, null));
        }
        Intent first = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), first.getComponent().getClassName());
        // The start comes from the application, not an activity, so the intent must carry
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue((first.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void loggingOutClearsTheSessionAndReturnsThroughTheMainScreenToLogin() {
        LoginActivity login = smsLogin(server, "13900000002");
        // MainActivity is built from the intent the login screen started, as after a real login.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next(login)).setup();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(setting.findViewById(R.id.btn_logout));
        Intent back = next(setting);
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        assertNull(HWDataStorage.getInstance().getToken());

        // Delivering the logout intent to the existing MainActivity must finish it, start
        // LoginActivity and leave isFinish false.
        main.newIntent(back);
        assertTrue(main.get().isFinishing());
        assertEquals(LoginActivity.class.getName(), next(main.get()).getComponent().getClassName());
        assertFalse(HWDataStorage.getInstance().isFinish());
    }
}
