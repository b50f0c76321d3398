package com.velronor.simitheme.common.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.velronor.simitheme.app.AppConstant;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 功能描述：屏幕尺寸与截图
 */
public class ScreenUtils {

    /**
     * 屏幕宽度（px）
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 屏幕高度（px）
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 功能描述：截图保存到当前主题的 preview 文件夹. Draws view (with isWholeWindow, the activity's whole
     * window) into a bitmap and writes it as JPEG to <current theme>/preview/<fileName> before
     * returning, so it may run off the main thread. Returns the path written, or null when the
     * file could not be written.
     */
    public static String screenShot(String fileName, View view, Activity activity, boolean isWholeWindow) {
        View shotView = isWholeWindow ? activity.getWindow().getDecorView() : view;
        Bitmap bitmap = Bitmap.createBitmap(shotView.getWidth(), shotView.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // JPEG has no alpha, so transparent parts are shown on white rather than black.
        canvas.drawColor(Color.WHITE);
        shotView.draw(canvas);

        String currentThemePath = SharedPreferencesUtil.getString(AppConstant.CurrentThemesNameSp, "");
        File previewFile = new File(currentThemePath, AppConstant.BasePreviewFolderName + File.separator + fileName);
        if (!RxFileUtils.createOrExistsFile(previewFile)) {
            bitmap.recycle();
            return null;
        }
        OutputStream os = null;
        try {
            os = new BufferedOutputStream(new FileOutputStream(previewFile));
            boolean isSaved = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
            os.flush();
            return isSaved ? previewFile.getAbsolutePath() : null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            RxFileUtils.closeIO(os);
            bitmap.recycle();
        }
    }
}
