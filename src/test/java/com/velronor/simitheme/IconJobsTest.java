/*
 * Robolectric tests that drive the app-icon customisation flow from the design screen. The flows
 * covered are picking a theme-server icon, cropping a gallery photo, removing a pick, saving the
 * icon set, and building the app list behind it. Most tests reach the icon screen through the
 * overridden openDesignScreen, which installs three apps first, and then through openIconScreen.
 * The helpers pick, tab and cropLocalPhoto must run in that order, because each works on the
 * activity the step before it launched. Results are checked in the draft folder, the GreenDao icon
 * config table, shared preferences and the adapters' rows, with downloads and picture loads
 * awaited through waitFor.
 */
package com.velronor.simitheme;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velronor.simitheme.app.AppConstant;
import com.velronor.simitheme.app.BaseApplication;
import com.velronor.simitheme.common.utils.AppUtils;
import com.velronor.simitheme.common.utils.GreenDaoIconConfigUtils;
import com.velronor.simitheme.common.utils.PropertyXmlUtils;
import com.velronor.simitheme.common.utils.SharedPreferencesUtil;
import com.velronor.simitheme.ui.ContainerActivity;
import com.velronor.simitheme.ui.IconActivity;
import com.velronor.simitheme.ui.IconAdvancedActivity;
import com.velronor.simitheme.ui.IconSelectActivity;
import com.velronor.simitheme.ui.adapter.IconItemAppPreviewAdapter;
import com.velronor.simitheme.ui.adapter.PreviewSystemAppAdapter;
import com.velronor.simitheme.ui.bean.AppInfoBean;
import com.velronor.simitheme.ui.bean.IconAppBean;
import com.velronor.simitheme.ui.bean.IconConfigBean;
import com.velronor.simitheme.ui.bean.res.IconResBean;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class IconJobsTest extends AppTest {

    /**
     * Folder of the theme server's icon files, one subfolder per package; the download test
     * compares the saved icon with the file there named by the URL's last path segment.
     */
    private static final File SERVER_ICONS = new File("stubs/theme-server/data/icons");

    @Test
    public void serverIconIsDownloadedIntoTheDraft() throws Exception {
        IconAdvancedActivity icons = openIconScreen(openDesignScreen());
        // The picker is recreated before use, so the check for exactly two fragments also covers
        // restored state: a recreate that added fresh fragments beside the restored ones would
        // count more than two.
        IconSelectActivity select = (IconSelectActivity) controllerOf(pick(icons, "com.android.settings")).recreate().get();
        idle();
        assertEquals(2, select.getSupportFragmentManager().getFragments().size());
        RecyclerView net = tab(select, 1, "mIconSelectNetFragment", R.id.recycle_icon_net_list);
        // Showing the net tab must hide the local tab's fragment, not remove it, so both fragments
        // stay counted above.
        assertTrue(select.getSupportFragmentManager().findFragmentByTag("mIconSelectLocalFragment").isHidden());
        assertEquals(2, net.getAdapter().getItemCount());
        // Item 1's URL ends in the file name of the served icon; the text after the last '/' picks
        // that file out of the package's folder under SERVER_ICONS.
        String url = ((IconResBean.IconUrlsBean) ((BaseQuickAdapter) net.getAdapter()).getItem(1)).getUrl();
        tap(net, 1, R.id.rl_item_icon_contain);
        // Tapping a server icon closes the picker at once, while the download goes on afterwards,
        // so the next checks must wait for both the file and the row's net flag.
        assertTrue(select.isFinishing());

        File icon = new File(draft(), "icons/com.android.settings.png");
        waitFor("the icon download", () -> icon.isFile() && row(icons, "com.android.settings").isNetSelectIcon());
        assertArrayEquals(Files.readAllBytes(new File(SERVER_ICONS, "com.android.settings/"
                + url.substring(url.lastIndexOf('/') + 1)).toPath()), Files.readAllBytes(icon.toPath()));
        // Exactly one config row must exist, tied to the package and to this draft's folder, so a
        // second pick or a stale row would fail here.
        List<IconConfigBean> rows = GreenDaoIconConfigUtils.getInstance().getIconConfigList();
        assertEquals(1, rows.size());
        assertEquals("com.android.settings", rows.get(0).getSPackageName());
        assertEquals(draft().getPath(), rows.get(0).getSThemePath());
        assertEquals(icon.getAbsolutePath(), row(icons, "com.android.settings").getSelectIconPhoto());
        // A server pick shows the "new" badge on the row; the removal test checks it is hidden
        // again.
        assertEquals(View.VISIBLE, child(list(icons), position(icons, "com.android.settings"),
                R.id.iv_item_icon_advanced_icon_new).getVisibility());
        // The completion counter counts apps with an icon set, here the one pick.
        assertEquals("1", text(icons, R.id.tv_icon_advanced_complete_num));
        waitForPicture(child(list(icons), position(icons, "com.android.settings"), R.id.iv_item_icon_advanced_icon_select),
                BitmapFactory.decodeFile(icon.getPath()));
    }

    @Test
    public void localPhotoBecomesTheAppsIcon() throws Exception {
        // Puts a blue photo in a "Camera" album, so the picker's local tab has an album to open.
        addPhoto("Camera", "cat.jpg", Color.BLUE);
        IconAdvancedActivity icons = openIconScreen(openDesignScreen());
        String crop = cropLocalPhoto(icons, "com.example.app1");

        AppInfoBean row = row(icons, "com.example.app1");
        // The row holds the path uCrop wrote to; the set-saving test checks the copy of that file
        // into the draft's icons folder.
        assertEquals(crop, row.getSelectIconPhoto());
        assertFalse(row.isNetSelectIcon());
        List<IconConfigBean> configs = allConfigs();
        assertEquals(1, configs.size());
        assertEquals("com.example.app1", configs.get(0).getSPackageName());
        // The config row's net flag is false for a gallery crop, which separates it from server
        // picks.
        assertFalse(configs.get(0).getSIsNet());
        assertEquals(View.VISIBLE, child(list(icons), position(icons, "com.example.app1"),
                R.id.iv_item_icon_advanced_icon_select_del).getVisibility());
        assertEquals("1", text(icons, R.id.tv_icon_advanced_complete_num));
    }

    @Test
    public void removingAnIconDeletesItAndShowsTheOriginalAgain() throws Exception {
        ContainerActivity design = openDesignScreen();
        // The draft icon and a net config row are written before the icon screen opens, so the
        // screen must rebuild the pick from disk and database alone.
        File saved = writePicture(new File(draft(), "icons/com.example.app1.png"), 192, 192, Color.RED);
        IconConfigBean fromServer = new IconConfigBean();
        fromServer.setSPackageName("com.example.app1");
        fromServer.setSIsNet(true);
        GreenDaoIconConfigUtils.getInstance().insertIconConfig(fromServer);
        IconAdvancedActivity icons = openIconScreen(design);
        assertEquals(saved.getAbsolutePath(), row(icons, "com.example.app1").getSelectIconPhoto());
        assertTrue(row(icons, "com.example.app1").isNetSelectIcon());
        int position = position(icons, "com.example.app1");
        waitForPicture(child(list(icons), position, R.id.iv_item_icon_advanced_icon_select), BitmapFactory.decodeFile(saved.getPath()));
        assertEquals("1", text(icons, R.id.tv_icon_advanced_complete_num));

        // Tapping the delete mark has to undo the pick everywhere: the file, the row, the config
        // table, the counter and the row's badges.
        tap(list(icons), position, R.id.iv_item_icon_advanced_icon_select_del);
        assertFalse(saved.exists());
        // The photo path is reset to an empty string, not to null.
        assertEquals("", row(icons, "com.example.app1").getSelectIconPhoto());
        assertTrue(GreenDaoIconConfigUtils.getInstance().getIconConfigList().isEmpty());
        assertEquals("0", text(icons, R.id.tv_icon_advanced_complete_num));
        assertNotEquals(View.VISIBLE, child(list(icons), position, R.id.iv_item_icon_advanced_icon_new).getVisibility());
        assertNotEquals(View.VISIBLE, child(list(icons), position, R.id.iv_item_icon_advanced_icon_select_del).getVisibility());
        // With no pick the cell falls back to the select-tip drawable, compared by its centre
        // pixel like any other picture.
        waitForPicture(child(list(icons), position, R.id.iv_item_icon_advanced_icon_select),
                BitmapFactory.decodeResource(app.getResources(), R.drawable.icon_advanced_select_tip));
    }

    @Test
    public void savingTheIconSetMergesTheBorderAndCompletesTheIconCard() throws Exception {
        addPhoto("Camera", "cat.jpg", Color.BLUE);
        ContainerActivity design = openDesignScreen();
        // Opens the border chooser from the design screen and picks "no border", so the saved
        // icons are merged with that choice.
        click(design, R.id.card_contain_border_bg);
        click(startForResult(design), R.id.rl_border_no_select);
        IconAdvancedActivity icons = openIconScreen(design);
        String crop = cropLocalPhoto(icons, "com.example.app1");
        // The app count is taken before saving, to be matched by the stored count and the card's
        // preview count afterwards.
        int apps = list(icons).getAdapter().getItemCount();
        click(icons, R.id.rl_icon_bar_check);
        assertTrue(icons.isFinishing());

        // Saving writes merged icons into icons_ex beside the raw icons folder; the file is
        // awaited until it decodes, because it is written in the background.
        File merged = new File(draft(), "icons_ex/com.example.app1.png");
        waitFor("the merged icon", () -> BitmapFactory.decodeFile(merged.getPath()) != null);
        // The raw icon in the draft must be a byte-for-byte copy of uCrop's output.
        assertArrayEquals(Files.readAllBytes(new File(crop).toPath()),
                Files.readAllBytes(new File(draft(), "icons/com.example.app1.png").toPath()));
        Bitmap mergedIcon = BitmapFactory.decodeFile(merged.getPath());
        // 192 by 192 matches the crop's maximum size passed to uCrop in cropLocalPhoto.
        assertEquals(192, mergedIcon.getWidth());
        assertEquals(192, mergedIcon.getHeight());
        // Preferences keep both counts as strings: all apps in the list, and the one that was
        // edited.
        assertEquals(String.valueOf(apps), SharedPreferencesUtil.getString("sp_app_count", ""));
        assertEquals("1", SharedPreferencesUtil.getString("sp_app_edit_count", ""));
        assertEquals("true", PropertyXmlUtils.ReadThemeConfig().getIsIconEntry());
        // Three preference keys each name a thumbnail file, which must sit in SiMi/icons on the SD
        // card and not be empty.
        String[] keys = {AppConstant.CurrentThemesSelectIconFirst, AppConstant.CurrentThemesSelectIconSecond,
                AppConstant.CurrentThemesSelectIconThird};
        for (String key : keys) {
            File thumbnail = new File(SharedPreferencesUtil.getString(key, ""));
            assertEquals(new File(SDCARD, "SiMi/icons"), thumbnail.getParentFile());
            assertTrue(thumbnail.length() > 0);
        }

        // Back on the design screen the icon card shows a check mark, the two counts and the three
        // thumbnails, each matched with the file its key names.
        backTo(design);
        assertEquals(View.VISIBLE, design.findViewById(R.id.iv_main_icon_check).getVisibility());
        assertEquals(View.VISIBLE, design.findViewById(R.id.ll_contain_icon_preview).getVisibility());
        assertEquals(String.valueOf(apps), text(design, R.id.tv_icon_preview_count));
        assertEquals("1", text(design, R.id.tv_icon_preview_singular));
        int[] thumbnails = {R.id.iv_icon_preview_first, R.id.iv_icon_preview_second, R.id.iv_icon_preview_third};
        for (int i = 0; i < 3; i++) {
            waitForPicture(design.findViewById(thumbnails[i]), BitmapFactory.decodeFile(SharedPreferencesUtil.getString(keys[i], "")));
        }
    }

    @Test
    public void iconSetSavesWithFewerThanThreeApps() throws Exception {
        // Calls the base openDesignScreen directly, skipping the override's three installs; the
        // next line pins the list to one customer app, fewer than the three thumbnail slots, and
        // saving must still finish.
        IconAdvancedActivity icons = openIconScreen(super.openDesignScreen());
        assertEquals(1, AppConstant.sIconAppBean.getCustomerAppList().size());
        click(icons, R.id.rl_icon_bar_check);
        assertTrue(icons.isFinishing());
        assertEquals("true", PropertyXmlUtils.ReadThemeConfig().getIsIconEntry());
    }

    @Test
    public void pagedIconScreenLeftBeforeItsListLoads() throws Exception {
        openDesignScreen();
        // The paged icon screen is only created, not started, so back is pressed before its app
        // list can load, and destroy must then go through.
        ActivityController<IconActivity> paged = Robolectric.buildActivity(IconActivity.class, IconActivity.newIntent(app)).create();
        paged.get().onBackPressed();
        assertTrue(paged.get().isFinishing());
        paged.destroy();
    }

    @Test
    public void reusedPreviewCellsDropTheBorderLayersOfTheAppBefore() throws Exception {
        // Both apps share one empty border bitmap, so each row has a border layer that a bound
        // cell may draw.
        Bitmap border = Bitmap.createBitmap(192, 192, Bitmap.Config.ARGB_8888);
        File icon = writePicture(new File(SDCARD, "icon.png"), 192, 192, Color.RED);
        List<AppInfoBean> apps = Arrays.asList(new AppInfoBean().setName("App One").setBorderBitmap(border),
                new AppInfoBean().setName("Settings").setSelectIconPhoto(icon.getPath()).setNetSelectIcon(true).setBorderBitmap(border));
        // Both preview adapters are checked the same way: one cell is bound for row 0 and then
        // again for row 1, the server pick.
        for (RecyclerView.Adapter adapter : new RecyclerView.Adapter[]{new IconItemAppPreviewAdapter(apps), new PreviewSystemAppAdapter(apps)}) {
            View cell = rebind(adapter, new FrameLayout(app), 0, 1);
            // After the second binding the crop layer must be empty, so no border from the first
            // app stays drawn over the server icon.
            assertNull(((ImageView) cell.findViewById(R.id.iv_item_preview_app_crop)).getDrawable());
        }
    }

    @Test
    public void pagedIconScreenReceivesThePick() throws Exception {
        openDesignScreen();
        IconActivity paged = start(IconActivity.newIntent(app));
        RecyclerView pages = paged.findViewById(R.id.recycle_icon_list);
        // The pages adapter is set only after loading, so it is awaited before counting the two
        // pages.
        waitFor("the pages", () -> pages.getAdapter() != null);
        idle();
        assertEquals(2, pages.getAdapter().getItemCount());
        RecyclerView systemApps = item(pages, 0).findViewById(R.id.recycle_item_app_system_list);
        // Stays -1 if settings is missing from the first page, and the tap below then fails.
        int settings = -1;
        List<?> apps = ((BaseQuickAdapter) systemApps.getAdapter()).getData();
        for (int i = 0; i < apps.size(); i++) {
            if (((AppInfoBean) apps.get(i)).getPackageName().equals("com.android.settings")) {
                settings = i;
            }
        }
        tap(systemApps, settings, R.id.rl_item_preview);
        IconSelectActivity select = startNext();
        RecyclerView net = tab(select, 1, "mIconSelectNetFragment", R.id.recycle_icon_net_list);
        // Taps the first server icon on the net tab of the picker that the tap on the settings
        // cell opened.
        tap(net, 0, R.id.rl_item_icon_contain);

        File icon = new File(draft(), "icons/com.android.settings.png");
        AppInfoBean picked = (AppInfoBean) apps.get(settings);
        // The pick is delivered into the same AppInfoBean the page's list holds, so the wait
        // watches that object's photo path.
        waitFor("the icon download", () -> icon.getAbsolutePath().equals(picked.getSelectIconPhoto()));
        assertTrue(icon.length() > 0);
        assertTrue(picked.isNetSelectIcon());
        waitForPicture(child(systemApps, settings, R.id.iv_item_preview_app), BitmapFactory.decodeFile(icon.getPath()));
    }

    @Test
    public void appListPutsSystemAppsFirstAndFindsTheDraftsIcons() throws Exception {
        openDesignScreen();
        installApp("com.android.browser", "Browser");
        installApp("com.android.contacts", "Contacts");
        // A dialer activity with a launcher filter is added to the contacts package, giving
        // contacts two launcher entries.
        ComponentName dialer = new ComponentName("com.android.contacts", AppConstant.DialtactsLaunchName);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(dialer);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(dialer, launcher);
        for (int i = 0; i < 5; i++) {
            installApp("com.example.more" + i, "More " + i);
        }
        // Contacts' icon file is named by package, the dialer's by launcher name, settings' is
        // marked as a server pick, and more4 stands for an app outside the system group.
        File contactsIcon = writePicture(new File(draft(), "icons/com.android.contacts.png"), 192, 192, Color.RED);
        File dialerIcon = writePicture(new File(draft(), "icons/" + AppConstant.DialtactsLaunchName + ".png"), 192, 192, Color.GREEN);
        File settingsIcon = writePicture(new File(draft(), "icons/com.android.settings.png"), 192, 192, Color.BLUE);
        File moreIcon = writePicture(new File(draft(), "icons/com.example.more4.png"), 192, 192, Color.CYAN);
        IconConfigBean fromServer = new IconConfigBean();
        fromServer.setSPackageName("com.android.settings");
        fromServer.setSIsNet(true);
        GreenDaoIconConfigUtils.getInstance().insertIconConfig(fromServer);

        IconAppBean apps = AppUtils.getSystemAppList();
        List<AppInfoBean> system = apps.getSystemAppList();
        // Eight system entries and four customer entries are expected, with browser, the two
        // contacts entries and settings leading the system list in that order.
        assertEquals(8, system.size());
        assertEquals(4, apps.getCustomerAppList().size());
        assertEquals("com.android.browser", system.get(0).getPackageName());
        assertEquals("com.android.contacts", system.get(1).getPackageName());
        assertEquals("com.android.contacts", system.get(2).getPackageName());
        assertEquals("com.android.settings", system.get(3).getPackageName());
        List<AppInfoBean> all = new ArrayList<>(system);
        all.addAll(apps.getCustomerAppList());
        for (AppInfoBean bean : all) {
            String expected = null;
            // The launcher-name check comes before the package checks, so the dialer entry, though
            // in the contacts package, expects its own file and not contacts' icon.
            if (AppConstant.DialtactsLaunchName.equals(bean.getLauncherName())) {
                expected = dialerIcon.getAbsolutePath();
            } else if (bean.getPackageName().equals("com.android.contacts")) {
                expected = contactsIcon.getAbsolutePath();
            } else if (bean.getPackageName().equals("com.android.settings")) {
                expected = settingsIcon.getAbsolutePath();
            } else if (bean.getPackageName().equals("com.example.more4")) {
                expected = moreIcon.getAbsolutePath();
            }
            assertEquals(bean.getLauncherName(), expected, bean.getSelectIconPhoto());
            // Only settings has a config row marked as a server pick, so every other entry must
            // have its net flag false.
            assertEquals(bean.getLauncherName(), bean.getPackageName().equals("com.android.settings"), bean.isNetSelectIcon());
        }
    }

    @Test
    public void netTabListsTheServersIconsOfThatPackageOrTheEmptyView() throws Exception {
        IconAdvancedActivity icons = openIconScreen(openDesignScreen());
        // Each app's net tab must list only icons from its own package folder on the server: two
        // for app1, one for app2.
        assertEquals(2, serverIcons(icons, "com.example.app1", "/com.example.app1/"));
        assertEquals(1, serverIcons(icons, "com.example.app2", "/com.example.app2/"));

        // The test app's own package has no server icons, so its net tab shows the adapter's empty
        // view as item 0, holding the empty_data text once.
        IconSelectActivity select = pick(icons, app.getPackageName());
        RecyclerView net = tab(select, 1, "mIconSelectNetFragment", R.id.recycle_icon_net_list);
        assertTrue(((BaseQuickAdapter) net.getAdapter()).getData().isEmpty());
        ArrayList<View> empty = new ArrayList<>();
        item(net, 0).findViewsWithText(empty,
                app.getString(R.string.empty_data), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, empty.size());
    }

    @Override
    protected ContainerActivity openDesignScreen() throws Exception {
        // Every test that uses this gets Settings, App One and App Two installed before the base
        // setup opens the design screen.
        installApp("com.android.settings", "Settings");
        installApp("com.example.app1", "App One");
        installApp("com.example.app2", "App Two");
        return super.openDesignScreen();
    }

    private IconAdvancedActivity openIconScreen(ContainerActivity design) throws Exception {
        click(design, R.id.card_contain_icon_bg);
        // The icon screen is started for a result from the design screen, and its list is filled
        // asynchronously, so it is awaited until non-empty.
        IconAdvancedActivity icons = startForResult(design);
        waitFor("the app list", () -> itemCount(list(icons)) > 0);
        return icons;
    }

    /** Taps an app's icon on the icon screen and opens the picker it asks for. */
    private IconSelectActivity pick(IconAdvancedActivity icons, String packageName) throws Exception {
        // Tapping the icon cell starts the picker, which startNext then returns.
        tap(list(icons), position(icons, packageName), R.id.iv_item_icon_advanced_icon_select);
        return startNext();
    }

    /** Shows a tab of the picker and waits for its list. */
    private RecyclerView tab(IconSelectActivity select, int tab, String fragment, int listId) throws Exception {
        ((ViewGroup) select.findViewById(R.id.tab_layout)).getChildAt(tab).performClick();
        // Looks the fragment up by tag after the tab click, since the tab's list is inside the
        // fragment's view.
        Fragment shown = select.getSupportFragmentManager().findFragmentByTag(fragment);
        RecyclerView list = shown.getView().findViewById(listId);
        waitFor("the " + fragment + " list", () -> list.getAdapter() != null);
        idle();
        return list;
    }

    /** Picks the newest photo of the gallery's first album on the picker's local tab and finishes uCrop's crop. */
    private String cropLocalPhoto(IconAdvancedActivity icons, String packageName) throws Exception {
        IconSelectActivity select = pick(icons, packageName);
        RecyclerView albums = tab(select, 0, "mIconSelectLocalFragment", R.id.recycle_icon_local_list);
        tap(albums, 0, R.id.rl_item_album);
        Activity photos = startNext();
        RecyclerView grid = photos.findViewById(R.id.recycle_photo_list);
        waitFor("the album's photos", () -> grid.getAdapter() != null);
        tap(grid, 0, R.id.rl_item_album);

        // uCrop itself is not run; its start intent is read from the photo list activity, and its
        // max size must be 192 by 192.
        Intent crop = shadowOf(photos).getNextStartedActivityForResult().intent;
        assertEquals(UCropActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals(192, crop.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, 0));
        assertEquals(192, crop.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, 0));
        Uri output = crop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        // Writes a green 192×192 picture at the output URI, then hands that URI back as uCrop's
        // result.
        writePicture(new File(output.getPath()), 192, 192, Color.GREEN);
        shadowOf(photos).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        idle();
        // A finished crop must close both the photo list and the picker, returning to the icon
        // screen.
        assertTrue(photos.isFinishing());
        assertTrue(select.isFinishing());
        return output.getPath();
    }

    /** Opens the picker's net tab for an app, checks that every icon listed is from that package's folder, and closes it. */
    private int serverIcons(IconAdvancedActivity icons, String packageName, String folder) throws Exception {
        // The folder check uses each URL as the failure message, so a stray URL is shown when an
        // assert fails.
        IconSelectActivity select = pick(icons, packageName);
        RecyclerView net = tab(select, 1, "mIconSelectNetFragment", R.id.recycle_icon_net_list);
        List<?> urls = ((BaseQuickAdapter) net.getAdapter()).getData();
        for (Object url : urls) {
            assertTrue(((IconResBean.IconUrlsBean) url).getUrl(), ((IconResBean.IconUrlsBean) url).getUrl().contains(folder));
        }
        // Closes the picker with its back button, so the next call starts from the icon screen
        // again.
        click(select, R.id.rl_bar_back);
        return urls.size();
    }

    /** Waits until Glide shows the picture in the view (compared at its centre). */
    private static void waitForPicture(View view, Bitmap expected) throws Exception {
        // Only the centre pixel is compared, so a scaled copy of the picture still matches; for
        // example a 192×192 picture is sampled at (96, 96).
        int color = expected.getPixel(expected.getWidth() / 2, expected.getHeight() / 2);
        waitFor("the picture", () -> {
            Drawable shown = shown((ImageView) view);
            // Until the load finishes the view may hold no drawable or a different kind, which
            // counts as not yet shown.
            if (!(shown instanceof BitmapDrawable)) {
                return false;
            }
            Bitmap bitmap = ((BitmapDrawable) shown).getBitmap();
            return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2) == color;
        });
    }

    private static List<IconConfigBean> allConfigs() {
        // Reads the table through the DAO directly, not through GreenDaoIconConfigUtils, so every
        // stored row is seen.
        return BaseApplication.getAppContext().getDaoSession().getIconConfigBeanDao().loadAll();
    }

    private static RecyclerView list(Activity icons) {
        return icons.findViewById(R.id.recycle_icon_advanced);
    }

    /**
     * Returns the first row with the package, and fails the test with an AssertionError when none
     * matches.
     */
    private static int position(IconAdvancedActivity icons, String packageName) {
        List<?> data = ((BaseQuickAdapter) list(icons).getAdapter()).getData();
        for (int i = 0; i < data.size(); i++) {
            if (((AppInfoBean) data.get(i)).getPackageName().equals(packageName)) {
                return i;
            }
        }
        throw new AssertionError("no row for " + packageName);
    }

    private static AppInfoBean row(IconAdvancedActivity icons, String packageName) {
        return (AppInfoBean) ((BaseQuickAdapter) list(icons).getAdapter()).getItem(position(icons, packageName));
    }

    /**
     * Finds a view inside the cell that item returns for that position of the list.
     */
    private static View child(RecyclerView list, int position, int id) throws Exception {
        return item(list, position).findViewById(id);
    }
}
