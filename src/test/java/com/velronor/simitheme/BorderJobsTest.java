/*
 * Drives the border card of the design screen from end to end. Each test opens the design screen
 * and enters the border picker, then picks a border from the bundled no-border set, the downloaded
 * strip or the paged more grid. It then checks the three border images copied into the draft's
 * icons folder and the picture the design card shows. The choice lives in the static
 * AppConstant.Select_Border_File_Name and in shared preferences, and it is set asynchronously, so
 * tests poll it with waitFor instead of reading it right after a tap. The last test calls
 * RxBitmapUtils.mergeBitmap directly.
 */
package com.velronor.simitheme;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.velronor.simitheme.app.AppConstant;
import com.velronor.simitheme.common.utils.RxBitmapUtils;
import com.velronor.simitheme.common.utils.SharedPreferencesUtil;
import com.velronor.simitheme.common.utils.ThemeUtils;
import com.velronor.simitheme.ui.BorderActivity;
import com.velronor.simitheme.ui.BorderDetailActivity;
import com.velronor.simitheme.ui.ContainerActivity;
import com.velronor.simitheme.ui.adapter.PreviewAppAdapter;
import com.velronor.simitheme.ui.bean.PreviewAppBean;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

public class BorderJobsTest extends AppTest {
    /**
     * Stub server border data; tests compare the draft and the card with the zip and PNG files
     * kept here.
     */
    private static final File BORDERS = new File("stubs/theme-server/data/2");
    /**
     * The exact toast text the strip shows when a chosen border's mask file is gone.
     */
    private static final String DAMAGED = "边框文件受损,请重新下载。";

    @Test
    public void noBorderSavesTheBundledSetIntoTheDraft() throws Exception {
        ContainerActivity design = openDesignScreen();
        click(design, R.id.card_contain_border_bg);
        BorderActivity border = startForResult(design);

        // No border finishes the picker at once, with no confirm click, and puts the bundled
        // icon/icon_no.zip set into the draft.
        click(border, R.id.rl_border_no_select);
        assertTrue(border.isFinishing());
        assertSavedInDraft(entries(app.getAssets().open("icon/icon_no.zip")));
        // Running the picker through to destroy checks that it unregisters from EventBus.
        controllerOf(border).pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(border));

        backTo(design);
        // Only the centre pixel is compared, so a scaled copy on the card still matches.
        assertCardShows(design, BitmapFactory.decodeResource(app.getResources(), R.drawable.icon_no));
    }

    @Test
    public void serverBorderFromTheStripAndTheMoreGridGoesIntoTheDraft() throws Exception {
        ContainerActivity design = openDesignScreen();
        click(design, R.id.card_contain_border_bg);
        BorderActivity border = startForResult(design);
        RecyclerView strip = border.findViewById(R.id.recycle_border_list);
        waitFor("the border strip", () -> strip.getAdapter() != null);
        assertEquals(3, strip.getAdapter().getItemCount());

        // A strip tap downloads and unpacks the border into SiMi/border/<name>. The selection ends
        // with that folder name only when this is done, which is what the wait polls.
        tap(strip, 0, R.id.ll_item_border_contain);
        waitFor("the strip's border", () -> AppConstant.Select_Border_File_Name.endsWith("/border_round_blue"));
        assertTrue(new File(SDCARD, "SiMi/border/border_round_blue/" + AppConstant.BaseBorderNameMask).isFile());
        // The eight merged previews are kept to prove they are merged again after the grid choice.
        List<Bitmap> merged = previews(border);

        click(border, R.id.rl_border_more_select);
        BorderDetailActivity more = startForResult(border);
        RecyclerView grid = more.findViewById(R.id.recycle_border_list);
        waitFor("the border grid", () -> grid.getAdapter() != null);
        assertEquals(3, grid.getAdapter().getItemCount());
        tap(grid, 2, R.id.rl_item_border_detail_contain);
        assertTrue(more.isFinishing());
        waitFor("the grid's border", () -> AppConstant.Select_Border_File_Name.endsWith("/border_square_orange"));
        List<Bitmap> remerged = previews(border);
        // assertNotSame checks identity, so each preview must be a new Bitmap and not the one
        // merged with the blue border.
        for (int i = 0; i < merged.size(); i++) {
            assertNotSame(merged.get(i), remerged.get(i));
        }

        // Only the check bar's confirm copies the chosen set into the draft, and it must match the
        // server's zip entry by entry.
        click(border, R.id.rl_wallpaper_bar_check);
        assertTrue(border.isFinishing());
        assertSavedInDraft(entries(new FileInputStream(new File(BORDERS, "square/border_square_orange.zip"))));

        backTo(design);
        assertCardShows(design, BitmapFactory.decodeFile(new File(BORDERS, "square/border_square_orange.png").getPath()));
    }

    @Test
    public void moreGridEndsAtItsLastPage() throws Exception {
        ContainerActivity design = openDesignScreen();
        click(design, R.id.card_contain_border_bg);
        BorderActivity border = startForResult(design);
        click(border, R.id.rl_border_more_select);
        BorderDetailActivity more = startForResult(border);
        RecyclerView grid = more.findViewById(R.id.recycle_border_list);
        waitFor("the border grid", () -> grid.getAdapter() != null);
        loadMoreWhileServerDown(grid, more.findViewById(R.id.refresh_border_layout));

        // After the load-more above, one more pull-up must show the last-page toast and add
        // nothing to the three items.
        pullUp(more.findViewById(R.id.refresh_border_layout));
        waitFor("the last page", () -> ShadowToast.showedToast(app.getString(R.string.last_page_tip)));
        assertEquals(3, grid.getAdapter().getItemCount());
    }

    @Test
    public void damagedBorderClearsTheSelectionUntilDownloadedAgain() throws Exception {
        ContainerActivity design = openDesignScreen();
        click(design, R.id.card_contain_border_bg);
        BorderActivity border = startForResult(design);
        RecyclerView strip = border.findViewById(R.id.recycle_border_list);
        waitFor("the border strip", () -> strip.getAdapter() != null);
        tap(strip, 0, R.id.ll_item_border_contain);
        File folder = new File(SDCARD, "SiMi/border/border_round_blue");
        // The selection holds the full path of the unpacked folder, not just the border name.
        waitFor("the border", () -> AppConstant.Select_Border_File_Name.equals(folder.getPath()));

        // Deleting only the mask leaves a damaged border in place rather than a missing one.
        assertTrue(new File(folder, AppConstant.BaseBorderNameMask).delete());
        // Tapping the damaged border again shows DAMAGED, deletes its zip and clears both the
        // selection and the saved clip, so confirming writes no mask.
        tap(strip, 0, R.id.ll_item_border_contain);
        assertTrue(ShadowToast.showedToast(DAMAGED));
        assertFalse(new File(SDCARD, "SiMi/border/border_round_blue.zip").exists());
        assertEquals("", AppConstant.Select_Border_File_Name);
        assertEquals("", SharedPreferencesUtil.getString(AppConstant.CurrentThemesSelectBorderClip, ""));
        click(border, R.id.rl_wallpaper_bar_check);
        assertFalse(new File(draft(), "icons/" + AppConstant.BaseThemesIconMask).exists());
        backTo(design);
        assertEquals(View.GONE, design.findViewById(R.id.iv_main_border_check).getVisibility());

        // A fresh picker and tap must download the border again into the same folder.
        click(design, R.id.card_contain_border_bg);
        border = startForResult(design);
        RecyclerView again = border.findViewById(R.id.recycle_border_list);
        waitFor("the border strip", () -> again.getAdapter() != null);
        tap(again, 0, R.id.ll_item_border_contain);
        waitFor("the border downloaded again", () -> AppConstant.Select_Border_File_Name.equals(folder.getPath()));
        assertTrue(new File(folder, AppConstant.BaseBorderNameMask).isFile());
    }

    @Test
    public void mergeCentresAPictureLargerThanTheMask() throws Exception {
        openDesignScreen();
        // mergeBitmap needs a selected border folder, so the bundled no-border set is unpacked and
        // selected first.
        AppConstant.Select_Border_File_Name = ThemeUtils.unzipIcon();
        // A red 384x384 picture with a blue square over 96..288 on both axes, twice the 192 width
        // the result is expected to have.
        Bitmap photo = Bitmap.createBitmap(384, 384, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        Canvas centre = new Canvas(photo);
        centre.clipRect(96, 96, 288, 288);
        centre.drawColor(Color.BLUE);
        File file = new File(SDCARD, "photo.png");
        try (OutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        Bitmap merged = RxBitmapUtils.mergeBitmap(null, file.getPath());
        // The result takes the mask's size, 192. Its pixel (96, 96) is blue when the picture is
        // centred, because it then samples the photo's middle, around (192, 192), inside the blue
        // square.
        assertEquals(192, merged.getWidth());
        assertEquals(Color.BLUE, merged.getPixel(96, 96));
    }

    /**
     * Reads the border bitmap of every preview app and fails with the app's name when one is
     * missing; exactly eight apps are expected.
     */
    private static List<Bitmap> previews(BorderActivity border) {
        RecyclerView preview = border.findViewById(R.id.recycle_border_preview_list);
        List<Bitmap> bitmaps = new ArrayList<>();
        for (PreviewAppBean bean : ((PreviewAppAdapter) preview.getAdapter()).getData()) {
            assertNotNull(bean.getAppName(), bean.getBorderBitmap());
            bitmaps.add(bean.getBorderBitmap());
        }
        assertEquals(8, bitmaps.size());
        return bitmaps;
    }

    /**
     * Pairs each border-set entry with its draft file: bg to the icon bg, shadow to the icon
     * border and mask to the icon mask, compared byte for byte. A missing entry yields null and
     * fails.
     */
    private static void assertSavedInDraft(Map<String, byte[]> set) throws Exception {
        File icons = new File(draft(), "icons");
        assertArrayEquals(set.get(AppConstant.BaseBorderNameBg), Files.readAllBytes(new File(icons, AppConstant.BaseThemesIconBg).toPath()));
        assertArrayEquals(set.get(AppConstant.BaseBorderNameShadow), Files.readAllBytes(new File(icons, AppConstant.BaseThemesIconBorder).toPath()));
        assertArrayEquals(set.get(AppConstant.BaseBorderNameMask), Files.readAllBytes(new File(icons, AppConstant.BaseThemesIconMask).toPath()));
    }

    /**
     * Both the check mark and the selected-border panel must be visible. The picture is set later,
     * so it is polled for before its centre pixel is compared.
     */
    private static void assertCardShows(ContainerActivity design, Bitmap picture) throws Exception {
        assertEquals(View.VISIBLE, design.findViewById(R.id.iv_main_border_check).getVisibility());
        assertEquals(View.VISIBLE, design.findViewById(R.id.rl_main_select_border).getVisibility());
        ImageView card = design.findViewById(R.id.iv_main_border_select);
        waitFor("the card's picture", () -> shown(card) instanceof BitmapDrawable);
        Bitmap shown = ((BitmapDrawable) shown(card)).getBitmap();
        assertEquals(picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2),
                shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
    }

    /**
     * Loads each zip entry fully into memory under its name; closing the ZipInputStream also
     * closes the passed stream.
     */
    private static Map<String, byte[]> entries(InputStream zip) throws Exception {
        Map<String, byte[]> entries = new HashMap<>();
        try (ZipInputStream in = new ZipInputStream(zip)) {
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                entries.put(entry.getName(), readAll(in));
            }
        }
        return entries;
    }
}
