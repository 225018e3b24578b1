package com.zentevo.hiwill;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.google.gson.Gson;
import com.zentevo.base.http.RetrofitManager;
import com.zentevo.hiwill.bean.Account;
import com.zentevo.hiwill.util.HWDataStorage;

import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Shared by the tests and the start: the stand-in server, waiting on the main looper, reading a screen.
 */
public final class TestSupport {
    private TestSupport() {
    }

    /** The stand-in server on the port of hiwill.api.host, with its seeded state. */
    public static StubServer server() {
        StubServer server = StubServer.startForTests();
        server.reset();
        // each test is a fresh launch of the app: its process-wide flag starts false
        StudentApp.IS_LOGIN_ACTIVITY_START = false;
        // storage as the user allowed it when the main screen first asked
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // ButterKnife drops taps until its re-enable runs on the main looper; an earlier test may have left it off
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
            // the error toast of an earlier test would hold back this test's one for 5 s
            Field message = com.zentevo.hiwill.http.HWHttpObserver.class.getDeclaredField("message");
            message.setAccessible(true);
            message.set(null, null);
            // a download dialog still shown by an earlier test would receive this test's download events
            Field observers = com.arialyy.aria.core.scheduler.TaskSchedulers.class.getDeclaredField("mObservers");
            observers.setAccessible(true);
            ((java.util.Map<?, ?>) observers.get(com.arialyy.aria.core.scheduler.TaskSchedulers.getInstance())).clear();
            // so would the download screens an earlier test left open
            Field helpers = com.zentevo.hiwill.util.download.HWDownloadManager.class.getDeclaredField("downloadHelpers");
            helpers.setAccessible(true);
            ((List<?>) helpers.get(com.zentevo.hiwill.util.download.HWDownloadManager.getInstance())).clear();
            // Glide keeps the cache folder of the test that first used it; each test has its own. The old one is
            // dropped, not shut down: a late reply to an earlier test's screen may still load an image through it
            Field glide = com.bumptech.glide.Glide.class.getDeclaredField("glide");
            glide.setAccessible(true);
            glide.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return server;
    }

    /** Signs the seeded student in as the login screen does: tokens, user and token time stored. */
    public static StubServer.Session signIn(StubServer server) {
        StubServer.Session session = server.issue("u1001");
        HWDataStorage.getInstance().saveToken(session.token()).saveRefreshToken(session.refreshToken())
                .saveUserInfo(new Gson().fromJson(server.user("u1001"), Account.class));
        HWDataStorage.getInstance().saveFirstOpen();
        HWDataStorage.getInstance().saveTokenTime(System.currentTimeMillis());
        RetrofitManager.getInstance().updateToken(session.token());
        return session;
    }

    /** Runs the main looper until the condition holds (network replies arrive on other threads). */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** The texts of a screen once it is laid out on a phone's window (lists make their rows in a layout pass). */
    public static List<String> laidOutTexts(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        return texts(decor);
    }

    /** The texts a user sees in a view tree, in order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                out.add(text.toString());
            }
            CharSequence hint = ((TextView) view).getHint();
            if ((text == null || text.length() == 0) && hint != null && hint.length() > 0) {
                out.add("[" + hint + "]");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Draws the activity, and the dialog over it when one shows, into a PNG. */
    public static File screenshot(Activity activity, Dialog dialog, String path) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        if (dialog != null && dialog.isShowing()) {
            View top = dialog.getWindow().getDecorView();
            canvas.drawARGB(120, 0, 0, 0);
            canvas.save();
            canvas.translate((root.getWidth() - top.getWidth()) / 2f, (root.getHeight() - top.getHeight()) / 2f);
            top.draw(canvas);
            canvas.restore();
        }
        File png = new File(path);
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return png;
    }
}
