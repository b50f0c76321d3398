/*
 * Covers the home wallpaper and its pickers. A server wallpaper is downloaded, rescaled to the
 * screen and staged under SiMi/wallpaper before being copied into the draft, and a local photo is
 * cropped through uCrop. Other tests open picked pictures full screen and page and filter the
 * server list. pickServerWallpaper carries the shared server pick from the design screen to the
 * staged file. Copied files are compared by bytes; decoded pictures are compared by the colour of
 * one pixel, since rescaling changes the bytes.
 */
package com.velronor.simitheme;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.velronor.simitheme.ui.ContainerActivity;
import com.velronor.simitheme.ui.ContainerWallpaperActivity;
import com.velronor.simitheme.ui.FullScreenPhotoActivity;
import com.velronor.simitheme.ui.LocalAlbumActivity;
import com.velronor.simitheme.ui.LocalPhotoItemActivity;
import com.velronor.simitheme.ui.LockActivity;
import com.velronor.simitheme.ui.WallpaperActivity;
import com.velronor.simitheme.ui.bean.req.WallpaperReqBean;
import com.velronor.simitheme.ui.bean.res.WallpaperResBean;
import com.velronor.simitheme.ui.presenter.WallpaperPresenter;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WallpaperJobsTest extends AppTest {

    @Test
    public void serverWallpaperIsDownloadedRescaledAndSavedIntoDraft() throws Exception {
        ContainerActivity design = openDesignScreen();
        // The wallpaper check mark stays hidden until a wallpaper has been saved.
        assertEquals(View.GONE, design.findViewById(R.id.iv_main_wallpaper_check).getVisibility());
        ContainerWallpaperActivity picker = pickServerWallpaper(design, 0);

        File staged = new File(SDCARD, "SiMi/wallpaper/home_wallpaper_0.jpg");
        int width = app.getResources().getDisplayMetrics().widthPixels;
        int height = app.getResources().getDisplayMetrics().heightPixels;
        // Only the image bounds are decoded, repeatedly, until the staged file's size equals the
        // display's, which shows it was rescaled to the screen.
        waitFor("the rescaled download", () -> sizeOf(staged)[0] == width && sizeOf(staged)[1] == height);
        click(picker, R.id.rl_wallpaper_bar_check);
        assertTrue(picker.isFinishing());

        File saved = new File(draft(), "wallpaper/home_wallpaper_0.jpg");
        // The check bar copies the staged file into the draft unchanged, yet its colour must still
        // match the source picture within assertSameColor's tolerance.
        assertArrayEquals(Files.readAllBytes(staged.toPath()), Files.readAllBytes(saved.toPath()));
        assertSameColor(upperColor(new File("stubs/theme-server/data/1/abstract/abstract_1.jpg")), upperColor(saved));
        backTo(design);
        assertEquals(View.VISIBLE, design.findViewById(R.id.iv_main_wallpaper_check).getVisibility());
    }

    @Test
    public void localPhotoIsCroppedAndSavedIntoDraft() throws Exception {
        addPhoto("Camera", "red.jpg", Color.RED);
        addPhoto("Trips", "blue.jpg", Color.BLUE);
        ContainerActivity design = openDesignScreen();
        click(design, R.id.card_contain_wallpaper_bg);
        ContainerWallpaperActivity picker = startNext();
        click(picker, R.id.rl_wallpaper_select_local);

        LocalAlbumActivity albums = startNext();
        RecyclerView albumList = albums.findViewById(R.id.recycle_album_list);
        waitFor("the albums", () -> itemCount(albumList) == 2);
        // Trips, though added second, is expected at position 0 of the album list.
        assertEquals("Trips", ((TextView) item(albumList, 0).findViewById(R.id.tv_item_album_title)).getText().toString());
        tap(albumList, 0, R.id.rl_item_album);

        LocalPhotoItemActivity photos = startNext();
        RecyclerView photoList = photos.findViewById(R.id.recycle_photo_list);
        waitFor("the photos", () -> itemCount(photoList) == 1);
        tap(photoList, 0, R.id.rl_item_album);
        // The crop request is only peeked, not launched; its result is fed back directly below
        // with receiveResult.
        ShadowActivity.IntentForResult crop = shadowOf(photos).peekNextStartedActivityForResult();
        assertEquals(UCrop.REQUEST_CROP, crop.requestCode);
        assertEquals(UCropActivity.class.getName(), crop.intent.getComponent().getClassName());
        int width = app.getResources().getDisplayMetrics().widthPixels;
        int height = app.getResources().getDisplayMetrics().heightPixels;
        // The crop ratio X/Y must equal the screen's width/height within 0.001, e.g. 1080/1920 =
        // 0.5625; the default of 1 for Y avoids dividing by zero.
        assertEquals(width / (float) height, crop.intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0)
                / crop.intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 1), 0.001f);

        Uri output = crop.intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        File cropped = new File(output.getPath());
        // A screen-sized blue picture is written at the URI the app chose, then that URI goes back
        // with RESULT_OK.
        writePicture(cropped, width, height, Color.BLUE);
        shadowOf(photos).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        idle();
        assertTrue(photos.isFinishing());
        assertTrue(albums.isFinishing());

        backTo(picker);
        click(picker, R.id.rl_wallpaper_bar_check);
        File saved = new File(draft(), "wallpaper/home_wallpaper_0.jpg");
        assertArrayEquals(Files.readAllBytes(cropped.toPath()), Files.readAllBytes(saved.toPath()));
        backTo(design);
        assertEquals(View.VISIBLE, design.findViewById(R.id.iv_main_wallpaper_check).getVisibility());
    }

    @Test
    public void chosenWallpaperAndLockPictureOpenFullScreen() throws Exception {
        ContainerActivity design = openDesignScreen();
        // The wallpaper at position 5 of the first page is compared with scenery_1.jpg once shown
        // full screen.
        ContainerWallpaperActivity picker = pickServerWallpaper(design, 5);
        click(picker, R.id.iv_wallpaper_select);
        FullScreenPhotoActivity full = startNext();
        ImageView page = waitForPicture(full);
        assertSameColor(upperColor(new File("stubs/theme-server/data/1/scenery/scenery_1.jpg")), upperColor(page));
        // Tapping the full-screen page closes it.
        page.performClick();
        assertTrue(full.isFinishing());

        click(design, R.id.card_contain_lock_bg);
        LockActivity lock = startNext();
        click(lock, R.id.rl_lock_select_net);
        Activity lockNet = startForResult(lock);
        RecyclerView grid = lockNet.findViewById(R.id.recycle_lock_list);
        waitFor("the lock pictures", () -> itemCount(grid) == 9);
        // The lock picture at position 1 is compared with abstract_2.jpg once shown full screen.
        tap(grid, 1, R.id.rl_item_wallpaper_contain);
        returnResult(lock, lockNet);
        File lockFile = new File(draft(), "wallpaper/unlock_wallpaper_1.jpg");
        waitFor("the lock picture", lockFile::exists);
        RecyclerView cards = lock.findViewById(R.id.recycle_lock_list);
        // Tapping the first lock card opens the saved lock picture full screen.
        tap(cards, 0, R.id.card_wallpaper_select);
        full = startNext();
        page = waitForPicture(full);
        assertSameColor(upperColor(new File("stubs/theme-server/data/1/abstract/abstract_2.jpg")), upperColor(page));
    }

    @Test
    public void wallpaperListPagesToTheLastPageAndFiltersByCategory() throws Exception {
        WallpaperActivity list = start(WallpaperActivity.newIntent(app));
        RecyclerView grid = list.findViewById(R.id.recycle_wallpaper_list);
        RecyclerView types = list.findViewById(R.id.recycle_wallpaper_type_list);
        // The first page holds 9 wallpapers and the category list 3 entries.
        waitFor("the first page", () -> itemCount(grid) == 9 && itemCount(types) == 3);
        loadMoreWhileServerDown(grid, list.findViewById(R.id.refresh_wallpaper_layout));

        loadMore(grid, list.findViewById(R.id.refresh_wallpaper_layout));
        waitFor("the second page", () -> grid.getAdapter().getItemCount() == 11);
        idle();
        // Scrolling far past the end after the second page asks for one more, which answers with
        // the last-page toast and leaves 11 items.
        grid.scrollBy(0, 100000);
        waitFor("the last-page tip", () -> list.getString(R.string.last_page_tip).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(11, grid.getAdapter().getItemCount());

        assertEquals("风景", ((TextView) item(types, 2).findViewById(R.id.tv_item_wallpaper_type_desc)).getText().toString());
        // Selecting category 2 replaces the list with that category's first page of 6, starting
        // with scenery_1.
        tap(types, 2, R.id.rl_item_wallpaper_type_bg);
        waitFor("the category's first page", () -> grid.getAdapter().getItemCount() == 6);
        idle();
        assertTrue(((WallpaperResBean.BgOrFramesBean) ((BaseQuickAdapter<?, ?>) grid.getAdapter())
                .getItem(0)).getImgFileDownUrl().endsWith("/1/scenery/scenery_1.jpg"));

        // An empty category's first page, in the server's form: no input of the app asks the stand-in for one.
        list.returnWallpaperInfo(new Gson().fromJson("{\"code\":200,\"msg\":\"ok\",\"total\":0,\"totalPage\":1,"
                + "\"currentPage\":1,\"bgOrFrames\":[]}", WallpaperResBean.class));
        idle();
        // An empty page leaves a single item, the adapter's empty view, which must contain the
        // empty_data text.
        assertEquals(1, grid.getAdapter().getItemCount());
        assertTrue(hasText(grid.getChildAt(0), list.getString(R.string.empty_data)));
    }

    @Test
    public void refusedRequestShowsTheServersMessage() throws Exception {
        WallpaperActivity list = start(WallpaperActivity.newIntent(app));
        waitFor("the first page", () -> itemCount(list.findViewById(R.id.recycle_wallpaper_list)) == 9);
        // Counting toasts first lets the wait tell the answer apart from earlier toasts.
        int toasts = ShadowToast.shownToastCount();
        WallpaperReqBean refused = new WallpaperReqBean().setPageNo("x").setType("1");
        refused.setTRANSID("GET_APP_BG_FRAME");
        // The private mPresenter is reached by reflection so the bad page number goes straight to
        // the server, whose refusal message must show as a toast.
        ReflectionHelpers.<WallpaperPresenter>getField(list, "mPresenter").getWallpaperInfoRequest(refused);
        waitFor("the answer", () -> ShadowToast.shownToastCount() > toasts);
        assertEquals("bad pageNo: x", ShadowToast.getTextOfLatestToast());
    }

    /** Opens the wallpaper screen from the design screen and picks a server wallpaper; waits for its download. */
    private ContainerWallpaperActivity pickServerWallpaper(ContainerActivity design, int position) throws Exception {
        click(design, R.id.card_contain_wallpaper_bg);
        ContainerWallpaperActivity picker = startNext();
        click(picker, R.id.rl_wallpaper_select_net);
        WallpaperActivity list = startForResult(picker);
        RecyclerView grid = list.findViewById(R.id.recycle_wallpaper_list);
        waitFor("the first page", () -> itemCount(grid) == 9);
        tap(grid, position, R.id.rl_item_wallpaper_contain);
        assertTrue(list.isFinishing());
        returnResult(picker, list);
        // The wait covers only the file's existence, not its rescale, which callers that need it
        // wait for themselves.
        File staged = new File(SDCARD, "SiMi/wallpaper/home_wallpaper_0.jpg");
        waitFor("the download", staged::exists);
        return picker;
    }

    /**
     * A single picture gives one pager page and a hidden indicator; the wait lasts until the
     * ImageView holds a decoded BitmapDrawable.
     */
    private static ImageView waitForPicture(FullScreenPhotoActivity full) throws Exception {
        ViewPager pager = full.findViewById(R.id.pager);
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals(View.GONE, full.findViewById(R.id.ll_full_indicate).getVisibility());
        ImageView page = (ImageView) pager.getChildAt(0);
        waitFor("the picture", () -> shown(page) instanceof BitmapDrawable);
        return page;
    }

    /**
     * With inJustDecodeBounds only the header is read; a missing or not yet decodable file yields
     * sizes that fail the caller's comparison, so its wait retries.
     */
    private static int[] sizeOf(File image) throws Exception {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        if (image.exists()) {
            try (InputStream in = new FileInputStream(image)) {
                BitmapFactory.decodeStream(in, null, options);
            }
        }
        return new int[]{options.outWidth, options.outHeight};
    }

    /**
     * Samples the pixel at the horizontal centre, a quarter down from the top, e.g. (540, 480) in
     * a 1080x1920 image, an area that keeps its place when the picture is scaled.
     */
    private static int upperColor(File image) throws Exception {
        try (InputStream in = new FileInputStream(image)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 4);
        }
    }

    /**
     * Uses the same sample point as the file version, on the bitmap the view shows.
     */
    private static int upperColor(ImageView view) {
        Bitmap bitmap = ((BitmapDrawable) shown(view)).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 4);
    }

    /**
     * Each colour channel may differ by at most 23 and alpha is ignored; e.g. 0x40 against 0x57
     * passes, against 0x58 fails.
     */
    private static void assertSameColor(int expected, int actual) {
        assertTrue(String.format("#%08x != #%08x", expected, actual),
                Math.abs(Color.red(expected) - Color.red(actual)) < 24
                        && Math.abs(Color.green(expected) - Color.green(actual)) < 24
                        && Math.abs(Color.blue(expected) - Color.blue(actual)) < 24);
    }

    /**
     * Searches depth first for a TextView whose whole text equals the string; partial matches and
     * views without text give false.
     */
    private static boolean hasText(View view, String text) {
        if (view instanceof TextView) {
            return text.equals(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (hasText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
