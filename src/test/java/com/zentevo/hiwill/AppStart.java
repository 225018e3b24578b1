/*
 * Launches the app under Robolectric on a 360 by 640 dp xhdpi screen with native graphics and
 * reports where the start lands. start() resets the stub server and shared process state through
 * TestSupport.server(), sets up SplashActivity with the package's launch intent, and advances the
 * main looper three seconds. If the splash started another activity, that one is built from its
 * intent and the latest dialog is read again. The output is the screen's class, its visible texts,
 * the texts of any dialog still showing, and a PNG at target/start.png.
 */
package com.zentevo.hiwill;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.zentevo.hiwill.ui.loading.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The program's start (mvn -Pstart test): Robolectric is the host. Starts the stand-in server, launches the
 * manifest's launcher, runs past the splash, prints the screen reached and saves a screenshot.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        TestSupport.server();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // Runs main-looper tasks due within the next three seconds, so delayed work the splash
        // posts has run before anything is read.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);

        Dialog dialog = ShadowDialog.getLatestDialog();
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next != null) {
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                    .setup().get();
            // With a condition that is already true, this only idles the main looper once; the
            // sleep and the idle after it give replies from other threads time to arrive and be
            // handled.
            TestSupport.waitUntil(() -> true);
            Thread.sleep(500);
            ShadowLooper.idleMainLooper();
            dialog = ShadowDialog.getLatestDialog();
        }
        System.out.println("Screen: " + activity.getClass().getName());
        System.out.println("Texts: " + TestSupport.texts(activity.getWindow().getDecorView()));
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog: " + dialog.getClass().getName());
            System.out.println("Dialog texts: " + TestSupport.texts(dialog.getWindow().getDecorView()));
        }
        File png = TestSupport.screenshot(activity, dialog, "target/start.png");
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }
}
