/*
 * Covers what happens once every design card is done: the preview's three pages, building the .hwt
 * package from the draft, and opening the theme manager from the success dialog and from a
 * finished theme. It also checks that the design screen refuses to build while a card is missing.
 * finishCard writes into the draft and preferences what each card's screen leaves on confirm, so
 * tests skip the card screens, and designScreenWithCardsDone runs it for all four. buildTheme
 * drives the preview until the success dialog is requested, and builtTheme finds the single .hwt
 * under HWThemes.
 */
package com.velronor.simitheme;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velronor.simitheme.app.AppConstant;
import com.velronor.simitheme.common.utils.PropertyXmlUtils;
import com.velronor.simitheme.common.utils.RxZipUtils;
import com.velronor.simitheme.common.utils.SharedPreferencesUtil;
import com.velronor.simitheme.common.utils.ThemeUtils;
import com.velronor.simitheme.common.utils.XmlUtils;
import com.velronor.simitheme.ui.ContainerActivity;
import com.velronor.simitheme.ui.DialogActivity;
import com.velronor.simitheme.ui.PreviewActivity;
import com.velronor.simitheme.ui.bean.HwTheme;
import com.velronor.simitheme.ui.bean.LockBean;
import com.velronor.simitheme.ui.bean.ThemeProperty;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipFile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BuildJobsTest extends AppTest {
    /**
     * The theme manager's package; tests install or remove it and check that launched intents
     * target it.
     */
    private static final String THEME_MANAGER = "com.huawei.android.thememanager";
    /**
     * The three screenshots a build writes into the draft's preview folder and packs into the
     * theme; buildTheme waits for the last one.
     */
    private static final String[] PREVIEWS = {"preview_unlock_0.jpg", "preview_widget_0.jpg", "preview_icons_0.jpg"};

    @Test
    public void previewShowsTheThreePages() throws Exception {
        ContainerActivity design = designScreenWithCardsDone();
        click(design, R.id.rl_preview_theme);
        PreviewActivity preview = startNext();

        // When the preview button opens this screen, it hides the bottom bar that holds the build
        // button.
        assertEquals(View.GONE, preview.findViewById(R.id.rl_preview_bottom).getVisibility());
        // Rows load asynchronously, so the third-party list is polled before the system list is
        // counted.
        waitFor("the app rows", () -> itemCount(preview.findViewById(R.id.recycle_preview_third_customer_app)) == 3);
        assertEquals(2, itemCount(preview.findViewById(R.id.recycle_preview_second_system_app)));
        waitFor("the wallpaper", () -> ((ImageView) preview.findViewById(R.id.iv_preview_first_wallpaper_bg)).getDrawable() != null);

        ViewPager pager = preview.findViewById(R.id.materialViewPager);
        assertEquals(3, pager.getAdapter().getCount());
        // idle lets the page change settle so the title updates to the third page.
        pager.setCurrentItem(2);
        idle();
        assertEquals(preview.getString(R.string.preview_title_third), ((TextView) preview.findViewById(R.id.tv_preview_title)).getText());
        // Tapping the third page's content hides the top bar. Preview alone saves no screenshots,
        // so the draft's preview folder stays empty.
        click(preview, R.id.ll_preview_third_contain);
        assertEquals(View.GONE, preview.findViewById(R.id.rl_preview_top).getVisibility());
        assertEquals(0, new File(draft(), "preview").list().length);
    }

    @Test
    public void buildsTheThemeFile() throws Exception {
        ContainerActivity design = designScreenWithCardsDone();
        // The draft folder name is read before building, as the build moves the draft from inbox
        // to mine.
        String inboxDraft = draft().getParentFile().getName();
        buildTheme(design);
        assertTrue(startNext() instanceof DialogActivity);

        File hwt = builtTheme();
        // The package name is SiMi_ plus that folder name.
        assertTrue(hwt.getName().startsWith("SiMi_" + inboxDraft));
        try (ZipFile zip = new ZipFile(hwt)) {
            String description = new String(readEntry(zip, "description.xml"), StandardCharsets.UTF_8);
            assertTrue(description, description.contains("<title>" + app.getString(R.string.contain_theme) + "1</title>"));
            for (String preview : PREVIEWS) {
                byte[] picture = readEntry(zip, "preview/" + preview);
                // Each screenshot must decode to an image, not merely exist as an entry.
                assertTrue(preview, BitmapFactory.decodeByteArray(picture, 0, picture.length).getWidth() > 0);
            }
            // icons is one entry that is itself an archive, as the round-trip test shows by
            // unzipping it.
            assertNotNull(zip.getEntry("icons"));
            assertNotNull(zip.getEntry("wallpaper/unlock_wallpaper_1.jpg"));
        }
        assertFalse(new File(SDCARD, "SiMi/inbox/" + inboxDraft).exists());
        assertTrue(new File(SDCARD, "SiMi/mine/" + inboxDraft + "/base_themes_new/preview/preview_icons_0.jpg").isFile());
        // The build also clears the current theme name preference.
        assertEquals("", SharedPreferencesUtil.getString(AppConstant.CurrentThemesNameSp, ""));
    }

    @Test
    public void successDialogAndFinishedThemeOpenTheThemeManager() throws Exception {
        // With the theme manager installed, the dialog's set-up button launches it and both the
        // dialog and the preview finish.
        installApp(THEME_MANAGER, "Themes");
        ContainerActivity design = designScreenWithCardsDone();
        PreviewActivity preview = buildTheme(design);
        Activity dialog = startNext();
        click(dialog, R.id.rl_dialog_design_setup);
        assertLeftForThemeManager();
        assertTrue(dialog.isFinishing() && preview.isFinishing());

        // The finished theme's detail screen in mine offers the same entry, which only leaves the
        // app when the package is present.
        click(design, R.id.rl_slide_mine);
        Activity mine = startNext();
        tap(mine.findViewById(R.id.recycle_mine), 0, R.id.rl_item_mine_contain);
        Activity detail = startNext();
        assertEquals(3, ((ViewPager) detail.findViewById(R.id.pager_mine)).getAdapter().getCount());

        shadowOf(app.getPackageManager()).removePackage(THEME_MANAGER);
        click(detail, R.id.rl_mine_entry);
        // Without the package nothing is started and the detail stays open.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(detail.isFinishing());
        installApp(THEME_MANAGER, "Themes");
        click(detail, R.id.rl_mine_entry);
        assertLeftForThemeManager();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void designScreenRefusesToBuildUntilEveryCardIsDone() throws Exception {
        ContainerActivity design = openDesignScreen();
        // The tips follow the order the design screen checks cards, which matches finishCard's
        // indexes 0 to 3: wallpaper, border, icon, lock. Each round finishes one more card, so the
        // toast names the next missing one and nothing starts until all four are done.
        int[] tips = {R.string.design_wallpaper_err_tip, R.string.design_border_err_tip,
                R.string.design_icon_err_tip, R.string.design_lock_err_tip};
        for (int card = 0; card < tips.length; card++) {
            click(design, R.id.rl_design_theme);
            assertEquals(app.getString(tips[card]), ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(app).getNextStartedActivity());
            finishCard(card);
            backTo(design);
        }
        click(design, R.id.rl_design_theme);
        assertTrue(startNext() instanceof PreviewActivity);
    }

    @Test
    public void builtThemeReadsBackAsTheFinishedDraftUnderAnUnusedName() throws Exception {
        // An installed theme whose title-cn is already the default name, contain_theme plus 1,
        // makes the build use taken followed by (2).
        String taken = app.getString(R.string.contain_theme) + "1";
        File installed = new File(SDCARD, "HWThemes/.cache/installed.hwt/description.xml");
        installed.getParentFile().mkdirs();
        Files.write(installed.toPath(), ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><HwTheme><title-cn>" + taken
                + "</title-cn></HwTheme>").getBytes(StandardCharsets.UTF_8));
        buildTheme(designScreenWithCardsDone());

        File back = new File(SDCARD, "back");
        // Unzipped, the built package must hold exactly the files of the finished draft in mine,
        // with equal bytes.
        assertTrue(RxZipUtils.unzipFile(builtTheme().getPath(), back.getPath()));
        // This test leaves one folder in mine, so its listing order does not matter.
        File[] finished = new File(SDCARD, "SiMi/mine").listFiles();
        File finishedDraft = new File(finished[0], "base_themes_new");
        assertEquals(tree(finishedDraft), tree(back));
        for (String name : tree(back)) {
            assertArrayEquals(name, Files.readAllBytes(new File(finishedDraft, name).toPath()),
                    Files.readAllBytes(new File(back, name).toPath()));
        }

        HwTheme theme = XmlUtils.parseConfig(back.getPath());
        assertEquals(taken + "(2)", theme.getTitle());
        assertEquals(taken + "(2)", theme.getTitle_cn());
        assertEquals("SiMi", theme.getAuthor());
        // Only the time's shape, yyyy-MM-dd HH:mm:ss, is checked, since its value comes from the
        // clock.
        assertTrue(theme.getTime(), theme.getTime().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));

        File icons = new File(SDCARD, "icons-back");
        // The icons entry is a zip of package-named PNGs. It must include app1 and settings, two
        // of the three apps finishCard gave icons.
        assertTrue(RxZipUtils.unzipFile(new File(back, "icons").getPath(), icons.getPath()));
        assertTrue(tree(icons).containsAll(Arrays.asList("com.example.app1.png", "com.android.settings.png")));
    }

    @Test
    public void savedPreviewAlsoBecomesTheCover() throws Exception {
        openDesignScreen();
        File shot = writePicture(new File(SDCARD, "shot.jpg"), 60, 100, Color.RED);
        // savePreview copies one shot under four names in the draft's preview folder, the cover
        // among them, and each copy must equal the shot byte for byte.
        ThemeUtils.savePreview(shot);
        for (String name : new String[]{AppConstant.BaseThemesPreviewCoverName, AppConstant.BaseThemesPreviewUnlockName,
                AppConstant.BaseThemesPreviewIconsName, AppConstant.BaseThemesPreviewWidgetName}) {
            assertArrayEquals(name, Files.readAllBytes(shot.toPath()), Files.readAllBytes(new File(draft(), "preview/" + name).toPath()));
        }
    }

    /**
     * Installs four apps before the design screen opens. finishCard's icon card gives icons to
     * three of them, and the built icons archive is checked for two.
     */
    @Override
    protected ContainerActivity openDesignScreen() throws Exception {
        installApp("com.android.browser", "Browser");
        installApp("com.android.settings", "Settings");
        installApp("com.example.app1", "App One");
        installApp("com.example.app2", "App Two");
        return super.openDesignScreen();
    }

    /**
     * Completes the four cards in index order, then resumes the design screen once so it sees the
     * complete state.
     */
    private ContainerActivity designScreenWithCardsDone() throws Exception {
        ContainerActivity design = openDesignScreen();
        for (int card = 0; card < 4; card++) {
            finishCard(card);
        }
        backTo(design);
        return design;
    }

    /** Leaves the draft and the preferences as the card's screen does when its choice is confirmed. */
    private void finishCard(int card) throws Exception {
        File draft = draft();
        switch (card) {
            case 0:
                writePicture(new File(draft, "wallpaper/home_wallpaper_0.jpg"), 90, 160, Color.RED);
                break;
            case 1:
                // Border card: waits until unzipIcon's folder holds the unpacked no-border mask,
                // then stores icon-no as the border and that folder as the clip.
                waitFor("the no-border set", () -> new File(ThemeUtils.unzipIcon(), "launcher_theme_icon_mask.png").isFile());
                SharedPreferencesUtil.set(AppConstant.CurrentThemesSelectBorder, "icon-no");
                SharedPreferencesUtil.set(AppConstant.CurrentThemesSelectBorderClip, ThemeUtils.unzipIcon());
                break;
            case 2:
                // Icon card: keys pair by index with apps. Each app gets an icon in the draft and
                // a thumbnail under SiMi/icons whose path its key stores, and the config marks
                // icons as done.
                String[] keys = {AppConstant.CurrentThemesSelectIconFirst, AppConstant.CurrentThemesSelectIconSecond,
                        AppConstant.CurrentThemesSelectIconThird};
                String[] apps = {"com.example.app1", "com.example.app2", "com.android.settings"};
                for (int i = 0; i < apps.length; i++) {
                    writePicture(new File(draft, "icons/" + apps[i] + ".png"), 90, 160, Color.YELLOW);
                    File thumbnail = new File(SDCARD, "SiMi/icons/" + apps[i] + ".png");
                    writePicture(thumbnail, 90, 160, Color.YELLOW);
                    SharedPreferencesUtil.set(keys[i], thumbnail.getPath());
                }
                PropertyXmlUtils.WriteThemeConfig(new ThemeProperty().setIsIconEntry("true"));
                break;
            default:
                // Any other index is the lock card: one unlock wallpaper in the draft and a
                // one-entry lock list pointing at it.
                File lock = new File(draft, "wallpaper/unlock_wallpaper_1.jpg");
                writePicture(lock, 90, 160, Color.BLUE);
                SharedPreferencesUtil.setLockList(Collections.singletonList(
                        new LockBean().setSelectLockPhoto(lock.getPath()).setLockFileName(lock.getName())));
                break;
        }
    }

    /** Builds from the design screen up to the moment the app asks for the success dialog. */
    private PreviewActivity buildTheme(ContainerActivity design) throws Exception {
        // The path is taken before the click, since the build moves the draft.
        File draft = draft();
        click(design, R.id.rl_design_theme);
        PreviewActivity preview = startNext();
        // When the build button opens the preview, it shows its bottom bar, whose design button
        // starts the build.
        assertEquals(View.VISIBLE, preview.findViewById(R.id.rl_preview_bottom).getVisibility());
        click(preview, R.id.rl_preview_design);
        // The build runs asynchronously, so the last screenshot and then the dialog request are
        // polled.
        waitFor("the screenshots", () -> new File(draft, "preview/" + PREVIEWS[2]).isFile());
        waitFor("the success dialog", () -> {
            // peek leaves the intent queued, so the caller can still take the dialog with
            // startNext.
            Intent next = shadowOf(app).peekNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(DialogActivity.class.getName());
        });
        return preview;
    }

    /**
     * Exactly one file ending in .hwt must exist under HWThemes; the name filter skips the .cache
     * folder.
     */
    private File builtTheme() {
        File[] hwts = new File(SDCARD, "HWThemes").listFiles((dir, name) -> name.endsWith(".hwt"));
        assertEquals(1, hwts.length);
        return hwts[0];
    }

    /**
     * Takes the next started intent off the queue and requires it to target the theme manager.
     */
    private void assertLeftForThemeManager() {
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(THEME_MANAGER, next.getComponent().getPackageName());
    }

    /**
     * Fails and names the entry when it is missing; otherwise returns all of its bytes.
     */
    private static byte[] readEntry(ZipFile zip, String name) throws Exception {
        assertNotNull(name, zip.getEntry(name));
        try (InputStream in = zip.getInputStream(zip.getEntry(name))) {
            return readAll(in);
        }
    }

    /**
     * Lists every regular file under root as a sorted relative path, so two trees compare as lists
     * whatever order the walk takes. Folders themselves are left out.
     */
    private static List<String> tree(File root) throws Exception {
        try (Stream<Path> files = Files.walk(root.toPath())) {
            return files.filter(Files::isRegularFile)
                    .map(path -> root.toPath().relativize(path).toString()).sorted().collect(Collectors.toList());
        }
    }
}
