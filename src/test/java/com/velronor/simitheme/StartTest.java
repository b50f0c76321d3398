/*
 * Launches the app from its launcher intent and checks the first run. The splash screen hands over
 * to ContainerActivity, and a draft named base_themes_new is prepared two levels below SiMi/inbox
 * with an icons folder, next to SiMi/base/icon_no.zip and the HWThemes folder.
 */
package com.velronor.simitheme;

import android.app.Activity;

import com.velronor.simitheme.ui.ContainerActivity;
import com.velronor.simitheme.ui.SplashActivity;

import org.junit.Test;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTest {

    @Test
    public void launcherOpensDesignScreenAndPreparesDraft() throws Exception {
        Activity splash = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        assertTrue(splash instanceof SplashActivity);
        // The splash starts the next screen only after some time, so the test polls until a start
        // is recorded.
        waitFor("the splash to open the next screen", () -> shadowOf(app).peekNextStartedActivity() != null);
        Activity screen = startNext();
        assertTrue(screen instanceof ContainerActivity);

        // The draft counts as ready once its description.xml exists; only then are its place and
        // contents checked.
        waitFor("the draft", () -> new File(draft(), "description.xml").exists());
        File draft = draft();
        assertEquals("base_themes_new", draft.getName());
        assertEquals(new File(SDCARD, "SiMi/inbox"), draft.getParentFile().getParentFile());
        assertTrue(new File(draft, "icons").isDirectory());
        assertTrue(new File(SDCARD, "SiMi/base/icon_no.zip").isFile());
        assertTrue(new File(SDCARD, "HWThemes").isDirectory());
    }
}
