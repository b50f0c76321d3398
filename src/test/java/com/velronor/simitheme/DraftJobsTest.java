/*
 * Exercises the drafts inbox, the finished-themes list in mine, and importing themes the phone's
 * theme manager has installed. Helpers lay out folders under SDCARD the way the app leaves them:
 * draft makes a draft under SiMi/inbox, finished makes a built theme with three coloured previews
 * under SiMi/mine, and installedTheme makes a .hwt package plus its unpacked cache under HWThemes.
 * Each test opens a list screen from the design screen, waits for its adapter to fill, and acts on
 * rows through item, adapter and indexOf. Choosing a draft makes it the current one returned by
 * draft(), and the design screen's check marks reflect it once it resumes.
 */
package com.velronor.simitheme;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Process;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velronor.simitheme.app.AppConstant;
import com.velronor.simitheme.common.utils.SharedPreferencesUtil;
import com.velronor.simitheme.ui.ContainerActivity;
import com.velronor.simitheme.ui.HwThemeActivity;
import com.velronor.simitheme.ui.InboxActivity;
import com.velronor.simitheme.ui.MineActivity;
import com.velronor.simitheme.ui.MineDetailActivity;
import com.velronor.simitheme.ui.bean.HwThemeListBean;
import com.velronor.simitheme.ui.bean.InboxBean;
import com.velronor.simitheme.ui.bean.LockBean;
import com.velronor.simitheme.ui.bean.MineBean;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class DraftJobsTest extends AppTest {

    @Test
    public void reEditsTheChosenDraft() throws Exception {
        ContainerActivity screen = openDesignScreen();
        // A real folder for property.xml's border-clip to name.
        File clip = new File(SDCARD, "SiMi/border/round");
        clip.mkdirs();
        File old = draft("simi20190301120000", "春天", "2019-03-01 12:00:00");
        // property.xml sets the clip and the icon-no border, which re-editing must restore into
        // the preferences.
        write(new File(old, "property.xml"), "<?xml version='1.0' encoding='UTF-8' ?><Property><border-clip>" + clip
                + "</border-clip><border-path>icon-no</border-path><lock-time></lock-time><icon-entry></icon-entry>"
                + "<wallpaper-full></wallpaper-full><strip-theme></strip-theme></Property>");

        click(screen, R.id.rl_save_theme);
        InboxActivity inbox = open(screen);
        RecyclerView list = (RecyclerView) inbox.findViewById(R.id.recycle_inbox);
        // Two rows: the old draft and the current one openDesignScreen made.
        waitFor("the drafts", () -> adapter(list) != null && adapter(list).getData().size() == 2);
        assertEquals("春天", ((TextView) item(list, indexOf(list, old)).findViewById(R.id.tv_item_inbox_title)).getText().toString());

        // A row click asks for confirmation in a dialog; confirm presses its positive button.
        item(list, indexOf(list, old)).performClick();
        confirm();
        assertTrue(inbox.isFinishing());
        // The chosen draft becomes current, and its clip from property.xml moves into the
        // preferences.
        assertEquals(old.getPath(), draft().getPath());
        assertEquals(clip.getPath(), SharedPreferencesUtil.getString(AppConstant.CurrentThemesSelectBorderClip, ""));
        backTo(screen);
        // Back on the design screen both check marks show, for the draft's wallpaper and for the
        // restored border.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_main_wallpaper_check).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_main_border_check).getVisibility());
    }

    @Test
    public void deletesMarkedDrafts() throws Exception {
        ContainerActivity screen = openDesignScreen();
        File old = draft("simi20190301120000", "春天", "2019-03-01 12:00:00");
        openDrawer(screen);
        click(screen, R.id.rl_slide_inbox);
        InboxActivity inbox = open(screen);
        RecyclerView list = (RecyclerView) inbox.findViewById(R.id.recycle_inbox);
        waitFor("the drafts", () -> adapter(list) != null && adapter(list).getData().size() == 2);

        // A long press enters select mode and shows the bar's cancel action.
        item(list, 0).performLongClick();
        idle();
        assertEquals(View.VISIBLE, inbox.findViewById(R.id.rl_bar_cancel).getVisibility());
        // The current draft cannot be marked; tapping it only shows the refusal toast.
        item(list, indexOf(list, draft())).performClick();
        idle();
        assertEquals(app.getString(R.string.inbox_del_refuse_tip), ShadowToast.getTextOfLatestToast());
        // Marking the old draft turns the bar label into the del string. Pressing it deletes the
        // whole simi folder above base_themes_new.
        item(list, indexOf(list, old)).performClick();
        idle();
        assertEquals(app.getString(R.string.del), ((TextView) inbox.findViewById(R.id.tv_bar_cancel)).getText().toString());
        click(inbox, R.id.rl_bar_cancel);
        waitFor("the draft folder to go", () -> !old.getParentFile().exists());
        // Only the current draft remains, both in the list and on disk.
        assertEquals(1, adapter(list).getData().size());
        assertTrue(new File(draft(), "description.xml").exists());
    }

    @Test
    public void showsAndDeletesFinishedThemes() throws Exception {
        ContainerActivity screen = openDesignScreen();
        File theme = finished("simi20190302080000", "我的主题1", "2019-03-02 08:00:00");

        openDrawer(screen);
        click(screen, R.id.rl_slide_mine);
        MineActivity mine = open(screen);
        RecyclerView list = (RecyclerView) mine.findViewById(R.id.recycle_mine);
        assertEquals(Arrays.asList("我的主题1"), titles(list, R.id.tv_item_mine_title, 1));

        item(list, 0).performClick();
        MineDetailActivity detail = startNext();
        ViewPager pager = (ViewPager) detail.findViewById(R.id.pager_mine);
        assertEquals(3, pager.getAdapter().getCount());
        // finished wrote unlock red, widget green and icons blue, so these colours prove the pager
        // order is unlock, widget, icons.
        int[] colors = {Color.RED, Color.GREEN, Color.BLUE};
        for (int i = 0; i < colors.length; i++) {
            // The pager jumps without animation and the test then polls, because the page's
            // picture loads asynchronously; near's tolerance absorbs JPEG error.
            pager.setCurrentItem(i, false);
            int page = i;
            waitFor("preview " + i, () -> near(centre(page(pager, page)), colors[page]));
        }

        // The long press enters select mode, the click marks the only theme, and the bar button
        // deletes its folder.
        item(list, 0).performLongClick();
        idle();
        item(list, 0).performClick();
        idle();
        click(mine, R.id.rl_bar_cancel);
        waitFor("the theme folder to go", () -> !theme.getParentFile().exists());
        // The empty view sits inside the list, and its confirm button closes the screen.
        list.findViewById(R.id.rl_inbox_empty_confirm).performClick();
        assertTrue(mine.isFinishing());
    }

    @Test
    public void importsAnInstalledThemeAsTheDraft() throws Exception {
        ContainerActivity screen = openDesignScreen();
        // Autumn is complete, Broken lacks the icons entry, Removed has a cache folder but no
        // .hwt, and Untitled has an empty .hwt and a cache folder without a description. Three
        // rows therefore mean Removed is left out.
        installedTheme("Autumn.hwt", "秋天", true);
        installedTheme("Broken.hwt", "坏的", false);
        description(new File(SDCARD, "HWThemes/.cache/Removed.hwt"), "已删除", "2019-03-03 09:00:00");
        new File(SDCARD, "HWThemes/.cache/Untitled.hwt").mkdirs();
        assertTrue(new File(SDCARD, "HWThemes/Untitled.hwt").createNewFile());

        openDrawer(screen);
        click(screen, R.id.rl_slide_strip_info);
        HwThemeActivity themes = open(screen);
        RecyclerView list = (RecyclerView) themes.findViewById(R.id.recycle_hw_theme);
        waitFor("the installed themes", () -> adapter(list) != null && adapter(list).getData().size() == 3);
        // Untitled is found by its null parsed theme, since its cache has no description.xml.
        int untitled = adapter(list).getData().indexOf(adapter(list).getData().stream()
                .filter(theme -> ((HwThemeListBean) theme).getHwTheme() == null).findFirst().get());
        // rebind puts Untitled into the view of another row; its title must come out empty rather
        // than keep that row's text.
        View reused = rebind(adapter(list), list, (untitled + 1) % 3, untitled);
        assertEquals("", ((TextView) reused.findViewById(R.id.tv_item_hwtheme_title)).getText().toString());

        // Broken fails to import with a toast, and the screen stays open.
        titled(list, R.id.tv_item_hwtheme_title, "坏的").performClick();
        waitFor("the failure", () -> app.getString(R.string.hw_theme_import_fail).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(themes.isFinishing());
        // Autumn imports into SiMi/inbox/Autumn, named after the .hwt without its extension, and
        // becomes current with its icons. The intermediate zip is gone and the installed .hwt is
        // kept.
        titled(list, R.id.tv_item_hwtheme_title, "秋天").performClick();
        waitFor("the import", themes::isFinishing);
        File draft = new File(SDCARD, "SiMi/inbox/Autumn/base_themes_new");
        assertEquals(draft.getPath(), draft().getPath());
        assertTrue(new File(draft, "icons/com.example.notes.png").isFile());
        assertFalse(new File(SDCARD, "SiMi/inbox/Autumn.zip").exists());
        assertTrue(new File(SDCARD, "HWThemes/Autumn.hwt").isFile());
        // The imported property.xml carries strip-theme true, and the lock list points at the
        // unpacked unlock wallpaper.
        String property = new String(Files.readAllBytes(new File(draft, "property.xml").toPath()), StandardCharsets.UTF_8);
        assertTrue(property, property.contains("<strip-theme>true</strip-theme>"));
        List<LockBean> locks = SharedPreferencesUtil.getLockList();
        assertEquals(new File(draft, "wallpaper/unlock_wallpaper_1.jpg").getPath(), locks.get(0).getSelectLockPhoto());

        backTo(screen);
        // The imported draft shows wallpaper, border and lock as done.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_main_wallpaper_check).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_main_border_check).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_main_lock_select).getVisibility());
    }

    @Test
    public void drawerCountsDraftsAndTwoBackPressesExit() throws Exception {
        ContainerActivity screen = openDesignScreen();
        draft("simi20190301120000", "春天", "2019-03-01 12:00:00");
        openDrawer(screen);
        // The badge counts both drafts, the old one and the current one.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_slide_inbox_mark).getVisibility());
        assertEquals("2", ((TextView) screen.findViewById(R.id.tv_slide_inbox_mark)).getText().toString());

        // A first press only shows the exit hint toast.
        screen.onBackPressed();
        assertEquals("再次点击返回键退出", ShadowToast.getTextOfLatestToast());
        // the app measures the interval on the wall clock
        Thread.sleep(2100);
        // After 2100 ms the window has passed, so this press counts as a first one again: it shows
        // a second toast and does not finish.
        screen.onBackPressed();
        assertFalse(screen.isFinishing());
        assertEquals(2, ShadowToast.shownToastCount());
        // A press right after exits: the screen finishes and the process is killed.
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void draftsNoLongerThere() throws Exception {
        ContainerActivity screen = openDesignScreen();
        File old = draft("simi20190301120000", "春天", "2019-03-01 12:00:00");
        click(screen, R.id.rl_save_theme);
        InboxActivity inbox = open(screen);
        RecyclerView list = (RecyclerView) inbox.findViewById(R.id.recycle_inbox);
        waitFor("the drafts", () -> adapter(list) != null && adapter(list).getData().size() == 2);
        // The old draft's folder is deleted after it is listed, so choosing it picks a draft whose
        // files are gone.
        deleteAll(old.getParentFile());
        item(list, indexOf(list, old)).performClick();
        confirm();
        assertTrue(inbox.isFinishing());
        // It still becomes current, but with no wallpaper file its check mark stays hidden.
        assertEquals(old.getPath(), draft().getPath());
        backTo(screen);
        assertEquals(View.GONE, screen.findViewById(R.id.iv_main_wallpaper_check).getVisibility());

        // With the whole inbox gone, opening the design screen again makes a fresh current draft
        // with an icons folder.
        deleteAll(new File(SDCARD, "SiMi/inbox"));
        openDesignScreen();
        assertTrue(new File(draft(), "icons").isDirectory());
    }

    @Test
    public void listsAreNewestFirst() throws Exception {
        ContainerActivity screen = openDesignScreen();
        draft("simi20170301120000", "冬天", "2017-03-01 12:00:00");
        draft("simi20190301120000", "春天", "2019-03-01 12:00:00");
        finished("simi20190302080000", "我的主题1", "2019-03-02 08:00:00");
        finished("simi20200302080000", "我的主题2", "2020-03-02 08:00:00");

        click(screen, R.id.rl_save_theme);
        InboxActivity inbox = open(screen);
        // The current draft has no title, so it shows inbox_no_title, and it comes first as the
        // newest. 2019 then sorts before 2017, and in mine 2020 comes before 2019.
        assertEquals(Arrays.asList(app.getString(R.string.inbox_no_title), "春天", "冬天"),
                titles((RecyclerView) inbox.findViewById(R.id.recycle_inbox), R.id.tv_item_inbox_title, 3));
        // The inbox is finished by hand so the design screen resumes for the drawer.
        inbox.finish();
        backTo(screen);
        openDrawer(screen);
        click(screen, R.id.rl_slide_mine);
        MineActivity mine = open(screen);
        assertEquals(Arrays.asList("我的主题2", "我的主题1"),
                titles((RecyclerView) mine.findViewById(R.id.recycle_mine), R.id.tv_item_mine_title, 2));
    }

    @Test
    public void finishedThemesSharingTimesAllListNewestFirst() throws Exception {
        ContainerActivity screen = openDesignScreen();
        String[] times = {"2019-03-01 12:00:00", "2019-03-02 12:00:00", "2019-03-03 12:00:00"};
        // 64 themes spread over three times, 22, 21 and 21 each; many equal times must still leave
        // the list non-increasing.
        for (int i = 0; i < 64; i++) {
            finished("simi" + (20190000000000L + i), "主题" + i, times[i % 3]);
        }
        openDrawer(screen);
        click(screen, R.id.rl_slide_mine);
        MineActivity mine = open(screen);
        RecyclerView list = (RecyclerView) mine.findViewById(R.id.recycle_mine);
        waitFor("the themes", () -> adapter(list) != null && adapter(list).getData().size() == 64);
        List<Object> themes = adapter(list).getData();
        for (int i = 1; i < themes.size(); i++) {
            // before is strict, so neighbours with equal times pass.
            assertFalse(((MineBean) themes.get(i - 1)).getTime().before(((MineBean) themes.get(i)).getTime()));
        }
    }

    @Test
    public void emptyInboxShowsItsEmptyView() throws Exception {
        ContainerActivity screen = openDesignScreen();
        File draft = draft().getParentFile();
        new File(SDCARD, "SiMi/mine").mkdirs();
        // Moving the current draft into mine and dropping its name preference leaves no draft in
        // the inbox.
        assertTrue(draft.renameTo(new File(SDCARD, "SiMi/mine/" + draft.getName())));
        SharedPreferencesUtil.removeAtTag(AppConstant.CurrentThemesNameSp);

        click(screen, R.id.rl_save_theme);
        InboxActivity inbox = open(screen);
        RecyclerView list = (RecyclerView) inbox.findViewById(R.id.recycle_inbox);
        // The empty view is polled because the list fills asynchronously.
        waitFor("the empty view", () -> list.findViewById(R.id.rl_inbox_empty_confirm) != null);
        list.findViewById(R.id.rl_inbox_empty_confirm).performClick();
        assertTrue(inbox.isFinishing());
    }

    /** Leaves the screen for the one it started, as the system pauses it then. */
    private <T extends Activity> T open(Activity from) {
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(from);
        return startNext();
    }

    /**
     * Presses the positive button of the latest dialog, which must be a MaterialDialog for the
     * cast, then idles so the confirmed action runs.
     */
    private static void confirm() {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        idle();
    }

    /**
     * An unchecked cast so rows read as plain Objects, and callers cast each one to that list's
     * bean type. It is null until the screen sets its adapter, which the waits check.
     */
    @SuppressWarnings("unchecked")
    private static BaseQuickAdapter<Object, ?> adapter(RecyclerView list) {
        return (BaseQuickAdapter<Object, ?>) list.getAdapter();
    }

    /**
     * Returns the index of the row whose inbox path equals the given base_themes_new folder. Rows
     * must be InboxBean, and an unlisted folder fails the test instead of returning -1.
     */
    private static int indexOf(RecyclerView list, File theme) {
        List<Object> data = adapter(list).getData();
        for (int i = 0; i < data.size(); i++) {
            if (((InboxBean) data.get(i)).getInboxPath().equals(theme.getPath())) {
                return i;
            }
        }
        throw new AssertionError("not listed: " + theme);
    }

    /**
     * Waits for exactly count rows, then reads each bound row's title text in order.
     */
    private static List<String> titles(RecyclerView list, int id, int count) throws Exception {
        waitFor("the list", () -> adapter(list) != null && adapter(list).getData().size() == count);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            titles.add(((TextView) item(list, i).findViewById(id)).getText().toString());
        }
        return titles;
    }

    /**
     * Returns the first row whose shown title matches; an unlisted title fails the test.
     */
    private static View titled(RecyclerView list, int id, String title) throws Exception {
        for (int i = 0; i < adapter(list).getData().size(); i++) {
            if (((TextView) item(list, i).findViewById(id)).getText().toString().equals(title)) {
                return item(list, i);
            }
        }
        throw new AssertionError("not listed: " + title);
    }

    /**
     * Children need not be in page order, so the page is found by offset: its left edge minus the
     * scroll must equal (position - current) times the width. That is 0 for the current page and
     * one width for the next, and the result is null when the page is not laid out.
     */
    private static View page(ViewPager pager, int position) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if (child.getLeft() - pager.getScrollX() == (position - pager.getCurrentItem()) * pager.getWidth()) {
                return child;
            }
        }
        return null;
    }

    /**
     * Draws the view's drawable at its intrinsic size and returns its middle pixel with alpha
     * forced opaque. It returns 0 while nothing is shown, which near rejects against red, green
     * and blue alike.
     */
    private static int centre(View view) {
        Drawable drawable = view == null ? null : shown((ImageView) view);
        if (drawable == null || drawable.getIntrinsicWidth() <= 0) {
            return 0;
        }
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        drawable.draw(new Canvas(bitmap));
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2) | 0xff000000;
    }

    /**
     * The sum of channel differences must be under 40; for example, a decoded JPEG red of (250, 4,
     * 3) differs from pure red by 12 and passes.
     */
    private static boolean near(int a, int b) {
        return Math.abs(Color.red(a) - Color.red(b)) + Math.abs(Color.green(a) - Color.green(b))
                + Math.abs(Color.blue(a) - Color.blue(b)) < 40;
    }

    /** A draft as the design screen leaves it in the inbox. */
    private static File draft(String folder, String title, String time) throws Exception {
        // Returns the base_themes_new folder; its parent simi folder is what the inbox deletes.
        File theme = new File(SDCARD, "SiMi/inbox/" + folder + "/base_themes_new");
        description(theme, title, time);
        // An icons folder and a home wallpaper make the draft's wallpaper card count as done.
        new File(theme, "icons").mkdirs();
        writePicture(new File(theme, "wallpaper/home_wallpaper_0.jpg"), 60, 100, Color.YELLOW);
        return theme;
    }

    /** A finished theme as the build leaves it in mine. */
    private static File finished(String folder, String title, String time) throws Exception {
        File theme = new File(SDCARD, "SiMi/mine/" + folder + "/base_themes_new");
        description(theme, title, time);
        // A different colour per preview lets the detail pager's order be read by colour.
        writePicture(new File(theme, "preview/preview_icons_0.jpg"), 60, 100, Color.BLUE);
        writePicture(new File(theme, "preview/preview_unlock_0.jpg"), 60, 100, Color.RED);
        writePicture(new File(theme, "preview/preview_widget_0.jpg"), 60, 100, Color.GREEN);
        return theme;
    }

    /**
     * Writes the same text to title and title-cn, with author SiMi and the given time, creating
     * parent folders as needed.
     */
    private static void description(File theme, String title, String time) throws Exception {
        write(new File(theme, "description.xml"), "<?xml version='1.0' encoding='UTF-8' ?><HwTheme><title>" + title
                + "</title><title-cn>" + title + "</title-cn><author>SiMi</author><time>" + time + "</time></HwTheme>");
    }

    /** A theme as the phone's theme manager keeps it: the .hwt file and its unpacked cache folder. */
    private static void installedTheme(String name, String title, boolean withIcons) throws Exception {
        // The unpacked cache copy, holding the description and an unlock preview.
        File cache = new File(SDCARD, "HWThemes/.cache/" + name);
        description(cache, title, "2019-03-03 09:00:00");
        writePicture(new File(cache, "preview/preview_unlock_0.jpg"), 60, 100, Color.MAGENTA);

        // The icons entry is itself a zip, built in memory with one package-named icon.
        ByteArrayOutputStream icons = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(icons)) {
            zip.putNextEntry(new ZipEntry("com.example.notes.png"));
            zip.write(jpeg(Color.CYAN));
        }
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(SDCARD, "HWThemes/" + name)))) {
            zip.putNextEntry(new ZipEntry("description.xml"));
            zip.write(Files.readAllBytes(new File(cache, "description.xml").toPath()));
            // Without this entry the theme cannot be imported, as Broken shows.
            if (withIcons) {
                zip.putNextEntry(new ZipEntry("icons"));
                zip.write(icons.toByteArray());
            }
            zip.putNextEntry(new ZipEntry("wallpaper/home_wallpaper_0.jpg"));
            zip.write(jpeg(Color.YELLOW));
            zip.putNextEntry(new ZipEntry("wallpaper/unlock_wallpaper_1.jpg"));
            zip.write(jpeg(Color.GRAY));
            zip.putNextEntry(new ZipEntry("preview/preview_unlock_0.jpg"));
            zip.write(jpeg(Color.MAGENTA));
        }
    }

    /**
     * A 60x100 solid-colour JPEG at quality 95.
     */
    private static byte[] jpeg(int color) {
        Bitmap bitmap = Bitmap.createBitmap(60, 100, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        return out.toByteArray();
    }

    /**
     * Creates parent folders first, then writes the text as UTF-8, replacing any old file.
     */
    private static void write(File file, String text) throws Exception {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }
}
