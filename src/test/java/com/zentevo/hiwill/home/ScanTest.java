/*
 * Exercises the QR scanner flows under Robolectric: a QR code for a given text is encoded with
 * ZXing, written into a camera preview frame and fed to the app's CaptureFragment, whose decoding
 * picks the next screen. scan builds the scanner, sizes the code to the fragment's preview read
 * through reflection, waits for the scanner to finish and builds the activity it started. Each
 * test then checks both the screen's texts and the StubServer's lists. The cases covered are
 * course sign-in and sign-out, equipment labels with their manuals, web login confirmation, and
 * institution binding.
 */
package com.zentevo.hiwill.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.zentevo.base.util.ZYFile;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.TestSupport;
import com.zentevo.hiwill.exam.ExamJobsTest;
import com.zentevo.hiwill.ui.home.scan.bind.BindActivity;
import com.zentevo.hiwill.ui.home.scan.bind.BindErrorActivity;
import com.zentevo.hiwill.ui.home.scan.login.LoginActivity;
import com.zentevo.hiwill.ui.home.scan.login.LoginResultActivity;
import com.zentevo.hiwill.ui.home.scan.sign.SignOutActivity;
import com.zentevo.hiwill.ui.home.scan.sign.SignOutSuccessActivity;
import com.zentevo.hiwill.util.HWDataStorage;
import com.zentevo.hiwill.ui.common.AssetActivity;
import com.zentevo.hiwill.ui.home.scan.ScanQRActivity;
import com.zentevo.hiwill.ui.home.scan.sign.SignInErrorActivity;
import com.zentevo.hiwill.ui.home.scan.sign.SignInSuccessActivity;
import com.zentevo.zxing.activity.CaptureFragment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StubServer;

/**
 * Scanning a QR code: the camera's frame holds a code made here, the app's zxing decoding reads it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ScanTest {

    /**
     * Read by the tests to check sign records, web logins and the user's institutions.
     */
    private StubServer server;

    @Before
    public void logIn() throws Exception {
        new HomeTest().logIn(); // resets the stand-in and stores a session
        // Kept here because HomeTest holds its server in its own instance, which is discarded.
        server = StubServer.startForTests();
    }

    /** Opens the scanner, shows the camera a frame with this text and returns the screen it leads to. */
    private static Activity scan(String text) throws Exception {
        // Granted before the activity is built, since setup runs the scanner's start-up at once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA");
        ScanQRActivity scanner = Robolectric.buildActivity(ScanQRActivity.class).setup().get();
        CaptureFragment capture = (CaptureFragment) scanner.getSupportFragmentManager().findFragmentById(R.id.fl_qr);
        // The code is drawn at the preview's own size, so each frame pixel maps to one matrix
        // cell.
        int w = field(capture, "previewWidth");
        int h = field(capture, "previewHeight");
        BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, w, h);
        // NV21 holds a w*h luminance plane followed by an interleaved chroma plane of w*h/2 bytes;
        // 640x480 gives 307200 + 153600 = 460800 bytes. Only luminance is filled, and chroma stays
        // zero.
        byte[] nv21 = new byte[w * h * 3 / 2];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // Dark cells become luminance 0 and light cells 255, so the decoder sees black
                // modules on white.
                nv21[y * w + x] = (byte) (qr.get(x, y) ? 0 : 255);
            }
        }
        // The frame is handed in directly, with no camera object.
        capture.onPreviewFrame(nv21, null);
        // The scanner finishes once it has acted on the decoded text.
        TestSupport.waitUntil(scanner::isFinishing);
        return ExamJobsTest.next(scanner);
    }

    private static int field(Object o, String name) throws Exception {
        // getDeclaredField looks only at the object's own runtime class, so the field must be
        // declared there and not in a superclass.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.getInt(o);
    }

    private static List<String> texts(Activity a) {
        return TestSupport.texts(a.findViewById(android.R.id.content));
    }

    @Test
    public void signInTwiceAndOpenAnEquipmentLabel() throws Exception {
        Activity done = scan("course_c1");
        assertTrue(done instanceof SignInSuccessActivity);
        // Exactly one sign record for c1 and u1001, so the first scan created one record.
        assertEquals(1, StubServer.objects(server.list("home", "signs")).stream()
                .filter(s -> s.get("courseId").getAsString().equals("c1") && s.get("userId").getAsString().equals("u1001")).count());

        // the same class again: the stand-in refuses, the screen tells why
        Activity again = scan("course_c1");
        // The second scan of the same class must reach the error screen, with the reason shown in
        // its text.
        assertTrue(again instanceof SignInErrorActivity);
        assertTrue(texts(again).toString(), texts(again).contains("重复签到"));

        // an equipment label opens the equipment with its manuals
        Activity asset = scan("asset_A1001");
        assertTrue(asset instanceof AssetActivity);
        List<String> shown = texts(asset);
        assertTrue(shown.toString(), shown.contains("心肺复苏模拟人") && shown.contains("使用手册"));
        // its manual is fetched from the stand-in for the PDF viewer
        View manual = ExamJobsTest.find(asset.getWindow().getDecorView(), "使用手册");
        // Climbs from the label to the nearest ancestor with a click listener, since the label
        // itself is not the clickable view.
        while (!manual.hasOnClickListeners()) {
            manual = (View) manual.getParent();
        }
        manual.performClick();
        ExamJobsTest.next(asset);
        // The manual is saved under its file name in the app's pdf directory; a non-empty file
        // shows the download finished.
        File pdf = new File(ZYFile.getInstance().createLocalDir("pdf"), "cpr-manual.pdf");
        TestSupport.waitUntil(() -> pdf.length() > 0);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void equipmentDescriptionOpensPastThreeLinesAndClosesAgain() throws Exception {
        Activity asset = scan("asset_A1001");
        TextView content = asset.findViewById(R.id.tv_content);
        View expand = asset.findViewById(R.id.btn_content_expend);
        // the description is cut to three lines before its first frame, and 展开 shows
        TestSupport.waitUntil(expand::isShown);
        // The expand button is shown only once the text is cut, at exactly three lines.
        assertEquals(3, content.getLineCount());
        expand.performClick();
        TestSupport.waitUntil(() -> content.getLineCount() > 3);
        expand.performClick();
        TestSupport.waitUntil(() -> content.getLineCount() == 3);
    }

    private boolean signedOut(String courseId) {
        // True when any sign record of this course for u1001 has signOut set.
        return StubServer.objects(server.list("home", "signs")).stream().anyMatch(s -> s.get("courseId").getAsString().equals(courseId)
                && s.get("userId").getAsString().equals("u1001") && s.get("signOut").getAsBoolean());
    }

    @Test
    public void signOutOfTheRoomsClassThenOfTheOneLeftOver() throws Exception {
        // Signing in to c1 first is what lets the room's sign-out list offer that class.
        scan("course_c1");
        Activity list = scan("course_sign_out_r1");
        assertTrue(list instanceof SignOutActivity);
        // only the class signed in to, not the room's other one
        assertTrue(TestSupport.laidOutTexts(list).contains("心肺复苏实训"));
        assertFalse(TestSupport.laidOutTexts(list).contains("静脉穿刺实训"));
        // Clicks the button in the row that holds that class's title.
        ExamJobsTest.click(ExamJobsTest.inRow(list.getWindow().getDecorView(), "心肺复苏实训", R.id.btn));
        Activity done = ExamJobsTest.next(list);
        assertTrue(done instanceof SignOutSuccessActivity);
        assertTrue(signedOut("c1"));

        // a class that is over still waits for this student's sign-out: the late sign-out is offered
        TestSupport.waitUntil(() -> done.findViewById(R.id.btn).getVisibility() == View.VISIBLE);
        ExamJobsTest.click(done.findViewById(R.id.btn));
        Activity late = ExamJobsTest.next(done);
        assertTrue(TestSupport.laidOutTexts(late).containsAll(List.of("待补签退课程", "外科缝合", "最迟补签退时间\n18:00")));
        ExamJobsTest.click(late.findViewById(R.id.btn_sign_out_all));
        Activity lateDone = ExamJobsTest.next(late);
        assertTrue(TestSupport.laidOutTexts(lateDone).contains("恭喜您补签退成功"));
        // The late sign-out covers c3, a class other than the one just signed out of.
        assertTrue(signedOut("c3"));
    }

    @Test
    public void webLoginIsConfirmedOnceByScanning() throws Exception {
        Activity confirm = scan("https://edu.example/web?action=login&code=WL7F3K9Q");
        assertTrue(confirm instanceof LoginActivity);
        assertTrue(TestSupport.laidOutTexts(confirm).contains("教学管理平台登录确认"));
        ExamJobsTest.click(confirm.findViewById(R.id.btn_0));
        Activity result = ExamJobsTest.next(confirm);
        assertTrue(result instanceof LoginResultActivity);
        assertTrue(TestSupport.laidOutTexts(result).containsAll(List.of("登录成功", "您已成功登录教学管理平台")));
        // Status 2 is what the server's webLogins entry holds once the login is confirmed.
        assertEquals(2, StubServer.find(server.list("user", "webLogins"), "code", "WL7F3K9Q").get("status").getAsInt());

        // the used code again: the stand-in refuses and the result screen says why
        Activity used = scan("https://edu.example/web?action=login&code=WL7F3K9Q");
        assertTrue(TestSupport.laidOutTexts(used).contains("该二维码已被使用，请重新扫描"));
    }

    @Test
    public void institutionCodeBindsAStudentItListsAndRefusesOthers() throws Exception {
        Activity refused = scan("XL-4004");
        assertTrue(refused instanceof BindErrorActivity);
        assertTrue(TestSupport.laidOutTexts(refused).contains("您不是该机构的学员"));

        // Unlike the refused code, this error screen goes on to start BindActivity, so binding is
        // offered.
        Activity ask = scan("NS-3003");
        assertTrue(ask instanceof BindErrorActivity);
        Activity bind = ExamJobsTest.next(ask);
        assertTrue(bind instanceof BindActivity);
        ExamJobsTest.click(bind.findViewById(R.id.btn_bind));
        Activity bound = ExamJobsTest.next(bind);
        ExamJobsTest.click(bound.findViewById(R.id.btn_enter));
        TestSupport.waitUntil(bound::isFinishing);
        // The server adds the institution to the user, and local storage is updated with its name.
        assertTrue(server.user("u1001").getAsJsonArray("institutionIds").toString().contains("ins03"));
        assertEquals("南山护理学院", HWDataStorage.getInstance().getUserInfo().getInstitutionName());
    }
}
