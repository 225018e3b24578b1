package com.zentevo.hiwill.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.TestSupport;
import com.zentevo.hiwill.ui.common.AssetActivity;
import com.zentevo.hiwill.ui.home.scan.ScanQRActivity;
import com.zentevo.hiwill.ui.home.scan.sign.SignInErrorActivity;
import com.zentevo.hiwill.ui.home.scan.sign.SignInSuccessActivity;
import com.zentevo.zxing.activity.CaptureFragment;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/**
 * Scanning a QR code: the camera's frame holds a code made here, the app's zxing decoding reads it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ScanTest {

    private StubServer server;

    @Before
    public void logIn() throws Exception {
        new HomeTest().logIn(); // resets the stand-in and stores a session
        server = StubServer.startForTests();
    }

    /** Opens the scanner, shows the camera a frame with this text and returns the screen it leads to. */
    private static Activity scan(String text) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA");
        ScanQRActivity scanner = Robolectric.buildActivity(ScanQRActivity.class).setup().get();
        CaptureFragment capture = (CaptureFragment) scanner.getSupportFragmentManager().findFragmentById(R.id.fl_qr);
        int w = field(capture, "previewWidth");
        int h = field(capture, "previewHeight");
        BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, w, h);
        byte[] nv21 = new byte[w * h * 3 / 2];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                nv21[y * w + x] = (byte) (qr.get(x, y) ? 0 : 255);
            }
        }
        capture.onPreviewFrame(nv21, null);
        TestSupport.waitUntil(scanner::isFinishing);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    private static int field(Object o, String name) throws Exception {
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
        assertEquals(1, StubServer.objects(server.list("home", "signs")).stream()
                .filter(s -> s.get("courseId").getAsString().equals("c1") && s.get("userId").getAsString().equals("u1001")).count());

        // the same class again: the stand-in refuses, the screen tells why
        Activity again = scan("course_c1");
        assertTrue(again instanceof SignInErrorActivity);
        assertTrue(texts(again).toString(), texts(again).contains("重复签到"));

        // an equipment label opens the equipment with its manuals
        Activity asset = scan("asset_A1001");
        assertTrue(asset instanceof AssetActivity);
        List<String> shown = texts(asset);
        assertTrue(shown.toString(), shown.contains("心肺复苏模拟人") && shown.contains("使用手册"));
    }
}
