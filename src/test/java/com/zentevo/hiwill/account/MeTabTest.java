/*
 * Drives the screens reached from the me tab under Robolectric against a StubServer, after setUp
 * signs in by SMS with a seeded phone number. Each test either builds the target activity directly
 * or clicks through MainActivity. It then types, clicks and hands back activity results as a user
 * and the platform would, using waitUntil for replies that do not arrive at once. Assertions check
 * two sides: what the server stored (user records, SMS state, lists) and what the app keeps in
 * HWDataStorage or shows on screen. Reads of server.user("u1001") after each action tie the tests
 * to that seeded record.
 */
package com.zentevo.hiwill.account;

import static com.zentevo.hiwill.TestSupport.waitUntil;
import static com.zentevo.hiwill.account.AccountTests.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.net.Uri;
import android.provider.MediaStore;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

import com.google.gson.JsonObject;
import com.zentevo.base.util.ZYFile;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.TestSupport;
import com.zentevo.hiwill.exam.ExamJobsTest;
import com.zentevo.hiwill.ui.MainActivity;
import com.zentevo.hiwill.ui.study.hiwill.detail.StudyDetailActivity;
import com.zentevo.hiwill.ui.user.QrCodeActivity;
import com.zentevo.hiwill.ui.user.setting.FeedbackActivity;
import com.zentevo.hiwill.ui.user.setting.SettingActivity;
import com.zentevo.hiwill.ui.user.setting.UpdatePwd0Activity;
import com.zentevo.hiwill.ui.user.setting.UpdatePwd1Activity;
import com.zentevo.hiwill.ui.user.update.UpdateNicknameActivity;
import com.zentevo.hiwill.ui.user.update.UpdatePhoneActivity;
import com.zentevo.hiwill.ui.user.update.UpdateUserInfoActivity;
import com.zentevo.hiwill.util.HWDataStorage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

import stubserver.StubServer;

/**
 * The "me" tab's screens, each started as its button starts it, against the stand-in, signed in as
 * 李明 (two institutions).
 */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest {
    /**
     * The stub server for the current test, assigned in setUp. The assertions read stored users,
     * SMS codes, state objects and lists from it.
     */
    private StubServer server;

    /**
     * Runs before each test and signs in via AccountFlowsTest.smsLogin with the seeded number, so
     * every screen below opens signed in. Without it the screens would have no user whose record
     * the tests can check.
     */
    @Before
    public void setUp() {
        server = TestSupport.server();
        AccountFlowsTest.smsLogin(server, "13800138000");
    }

    /**
     * Sets the field's text directly. On Android, setText notifies the field's text watchers, so
     * the button-enabled checks below react as if the user had typed.
     */
    private static void type(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void profileGenderAndNicknameChangeOnTheStandInAndOnScreen() {
        // Builds and fully starts MainActivity. The controller is kept, not just the activity, so
        // the home screen can be paused and later resumed around the child screens.
        org.robolectric.android.controller.ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        click(home.get().findViewById(R.id.rb_user));
        // The me tab's update button may not exist right after the tab click, so the test waits
        // for it before clicking.
        waitUntil(() -> home.get().findViewById(R.id.btn_update) != null);
        click(home.get().findViewById(R.id.btn_update));
        // The profile screen is the activity the home screen started. Home is paused right after,
        // as it would be once covered, so the resume at the end exercises the return to the me
        // tab.
        UpdateUserInfoActivity info = (UpdateUserInfoActivity) ExamJobsTest.next(home.get());
        home.pause();
        // The phone number is shown with its middle four digits masked, and the seeded gender
        // reads 男.
        assertEquals("138****8000", ((TextView) info.findViewById(R.id.tv_my_phone)).getText().toString());
        assertEquals("男", ((TextView) info.findViewById(R.id.tv_my_gender)).getText().toString());
        click(info.findViewById(R.id.btn_my_gender));
        // The gender choice opens as a dialog; the latest dialog shadow is the one just shown.
        Dialog gender = ShadowDialog.getLatestDialog();
        click(gender.findViewById(R.id.btn_female));
        waitUntil(() -> "女".contentEquals(((TextView) info.findViewById(R.id.tv_my_gender)).getText()));
        // Picking female must change both the screen, to 女, and the server record, to gender "2".
        assertEquals("2", server.user("u1001").get("gender").getAsString());

        click(info.findViewById(R.id.btn_my_nickname));
        // The nickname screen is built from the intent the profile screen started, so it receives
        // the same extras as on a device.
        UpdateNicknameActivity nickname = Robolectric.buildActivity(UpdateNicknameActivity.class,
                shadowOf(info).getNextStartedActivity()).setup().get();
        type(nickname, R.id.et_nickname, "abcd");
        // "abcd" is 4 bytes, under the 5-byte minimum the message names, so submit stays disabled.
        // The four Chinese characters next are 12 bytes in UTF-8.
        assertFalse("under 5 bytes", nickname.findViewById(R.id.btn_submit).isEnabled());
        type(nickname, R.id.et_nickname, "小李同学");
        click(nickname.findViewById(R.id.btn_submit));
        // Waiting for the screen to finish orders the checks after the reply. The new name must
        // then be in both the server record and HWDataStorage's cached user.
        waitUntil(nickname::isFinishing);
        assertEquals("小李同学", server.user("u1001").get("nickname").getAsString());
        assertEquals("小李同学", HWDataStorage.getInstance().getUserInfo().getNickname());
        // back on the me tab
        home.resume();
        assertTrue(ExamJobsTest.shown(home.get()).contains("小李同学"));
    }

    @Test
    public void avatarFromTheGalleryIsCroppedAndUploaded() {
        // Gallery path: the avatar button opens a source dialog, and its gallery button starts a
        // pick for result. The test answers with a content URI registered on the shadow resolver,
        // so the app can read three bytes from it.
        UpdateUserInfoActivity info = Robolectric.buildActivity(UpdateUserInfoActivity.class).setup().get();
        click(info.findViewById(R.id.btn_my_avatar));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_from_gallery));
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        Uri picked = Uri.parse("content://media/external/images/media/7");
        ContentResolver resolver = info.getContentResolver();
        shadowOf(resolver).registerInputStream(picked, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));

        // Returning the picked image makes the app start a crop for result. Its EXTRA_OUTPUT URI
        // is where the cropped image will be read from, so bytes are registered there before
        // RESULT_OK is sent with no data.
        Intent crop = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        Uri cropped = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        shadowOf(resolver).registerInputStream(cropped, new ByteArrayInputStream(new byte[]{(byte) 0xFF, (byte) 0xD8, 9, 9}));
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, null);
        // Upload is treated as done once the cached avatar URL contains avatar-u1001. That URL
        // must then equal exactly the one the server stored.
        waitUntil(() -> HWDataStorage.getInstance().getUserInfo().getAvatarUrl().contains("avatar-u1001"));
        assertEquals(server.user("u1001").get("avatarUrl").getAsString(), HWDataStorage.getInstance().getUserInfo().getAvatarUrl());
    }

    @Test
    public void boundPhoneChangesWithAnSmsCode() {
        UpdatePhoneActivity phone = Robolectric.buildActivity(UpdatePhoneActivity.class).setup().get();
        // A seven-digit number fails the format check, showing the toast before any code is
        // requested. The delete button must then empty the field.
        click(phone.findViewById(R.id.btn_next));
        type(phone, R.id.et_phone, "1371111");
        click(phone.findViewById(R.id.btn_forget));
        assertEquals("手机号格式不正确", AccountTests.toast());
        click(phone.findViewById(R.id.btn_delete));
        assertEquals("", ((EditText) phone.findViewById(R.id.et_phone)).getText().toString());
        type(phone, R.id.et_phone, "13733334444");
        click(phone.findViewById(R.id.btn_forget));
        // The stub server keeps each sent SMS under its phone number in the sms state. The test
        // reads the code from there and types it, as a user would copy it from the message.
        waitUntil(() -> server.state("sms").has("13733334444"));
        type(phone, R.id.et_pwd, server.state("sms").getAsJsonObject("13733334444").get("code").getAsString());
        click(phone.findViewById(R.id.btn_confirm));
        waitUntil(phone::isFinishing);
        // Finishing the screen is the point after which the new number must be on both the server
        // and in the local cache.
        assertEquals("13733334444", server.user("u1001").get("mobile").getAsString());
        assertEquals("13733334444", HWDataStorage.getInstance().getUserInfo().getMobile());
    }

    @Test
    public void passwordChangesInTwoSteps() {
        UpdatePwd0Activity step0 = Robolectric.buildActivity(UpdatePwd0Activity.class).setup().get();
        // Five characters leave next disabled, while "Old#2023" enables it.
        type(step0, R.id.et_pwd, "12345");
        assertFalse(step0.findViewById(R.id.btn_next).isEnabled());
        type(step0, R.id.et_pwd, "Old#2023");
        click(step0.findViewById(R.id.btn_next));
        waitUntil(step0::isFinishing);
        // Step one finishes and passes the old password as the oldPassword extra. Step two is
        // built from that same intent so it sees the extra.
        Intent next = shadowOf(step0).getNextStartedActivity();
        assertEquals("Old#2023", next.getStringExtra("oldPassword"));

        UpdatePwd1Activity step1 = Robolectric.buildActivity(UpdatePwd1Activity.class, next).setup().get();
        type(step1, R.id.et_pwd, "New#2024x");
        click(step1.findViewById(R.id.btn_finish));
        waitUntil(step1::isFinishing);
        // Success shows the toast, and the server marks the change with a passwordChangedAt field.
        assertEquals("密码修改成功！", AccountTests.toast());
        assertTrue(server.user("u1001").has("passwordChangedAt"));
    }

    @Test
    public void feedbackIsStored() {
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        type(feedback, R.id.et_mobile, "13800000000");
        type(feedback, R.id.et_content, "视频加载有点慢");
        click(feedback.findViewById(R.id.btn_submit));
        waitUntil(feedback::isFinishing);
        // The stored entry is read as the first of the server's user/feedback list, which relies
        // on no earlier entry being there.
        JsonObject stored = server.list("user", "feedback").get(0).getAsJsonObject();
        assertEquals("视频加载有点慢", stored.get("content").getAsString());
        assertEquals("13800000000", stored.get("mobile").getAsString());
    }

    @Test
    public void pushSwitchIsKept() {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Switch push = setting.findViewById(R.id.switch_push);
        // The switch starts checked. Unchecking it must save push status 0 locally and pushSwitch
        // 0 on the server, and a fresh SettingActivity must read the unchecked state back.
        assertTrue(push.isChecked());
        push.setChecked(false);
        waitUntil(() -> HWDataStorage.getInstance().getPushStatus() == 0);
        assertEquals(0, server.user("u1001").get("pushSwitch").getAsInt());
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertFalse(((Switch) again.findViewById(R.id.switch_push)).isChecked());
    }

    /**
     * True only when every given text is among the activity's laid-out texts; with no texts given
     * it returns true, as containsAll of an empty list does.
     */
    private static boolean shows(Activity a, String... texts) {
        return TestSupport.laidOutTexts(a).containsAll(List.of(texts));
    }

    @Test
    public void myCoursesByTabOpenTheirDetail() {
        MainActivity main = ExamJobsTest.start(MainActivity.class);
        click(main.findViewById(R.id.rb_user));
        waitUntil(() -> main.findViewById(R.id.btn_study) != null);
        // Opens the study list from the me tab. The first course list must show this institution's
        // course and not another institution's.
        click(main.findViewById(R.id.btn_study));
        Activity study = ExamJobsTest.next(main);
        waitUntil(() -> shows(study, "院内感染防控"));
        assertFalse("another institution's course", ExamJobsTest.shown(study).contains("康复评定基础"));
        // Clicking the view that shows the tab title switches the list to that tab's courses.
        click(ExamJobsTest.find(study.getWindow().getDecorView(), "医教无忧"));
        waitUntil(() -> shows(study, "心肺复苏术", "体格检查"));
        View item = ExamJobsTest.find(study.getWindow().getDecorView(), "体格检查");
        while (!(item.getParent() instanceof RecyclerView)) item = (View) item.getParent();
        click(item);
        Intent detail = shadowOf(study).getNextStartedActivity();
        assertEquals(StudyDetailActivity.class.getName(), detail.getComponent().getClassName());
    }

    @Test
    public void versionCheckFromTheMeTabDownloadsANewerApkAndHandsOnTheInstall() {
        MainActivity main = ExamJobsTest.start(MainActivity.class);
        click(main.findViewById(R.id.rb_user));
        waitUntil(() -> main.findViewById(R.id.btn_setting) != null);
        click(main.findViewById(R.id.btn_setting));
        Activity setting = ExamJobsTest.next(main);
        // only the running version on the stand-in: up to date
        com.google.gson.JsonArray releases = server.list("general", "releases");
        // Removing the release at index 1 leaves only the running version, so the first check
        // toasts that the app is up to date. Adding it back afterwards lets the second check find
        // a newer one.
        com.google.gson.JsonElement newer = releases.remove(1);
        click(setting.findViewById(R.id.btn_version));
        waitUntil(() -> "已经是最新版本！".equals(AccountTests.toast()));
        releases.add(newer);
        // the phone's free space, which Aria checks before it downloads
        ShadowStatFs.registerStats(ZYFile.getLocalDir(), 1000, 1000, 1000);
        click(setting.findViewById(R.id.btn_version));
        // The upgrade dialog appears after the reply, and its hint must contain a phrase from the
        // newer release.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog upgrade = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) upgrade.findViewById(R.id.tv_hint)).getText().toString().contains("虚拟仿真"));
        // Older started intents are cleared, so the next one peeked is the install intent, which
        // appears only after the download.
        shadowOf(setting).clearNextStartedActivities();
        click(upgrade.findViewById(R.id.btn_confirm));
        waitUntil(() -> shadowOf(setting).peekNextStartedActivity() != null);
        Intent install = shadowOf(setting).getNextStartedActivity();
        // The install intent carries the APK MIME type and a file path ending in the newer
        // release's apk name.
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().getPath().endsWith("hiwill-student-3.1.0.apk"));
    }

    @Test
    public void imageCacheIsClearedAndTheAgreementAndPolicyRead() throws Exception {
        // A 2048-byte file in the image disk cache makes settings report 2.00KB, since 2048 / 1024
        // = 2 with two decimals. Clearing must bring it to 0B.
        File images = new File(RuntimeEnvironment.getApplication().getCacheDir(), "image_manager_disk_cache");
        images.mkdirs();
        Files.write(new File(images, "avatar.0").toPath(), new byte[2048]);
        MainActivity main = ExamJobsTest.start(MainActivity.class);
        click(main.findViewById(R.id.rb_user));
        waitUntil(() -> main.findViewById(R.id.btn_setting) != null);
        click(main.findViewById(R.id.btn_setting));
        Activity setting = ExamJobsTest.next(main);
        TextView size = setting.findViewById(R.id.tv_cache);
        assertEquals("2.00KB", size.getText().toString());
        click(setting.findViewById(R.id.btn_cache));
        waitUntil(() -> "0B".contentEquals(size.getText()));

        // Agreement and policy each open a screen whose WebView loads a bundled asset page. The
        // policy asset itself is also read to check it contains 隐私.
        click(setting.findViewById(R.id.btn_agreement));
        Activity agreement = ExamJobsTest.next(setting);
        assertEquals("file:///android_asset/protocol.html", shadowOf((android.webkit.WebView) agreement.findViewById(R.id.wv)).getLastLoadedUrl());
        click(setting.findViewById(R.id.btn_policy));
        Activity policy = ExamJobsTest.next(setting);
        assertEquals("file:///android_asset/policy.html", shadowOf((android.webkit.WebView) policy.findViewById(R.id.wv)).getLastLoadedUrl());
        assertTrue(new String(policy.getAssets().open("policy.html").readAllBytes(), "UTF-8").contains("隐私"));
    }

    @Test
    public void accessQrCodeIsDrawnFromTheStandInsCode() {
        QrCodeActivity qr = Robolectric.buildActivity(QrCodeActivity.class).setup().get();
        // Waits until the hint view exists with its expected text, then requires the QR image view
        // to hold a drawable.
        waitUntil(() -> qr.findViewById(R.id.tv_hint) != null
                && "请将二维码对准门禁摄像头".contentEquals(((TextView) qr.findViewById(R.id.tv_hint)).getText()));
        assertNotNull(((ImageView) qr.findViewById(R.id.iv_qr_code)).getDrawable());
    }

    @Test
    public void switchingInstitutionFromTheMeTabGivesANewSessionTheHomeTabFollows() {
        MainActivity main = ExamJobsTest.start(MainActivity.class);
        click(main.findViewById(R.id.rb_user));
        waitUntil(() -> main.findViewById(R.id.btn_inst) != null);
        click(main.findViewById(R.id.btn_inst));
        // The institution button opens a PopupWindow. Its RecyclerView is measured and laid out by
        // hand, 1000 wide and at most 1000 high, so its rows exist as children that can be
        // clicked.
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView rv = popup.getContentView().findViewById(R.id.rv);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1000, 1000);
        // The signed-in user has two institutions. Clicking the second switches the server record
        // to ins02 and marks entry 1 of HWDataStorage's list as chosen, and the home tab then
        // shows the new name.
        assertEquals(2, rv.getAdapter().getItemCount());
        click(rv.getChildAt(1));
        waitUntil(() -> ExamJobsTest.shown(main).contains("滨江临床技能中心"));
        assertEquals("ins02", server.user("u1001").get("institutionId").getAsString());
        assertEquals(1, HWDataStorage.getInstance().getInsList().get(1).getChoice());
        click(main.findViewById(R.id.rb_home));
        assertEquals("滨江临床技能中心", ((TextView) main.findViewById(R.id.tv_institution_name)).getText().toString());
    }
}
