/*
 * Exercises the app's smaller screens: feedback mail and contact copying, the login phone check
 * and countdown, the about screen, the main tabs and their fragments, and the example mask
 * drawing. It also tests two utilities, the phone-number rule and RxCountDown. fromDrawer reaches
 * screens from the side drawer by opening it, clicking an item and taking the next started
 * activity. Results are read from started intents, the clipboard, view state, fragment visibility
 * and drawn pixels.
 */
package com.velronor.simitheme;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.TextView;

import com.velronor.simitheme.common.utils.MatchUtils;
import com.velronor.simitheme.common.utils.RxCountDown;
import com.velronor.simitheme.ui.AboutActivity;
import com.velronor.simitheme.ui.ContainerActivity;
import com.velronor.simitheme.ui.ExampleActivity;
import com.velronor.simitheme.ui.FeedBackActivity;
import com.velronor.simitheme.ui.LoginActivity;

import org.junit.Test;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import rx.Subscriber;
import rx.plugins.RxJavaErrorHandler;
import rx.plugins.RxJavaPlugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ScreensJobsTest extends AppTest {

    /**
     * The type parameter lets callers assign the opened screen to its own activity type without a
     * cast.
     */
    private <T extends Activity> T fromDrawer(ContainerActivity screen, int item) {
        openDrawer(screen);
        click(screen, item);
        return startNext();
    }

    @Test
    public void feedbackMailsCrashFilesAndCopiesContacts() throws Exception {
        ContainerActivity screen = openDesignScreen();
        Activity feedback = fromDrawer(screen, R.id.rl_slide_feedback_info);
        assertTrue(feedback instanceof FeedBackActivity);
        // Each contact row copies its text to the clipboard; only the latest primary clip is read,
        // so the second click must replace the first value.
        click(feedback, R.id.ll_feedback_contact_qq);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(app.getString(R.string.feedback_qq), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        click(feedback, R.id.ll_feedback_contact_email);
        assertEquals(app.getString(R.string.feedback_email), clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        ((EditText) feedback.findViewById(R.id.edt_feedback_opinion)).setText("The border list is slow");
        ((EditText) feedback.findViewById(R.id.edt_feedback_contact)).setText("13812345678");
        // With no crash logs on the card yet, confirming sends a plain ACTION_SEND with the typed
        // opinion and contact in EXTRA_TEXT and no stream, then finishes the screen.
        click(feedback, R.id.rl_feedback_confirm);
        Intent mail = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        String text = mail.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("The border list is slow") && text.contains("13812345678"));
        assertNull(mail.getExtras().get(Intent.EXTRA_STREAM));
        assertTrue(feedback.isFinishing());

        // Two crash logs in SiMi/SimiCrash must switch the next mail to ACTION_SEND_MULTIPLE of
        // type message/rfc822 with both logs attached.
        File crashDir = new File(SDCARD, "SiMi/SimiCrash");
        crashDir.mkdirs();
        for (String name : new String[]{"crash-1.log", "crash-2.log"}) {
            try (FileWriter writer = new FileWriter(new File(crashDir, name))) {
                writer.write("java.lang.IllegalStateException in " + name);
            }
        }
        click(fromDrawer(screen, R.id.rl_slide_feedback_info), R.id.rl_feedback_confirm);
        mail = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, mail.getAction());
        assertEquals("message/rfc822", mail.getType());
        List<String> sent = new ArrayList<>();
        // Each attachment must be a content URI from the app's own .fileprovider authority;
        // reading its first line through the content resolver proves the right log is behind it.
        for (Uri uri : mail.<Uri>getParcelableArrayListExtra(Intent.EXTRA_STREAM)) {
            assertEquals("content", uri.getScheme());
            assertEquals(app.getPackageName() + ".fileprovider", uri.getAuthority());
            try (Scanner log = new Scanner(app.getContentResolver().openInputStream(uri), "UTF-8")) {
                sent.add(log.nextLine());
            }
        }
        assertEquals(2, sent.size());
        assertTrue(sent.containsAll(Arrays.asList("java.lang.IllegalStateException in crash-1.log",
                "java.lang.IllegalStateException in crash-2.log")));
    }

    @Test
    public void loginChecksPhoneAndCountsDown() throws Exception {
        Activity login = fromDrawer(openDesignScreen(), R.id.rl_slide_sign_out_info);
        assertTrue(login instanceof LoginActivity);
        EditText phone = login.findViewById(R.id.edt_login_phone);
        View okTip = login.findViewById(R.id.iv_login_phone_ok_tip);
        View getCode = login.findViewById(R.id.rl_login_get_code);

        // Ten digits fail the phone rule: the ok tip stays invisible, and get-code shakes the
        // field with a TranslateAnimation while staying enabled with its hint text.
        phone.setText("1381234567");
        assertEquals(View.INVISIBLE, okTip.getVisibility());
        getCode.performClick();
        assertTrue(phone.getAnimation() instanceof TranslateAnimation);
        idle();
        assertTrue(getCode.isEnabled());
        assertEquals(app.getString(R.string.login_get_code_hint), text(login, R.id.tv_login_code));

        // Eleven digits pass, so the tip shows, the button turns disabled, and the label counts
        // down one step per second, from 60 to 59.
        phone.setText("13812345678");
        assertEquals(View.VISIBLE, okTip.getVisibility());
        click(login, R.id.rl_login_get_code);
        assertFalse(getCode.isEnabled());
        waitFor("the first tick", () -> "60秒后重发".equals(text(login, R.id.tv_login_code)));
        waitFor("a second later", () -> "59秒后重发".equals(text(login, R.id.tv_login_code)));
        assertFalse(getCode.isEnabled());

        // Errors raised after the screen is destroyed reach the plugin error handler; an empty
        // list afterwards shows the countdown delivered nothing to the destroyed screen.
        List<Throwable> afterLeaving = new ArrayList<>();
        // RxJavaPlugins throws IllegalStateException when a second error handler is registered, so
        // it is reset first; the reset in finally keeps this handler out of later tests.
        RxJavaPlugins.getInstance().reset();
        RxJavaPlugins.getInstance().registerErrorHandler(new RxJavaErrorHandler() {
            @Override
            public void handleError(Throwable e) {
                afterLeaving.add(e);
            }
        });
        try {
            controllerOf(login).pause().stop().destroy();
            // Waiting 1.5 seconds lets at least one more one-second tick happen after destroy.
            long later = System.currentTimeMillis() + 1500;
            waitFor("the next second", () -> System.currentTimeMillis() > later);
            assertEquals(new ArrayList<Throwable>(), afterLeaving);
        } finally {
            RxJavaPlugins.getInstance().reset();
        }
    }

    @Test
    public void aboutShowsNameAndVersion() throws Exception {
        ContainerActivity screen = openDesignScreen();
        // Both the title bar's user button and the drawer's about item must open AboutActivity
        // with the fixed name and version label.
        click(screen, R.id.rl_bar_user);
        Activity about = startNext();
        assertTrue(about instanceof AboutActivity);
        assertEquals("SiMi Theme", text(about, R.id.tv_about_name));
        assertEquals("版本 2.0", text(about, R.id.tv_about_version));

        Activity fromDrawer = fromDrawer(screen, R.id.rl_slide_about_info);
        assertTrue(fromDrawer instanceof AboutActivity);
    }

    @Test
    public void mainTabsSwitchAndSecondListsLauncherApps() throws Exception {
        // Two launcher apps are installed so the second tab's list has known labels to look for.
        installApp("com.example.mail", "Mail");
        installApp("com.example.notes", "Notes");
        MainActivity main = start(new Intent(app, MainActivity.class));
        // At start only the first tab's fragment is shown; the fragments are found by tag.
        assertFalse(main.getSupportFragmentManager().findFragmentByTag("mFirstFragment").isHidden());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("mSecondFragment").isHidden());

        ((ViewGroup) main.findViewById(R.id.tab_layout)).getChildAt(1).performClick();
        idle();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("mFirstFragment").isHidden());
        assertFalse(main.getSupportFragmentManager().findFragmentByTag("mSecondFragment").isHidden());
        RecyclerView list = main.findViewById(R.id.recycle_app_list);
        waitFor("the app list", () -> list.getAdapter() != null);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            labels.add(((TextView) item(list, i).findViewById(R.id.allapps_list_item_index_textView)).getText().toString());
        }
        assertTrue(labels.toString(), labels.containsAll(Arrays.asList("Mail", "Notes")));

        ((ViewGroup) main.findViewById(R.id.tab_layout)).getChildAt(4).performClick();
        idle();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("mSecondFragment").isHidden());
        assertFalse(main.getSupportFragmentManager().findFragmentByTag("mFiveFragment").isHidden());
        // Opening the fifth tab copies the bundled base_themes_new.zip to HWThemes; the copy
        // completes later, so the wait compares file lengths until they match.
        waitFor("the template copy", () -> new File(SDCARD, "HWThemes/base_themes_new.zip").length()
                == new File("src/main/assets/themes/base_themes_new.zip").length());

        // After recreate all five fragments are restored, but the first tab shows again and the
        // fifth is hidden.
        MainActivity again = (MainActivity) controllerOf(main).recreate().get();
        idle();
        assertEquals(5, again.getSupportFragmentManager().getFragments().size());
        assertFalse(again.getSupportFragmentManager().findFragmentByTag("mFirstFragment").isHidden());
        assertTrue(again.getSupportFragmentManager().findFragmentByTag("mFiveFragment").isHidden());
    }

    @Test
    public void exampleDrawsTheBlendedMask() {
        Activity example = start(new Intent(app, ExampleActivity.class));
        View porter = example.findViewById(R.id.view_porter);
        assertTrue(porter.getWidth() > 0 && porter.getHeight() > 0);
        Bitmap drawn = Bitmap.createBitmap(porter.getWidth(), porter.getHeight(), Bitmap.Config.ARGB_8888);
        porter.draw(new Canvas(drawn));
        // The mask is checked inside the centred square of side min(width, height); for example, a
        // 300x200 view gives size 200, left 50 and top 0.
        int size = Math.min(porter.getWidth(), porter.getHeight());
        int left = (porter.getWidth() - size) / 2;
        int top = (porter.getHeight() - size) / 2;
        // The centre pixel may be either of two solid colours.
        int centre = drawn.getPixel(porter.getWidth() / 2, porter.getHeight() / 2);
        assertTrue(Integer.toHexString(centre),
                centre == Color.rgb(0x21, 0x96, 0xF3) || centre == Color.rgb(0xFF, 0xC1, 0x07));
        // A point one sixteenth in from the square's corner, (62, 12) in the 300x200 example, must
        // be fully transparent; the top-centre point 3/32 of the side down must be the grey
        // 0xE0E0E0.
        assertEquals(0, Color.alpha(drawn.getPixel(left + size / 16, top + size / 16)));
        assertEquals(Color.rgb(0xE0, 0xE0, 0xE0), drawn.getPixel(left + size / 2, top + size * 3 / 32));
    }

    @Test
    public void phoneNumberRule() {
        // Eleven digits starting with 13 match; ten digits, a 12 prefix and the empty string do
        // not.
        assertTrue(MatchUtils.matcherPhoneNum("13912345678"));
        assertFalse(MatchUtils.matcherPhoneNum("1391234567"));
        assertFalse(MatchUtils.matcherPhoneNum("12912345678"));
        assertFalse(MatchUtils.matcherPhoneNum(""));
    }

    @Test
    public void countdownReachesZeroAndCompletes() throws Exception {
        List<Integer> seconds = new ArrayList<>();
        boolean[] completed = {false};
        // countdown(2) must emit 2, 1 and 0 and then complete; the one-element array lets the
        // anonymous subscriber set the flag.
        RxCountDown.countdown(2).subscribe(new Subscriber<Integer>() {
            @Override public void onCompleted() { completed[0] = true; }
            @Override public void onError(Throwable e) { }
            @Override public void onNext(Integer second) { seconds.add(second); }
        });
        waitFor("the countdown", () -> completed[0]);
        assertEquals(Arrays.asList(2, 1, 0), seconds);
    }
}
