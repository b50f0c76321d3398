package com.velronor.simitheme;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import themeserver.ThemeServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of the start, with Robolectric as the device: it starts the theme server
 * stand-in, grants the app the permissions its manifest asks for, launches the manifest's launcher
 * activity, starts each screen that the app asks for until the splash has finished, and saves the
 * screen it reaches as target/start.png. Run it with: mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        ThemeServer.start(8888, new File("stubs/theme-server/data"));
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);

        Instrumentation device = InstrumentationRegistry.getInstrumentation();
        Activity screen = device.startActivitySync(
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // The splash starts the next screen from its own timer; the app's background work runs on
        // its own threads too, so the host waits and lets the main thread run meanwhile.
        for (int i = 0; i < 50 || screen.isFinishing(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                screen = device.startActivitySync(next);
            }
        }
        View window = screen.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(picture));
        try (OutputStream out = new FileOutputStream("target/start.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Reached " + screen.getClass().getName() + "; its picture is target/start.png");
    }
}
