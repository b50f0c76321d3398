/*
 * Drives the lock-screen picture flows through the app's activities: a local photo picked via the
 * album, photo and crop screens; a picture picked from the server list; and paging of the lock
 * picture and clock lists. Each flow compares the bytes written under the draft's wallpaper folder
 * with the source image. It also checks the lock list in SharedPreferencesUtil, which
 * assertLockCardDone reads back. cropPhoto plays the crop screen's part by writing the output file
 * itself and returning RESULT_OK, so the steps after it see a finished crop.
 */
package com.velronor.simitheme;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.velronor.simitheme.common.utils.SharedPreferencesUtil;
import com.velronor.simitheme.common.utils.ThemeUtils;
import com.velronor.simitheme.ui.ContainerActivity;
import com.velronor.simitheme.ui.LockNetActivity;
import com.velronor.simitheme.ui.LockTimeActivity;
import com.velronor.simitheme.ui.bean.LockBean;
import com.velronor.simitheme.ui.bean.res.WallpaperResBean;
import com.yalantis.ucrop.UCrop;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LockJobsTest extends AppTest {

    @Test
    public void lockPictureFromLocalPhoto() throws Exception {
        // A single photo in a single album, so the first album and first photo that cropPhoto taps
        // are this one.
        addPhoto("Camera", "sea.jpg", Color.BLUE);
        ContainerActivity design = openDesignScreen();
        click(design, R.id.card_contain_lock_bg);
        Activity lock = startNext();
        click(lock, R.id.rl_lock_select_local);
        File cropped = cropPhoto(lock);
        click(lock, R.id.rl_lock_bar_check);
        // Confirming with the check bar must finish the lock screen before the design screen's
        // card is checked.
        assertTrue(lock.isFinishing());
        backTo(design);

        // The first lock picture is stored as unlock_wallpaper_1.jpg in the draft and must equal
        // the crop output byte for byte.
        File saved = new File(draft(), "wallpaper/unlock_wallpaper_1.jpg");
        assertArrayEquals(Files.readAllBytes(cropped.toPath()), Files.readAllBytes(saved.toPath()));
        assertLockCardDone(design, saved);

        // The lock list is read again from the preferences file, as after a restart of the app.
        setStatic(Class.forName("android.app.ContextImpl"), "sSharedPrefsCache", null);
        // A freshly started design screen must show the same finished card from the reloaded list.
        assertLockCardDone(start(ContainerActivity.newIntent(app)), saved);
    }

    @Test
    public void tappedSideCardTakesThePhoto() throws Exception {
        addPhoto("Camera", "sea.jpg", Color.BLUE);
        ContainerActivity design = openDesignScreen();
        // Seeds a saved first lock picture and a two-entry lock list: that picture at position 0
        // and an add card at position 1.
        File first = writePicture(new File(draft(), "wallpaper/unlock_wallpaper_1.jpg"), 90, 160, Color.RED);
        byte[] firstPicture = Files.readAllBytes(first.toPath());
        SharedPreferencesUtil.setLockList(Arrays.asList(new LockBean().setSelectLockPhoto(first.getPath())
                .setLockFileName(first.getName()), new LockBean().setAdd(true)));
        click(design, R.id.card_contain_lock_bg);
        Activity lock = startNext();

        // Tapping the card at position 1 must fill that slot: the first picture's bytes stay the
        // same, and the new crop is saved with index 2 in its name and stored at list position 1.
        tap(lock.findViewById(R.id.recycle_lock_list), 1, R.id.card_wallpaper_select);
        File cropped = cropPhoto(lock);
        click(lock, R.id.rl_lock_bar_check);
        assertArrayEquals(firstPicture, Files.readAllBytes(first.toPath()));
        File second = new File(draft(), "wallpaper/unlock_wallpaper_2.jpg");
        assertArrayEquals(Files.readAllBytes(cropped.toPath()), Files.readAllBytes(second.toPath()));
        assertEquals(second.getPath(), SharedPreferencesUtil.getLockList().get(1).getSelectLockPhoto());
    }

    @Test
    public void lockPhotoSavedOntoItselfStays() throws Exception {
        openDesignScreen();
        File photo = writePicture(new File(SDCARD, "SiMi/aTemp/1.jpg"), 90, 160, Color.RED);
        LockBean lock = new LockBean().setSelectLockPhoto(photo.getPath()).setLockFileName("unlock_wallpaper_1.jpg");
        // Calling it twice with the same bean must still leave the draft copy identical to the
        // source photo.
        ThemeUtils.saveLockEx(lock);
        ThemeUtils.saveLockEx(lock);
        assertArrayEquals(Files.readAllBytes(photo.toPath()),
                Files.readAllBytes(new File(draft(), "wallpaper/unlock_wallpaper_1.jpg").toPath()));
    }

    @Test
    public void lockPictureListAsksForAFailedPageAgain() throws Exception {
        Activity net = start(LockNetActivity.newIntent(app));
        RecyclerView grid = net.findViewById(R.id.recycle_lock_list);
        // The first page holds 9 pictures; after one load-more fails while the server is down, the
        // next load-more must ask for that page again, taking the count from 9 to 11.
        waitFor("the first page", () -> itemCount(grid) == 9);
        loadMoreWhileServerDown(grid, net.findViewById(R.id.refresh_lock_layout));

        loadMore(grid, net.findViewById(R.id.refresh_lock_layout));
        waitFor("the second page", () -> itemCount(grid) == 11);
    }

    @Test
    public void lockPictureFromServer() throws Exception {
        ContainerActivity design = openDesignScreen();
        click(design, R.id.card_contain_lock_bg);
        Activity lock = startNext();
        click(lock, R.id.rl_lock_select_net);
        Activity net = startForResult(lock);
        // Three categories come back; position 2's first page holds 6 pictures, and its first
        // picture is the one compared with the saved file at the end.
        waitFor("the categories", () -> itemCount(net.findViewById(R.id.recycle_lock_type_list)) == 3);
        tap(net.findViewById(R.id.recycle_lock_type_list), 2, R.id.rl_item_wallpaper_type_bg);
        waitFor("the scenery pictures", () -> itemCount(net.findViewById(R.id.recycle_lock_list)) == 6);
        tap(net.findViewById(R.id.recycle_lock_list), 0, R.id.rl_item_wallpaper_contain);
        // Tapping a picture finishes the list screen, and returnResult hands its result back to
        // the lock screen.
        assertTrue(net.isFinishing());

        returnResult(lock, net);
        File saved = new File(draft(), "wallpaper/unlock_wallpaper_1.jpg");
        // The picked picture is downloaded into the draft after the result arrives, so the check
        // bar is pressed only once the file exists.
        waitFor("the download", saved::isFile);
        click(lock, R.id.rl_lock_bar_check);
        backTo(design);

        assertArrayEquals(Files.readAllBytes(new File("stubs/theme-server/data/1/scenery/scenery_1.jpg").toPath()),
                Files.readAllBytes(saved.toPath()));
        assertLockCardDone(design, saved);
    }

    @Test
    public void lockClockListPagesAndReturnsThePick() throws Exception {
        Activity clocks = start(LockTimeActivity.newIntent(app));
        waitFor("the clocks", () -> itemCount(clocks.findViewById(R.id.recycle_lock_time_list)) == 3);
        loadMoreWhileServerDown(clocks.findViewById(R.id.recycle_lock_time_list), clocks.findViewById(R.id.refresh_lock_time_layout));

        // Pulling up past the last page must show the last-page toast and add nothing, so the list
        // stays at 3 clocks.
        pullUp(clocks.findViewById(R.id.refresh_lock_time_layout));
        waitFor("the page past the last", () -> app.getString(R.string.last_page_tip).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, itemCount(clocks.findViewById(R.id.recycle_lock_time_list)));

        tap(clocks.findViewById(R.id.recycle_lock_time_list), 1, R.id.rl_item_lock_time);
        assertTrue(clocks.isFinishing());
        // Result code 1 and the Lock_Select_Time extra carry the pick, the item at position 1,
        // whose thumbnail path ends in clock_digital_1.png and whose zip URL is empty.
        assertEquals(1, shadowOf(clocks).getResultCode());
        WallpaperResBean.BgOrFramesBean pick = (WallpaperResBean.BgOrFramesBean)
                shadowOf(clocks).getResultIntent().getSerializableExtra("Lock_Select_Time");
        assertTrue(pick.getImgFileThumUrl().endsWith("/files/3/digital/clock_digital_1.png"));
        assertTrue(pick.getZipFileDownUrl().isEmpty());
    }

    /** Picks the gallery's first photo in the album screen that the lock screen opened, and crops it as uCrop would. */
    private File cropPhoto(Activity lock) throws Exception {
        Activity albums = startNext();
        tap(albums.findViewById(R.id.recycle_album_list), 0, R.id.rl_item_album);
        Activity photos = startNext();
        tap(photos.findViewById(R.id.recycle_photo_list), 0, R.id.rl_item_album);

        // The photo tap opens the crop screen for a result; its intent names the output URI that
        // the app reads back.
        Activity crop = startForResult(photos);
        Uri output = crop.getIntent().getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        File cropped = new File(output.getPath());
        // A 90x160 green picture is written where the crop would be, then the same URI is returned
        // with RESULT_OK.
        writePicture(cropped, 90, 160, Color.GREEN);
        crop.setResult(Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        crop.finish();
        returnResult(photos, crop);
        // Returning the crop must close both the photo and album screens, leaving the lock screen
        // on top.
        assertTrue(photos.isFinishing() && albums.isFinishing());
        backTo(lock);
        return cropped;
    }

    /**
     * Checks the design screen's two lock marks and the stored list: exactly one entry, holding
     * the saved file's absolute path and the name unlock_wallpaper_1.jpg.
     */
    private void assertLockCardDone(Activity design, File saved) {
        assertEquals(View.VISIBLE, design.findViewById(R.id.rl_main_lock_select).getVisibility());
        assertEquals(View.VISIBLE, design.findViewById(R.id.iv_main_icon_lock).getVisibility());
        List<LockBean> lockList = SharedPreferencesUtil.getLockList();
        assertEquals(1, lockList.size());
        assertEquals(saved.getAbsolutePath(), lockList.get(0).getSelectLockPhoto());
        assertEquals("unlock_wallpaper_1.jpg", lockList.get(0).getLockFileName());
    }
}
