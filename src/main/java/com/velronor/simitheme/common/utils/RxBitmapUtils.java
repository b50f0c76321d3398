/*
 * Builds themed app icons as bitmaps and writes them out as PNG files. mergeBitmap cuts a chosen
 * picture to the shape of the selected border's mask image. saveBitmapByMergeClip then stacks the
 * border's background, its shadow and that cut picture into a 192x192 icon, and saveBitmapToFile
 * writes it under a name taken from the app. The border folder comes from the shared
 * AppConstant.Select_Border_File_Name, and the theme folder from the CurrentThemesNameSp
 * preference, so both must be set before these calls. saveBitmapByCustomerIcon drives the
 * custom-photo path, while saveIconByPreview stores plain app icons and records their paths in
 * preferences.
 */
package com.velronor.simitheme.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.velronor.simitheme.app.AppConstant;
import com.velronor.simitheme.ui.bean.AppInfoBean;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class RxBitmapUtils {

    /**
     * @param selectDrawable drawable
     * @param selectPath   图片路径
     * @return bm
     */
    public static Bitmap mergeBitmap(Drawable selectDrawable, String selectPath) {
        // The drawable wins when both are given; with a null drawable the picture is decoded from
        // selectPath. One of them must yield a bitmap, because its width and height are read below
        // with no null check.
        Bitmap selectBm;
        if (selectDrawable != null) {
            selectBm = drawable2Bitmap(selectDrawable);
        } else {
            selectBm = getBitmapByFile(selectPath);
        }
        File fileRect = new File(AppConstant.Select_Border_File_Name + AppConstant.BorderRectFile);
        File fileMask = new File(AppConstant.Select_Border_File_Name + AppConstant.BorderMaskFile);
        // Both the rect image and the mask image must exist in the border folder. If either is
        // missing, the border is treated as damaged: the else branch resets the selection and the
        // method returns null.
        if (RxFileUtils.isFileExists(fileRect) &&  RxFileUtils.isFileExists(fileMask)) {
            Bitmap selectRectBm = getBitmapByFile(AppConstant.Select_Border_File_Name + AppConstant.BorderRectFile);
            // The mask is copied to a mutable ARGB_8888 bitmap, so its alpha can act as the
            // destination that SRC_IN keeps.
            Bitmap selectMaskBm = getBitmapByFile(AppConstant.Select_Border_File_Name + AppConstant.BorderMaskFile).copy(Bitmap.Config.ARGB_8888, true);
            Bitmap resultBitmap = Bitmap.createBitmap(selectMaskBm);
            int Rectw = selectRectBm.getWidth();
            int Recth = selectRectBm.getHeight();
            // The rect image only supplies a size: a square of side min(width, height), centred in
            // it. For a 200x160 rect, size is 160 and rectSrc is (20, 0, 180, 160).
            int size = Rectw <= Recth ? Rectw : Recth;
            Rect rectSrc = new Rect((Rectw / 2) - size / 2, (Recth / 2) - size / 2, (Rectw / 2) + size / 2, (Recth / 2) + size / 2);
            Paint paint = new Paint();
            // SRC_IN keeps source pixels only where the destination already has alpha. Everything
            // drawn with this paint is therefore clipped to the mask's opaque shape and takes on
            // the mask's alpha.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            Canvas canvas = new Canvas(resultBitmap);
            int maskw = selectMaskBm.getWidth();
            int maskh = selectMaskBm.getHeight();
            int backw = selectBm.getWidth();
            int backh = selectBm.getHeight();
            // Fills the centred square with the paint's default black, clipped to the mask, before
            // the picture is drawn over it with the same clipping.
            canvas.drawRect(rectSrc, paint);
            // The offset centers the picture on the mask. For example, a 192x192 mask and a
            // 160x160 picture draw at (16,16), a 224x224 picture at (-16,-16).
            canvas.drawBitmap(selectBm, (maskw - backw) / 2, (maskh - backh) / 2, paint);
            canvas.save(Canvas.CLIP_TO_LAYER_SAVE_FLAG);
            canvas.restore();
            recycleBitmap(selectRectBm);
            recycleBitmap(selectMaskBm);
            return resultBitmap;
        } else {
            // The message tells the user the border files are damaged and should be downloaded
            // again.
            ToastUtils.showToast("边框文件受损,请重新下载。");
            // Deletes the border's zip that sits next to its folder, clears the shared folder name
            // and removes the two stored border settings, so later calls find neither this
            // border's name nor its settings.
            File borderZipFile = new File(AppConstant.Select_Border_File_Name + ".zip");
            if (RxFileUtils.isFileExists(borderZipFile)) {
                RxFileUtils.deleteFile(borderZipFile);
            }
            AppConstant.Select_Border_File_Name = "";
            SharedPreferencesUtil.removeAtTag(AppConstant.CurrentThemesSelectBorderClip);
            SharedPreferencesUtil.removeAtTag(AppConstant.CurrentThemesSelectBorder);

        }
        // Null marks a damaged border; saveBitmapByCustomerIcon checks for it before composing.
        return null;
    }

    /**
     * 裁剪图片
     *
     * @param context context
     * @param item    item
     */
    public static void saveBitmapByMergeClip(Context context, AppInfoBean item) {
        // A border bitmap already prepared on the item is composed into the icon; without one, the
        // app's own icon is saved unchanged.
        if (item.getBorderBitmap() != null) {
            //装饰背景
            Bitmap decorateBgBitmap = getBitmapByFile(AppConstant.Select_Border_File_Name + AppConstant.BorderBgFile);
            //装饰前景
            Bitmap decorateShadowBitmap = getBitmapByFile(AppConstant.Select_Border_File_Name + AppConstant.BorderShadowFile)
                    .copy(Bitmap.Config.ARGB_8888, true);
            Bitmap clipBitmap = item.getBorderBitmap();
            // The output size is fixed at 192x192, and every layer below is stretched from its
            // full size to fill it. ARGB_4444 keeps 4 bits per channel, so the saved colours are
            // coarser than those of the ARGB_8888 layers.
            int width = 192;
            int height = 192;
            //结果图片
            Bitmap resultBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
            // Layers are drawn in the order background, shadow, clipped picture, so each later
            // layer covers the earlier ones wherever it is opaque.
            Canvas canvas = new Canvas(resultBitmap);
            //绘制背景底
            Rect bgSrc = new Rect(0, 0, decorateBgBitmap.getWidth(), decorateBgBitmap.getHeight());//要绘制的bitmap,原始尺寸
            Rect bgDst = new Rect(0, 0, width, height);//实际显示的大小
            canvas.drawBitmap(decorateBgBitmap, bgSrc, bgDst, null);
            //绘制前景
            Rect shadowSrc = new Rect(0, 0, decorateShadowBitmap.getWidth(), decorateShadowBitmap.getHeight());
            Rect shadowDst = new Rect(0, 0, width, height);
            canvas.drawBitmap(decorateShadowBitmap, shadowSrc, shadowDst, null);
            //绘制边框
            Rect clipSrc = new Rect(0, 0, clipBitmap.getWidth(), clipBitmap.getHeight());
            Rect clipDst = new Rect(0, 0, width, height);
            canvas.drawBitmap(clipBitmap, clipSrc, clipDst, null);
            // Written into the current theme's icons folder under the app's PNG name.
            saveBitmapToFile(item, resultBitmap);
            recycleBitmap(decorateBgBitmap);
            recycleBitmap(decorateShadowBitmap);
            recycleBitmap(clipBitmap);
            recycleBitmap(resultBitmap);
        } else {
            saveBitmapByAppDrawable(context, item);
        }
    }

    /**
     * 合并
     */
    public static void saveBitmapByMergeClip(AppInfoBean item, Bitmap clipBitmap, File iconsExFile) {
        //装饰背景
        Bitmap decorateBgBitmap = getBitmapByFile(AppConstant.Select_Border_File_Name + AppConstant.BorderBgFile);
        //装饰前景
        Bitmap decorateShadowBitmap = getBitmapByFile(AppConstant.Select_Border_File_Name + AppConstant.BorderShadowFile)
                .copy(Bitmap.Config.ARGB_8888, true);
        // Same 192x192 stack as the item-based overload, but the caller supplies clipBitmap and
        // the PNG goes into iconsExFile instead of the theme's icons folder.
        int width = 192;
        int height = 192;
        //结果图片
        Bitmap resultBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(resultBitmap);
        //绘制背景底
        Rect bgSrc = new Rect(0, 0, decorateBgBitmap.getWidth(), decorateBgBitmap.getHeight());//要绘制的bitmap,原始尺寸
        Rect bgDst = new Rect(0, 0, width, height);//实际显示的大小
        canvas.drawBitmap(decorateBgBitmap, bgSrc, bgDst, null);
        //绘制前景
        Rect shadowSrc = new Rect(0, 0, decorateShadowBitmap.getWidth(), decorateShadowBitmap.getHeight());
        Rect shadowDst = new Rect(0, 0, width, height);
        canvas.drawBitmap(decorateShadowBitmap, shadowSrc, shadowDst, null);
        //绘制边框
        Rect clipSrc = new Rect(0, 0, clipBitmap.getWidth(), clipBitmap.getHeight());
        Rect clipDst = new Rect(0, 0, width, height);
        canvas.drawBitmap(clipBitmap, clipSrc, clipDst, null);
        saveBitmapToFile(item, resultBitmap, iconsExFile);
        recycleBitmap(decorateBgBitmap);
        recycleBitmap(decorateShadowBitmap);
        recycleBitmap(clipBitmap);
        recycleBitmap(resultBitmap);
    }

    /**
     * 保存原图
     *
     * @param item item
     */
    public static void saveBitmapByAppDrawable(Context context, AppInfoBean item) {
        // The app icon is rendered at its intrinsic size and copied to ARGB_8888 before saving; no
        // border or layers are applied.
        Bitmap iconBitmap = drawable2Bitmap(item.getIcon()).copy(Bitmap.Config.ARGB_8888, true);
        saveBitmapToFile(item, iconBitmap);
    }


    /**
     * 保存原图
     *
     * @param item item
     */
    public static String saveBitmapToFile(AppInfoBean item, Bitmap resultBitmap) {

        // The target file lives in the current theme's icons folder. Any open or write failure is
        // only printed, and the absolute path is returned either way.
        FileUtils.createOrExistsDir(AppConstant.BaseIconFolder);
        String pngName;
        // The dialer entry is named after its launcher name and every other app after its package
        // name, so each save overwrites the one PNG kept per app.
        if (TextUtils.equals(item.getLauncherName(), AppConstant.DialtactsLaunchName)) {
            pngName = item.getLauncherName() + ".png";
        } else {
            pngName = item.getPackageName() + ".png";
        }
        String  currentThemePath = SharedPreferencesUtil.getString(AppConstant.CurrentThemesNameSp, "");
        File icon = new File(currentThemePath + File.separator + AppConstant.BaseIconsFolderName,
                pngName);
        try {
            FileOutputStream fos = new FileOutputStream(icon);
            // PNG is lossless, so the quality value 100 does not change the output.
            resultBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return icon.getAbsolutePath();
    }

    /**
     * 保存合并后的图标
     *
     * @return P
     */
    public static String saveBitmapToFile(AppInfoBean item, Bitmap mergeBitmap, File iconsExFile) {
        // Same naming rule as the other saveBitmapToFile. The folder is the caller's iconsExFile,
        // which saveBitmapByCustomerIcon creates beforehand.
        String pngName;
        if (TextUtils.equals(item.getLauncherName(), AppConstant.DialtactsLaunchName)) {
            pngName = item.getLauncherName() + ".png";
        } else {
            pngName = item.getPackageName() + ".png";
        }

        File icon = new File(iconsExFile, pngName);
        try {
            FileOutputStream fos = new FileOutputStream(icon);
            mergeBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Returned whether or not the write succeeded.
        return icon.getAbsolutePath();
    }

    /**
     * 保存自定义照片 又做边框
     *
     * @param item item
     */
    public static void saveBitmapByCustomerIcon(AppInfoBean item) {
        // Photos whose path contains "aTemp" are copied as they are over the app's icon in the
        // theme's icons folder, replacing any existing file. The photo path must be non-null here,
        // since contains is called on it before the empty check below.
        if (item.getSelectIconPhoto().contains("aTemp")) {
            String pngName;
            if (TextUtils.equals(item.getLauncherName(), AppConstant.DialtactsLaunchName)) {
                LogUtils.logd("-- 拨号：" + item.getLauncherName());
                pngName = item.getLauncherName() + ".png";
            } else {
                pngName = item.getPackageName() + ".png";
            }
            String currentThemePath = SharedPreferencesUtil.getString(AppConstant.CurrentThemesNameSp, "");
            File icon = new File(currentThemePath + File.separator + AppConstant.BaseIconsFolderName,
                    pngName);
            if (RxFileUtils.isFileExists(icon)) {
                RxFileUtils.deleteFile(icon);
            }
            RxFileUtils.copyFile(new File(item.getSelectIconPhoto()), icon, true);
        }
        //保存图片并且做边框
        if (AppConstant.isSelectBorder() && !item.isNetSelectIcon() && !TextUtils.isEmpty(item.getSelectIconPhoto())) {
            String currentThemePath = SharedPreferencesUtil.getString(AppConstant.CurrentThemesNameSp, "");

            File iconsExFile = new File(currentThemePath, AppConstant.BaseIconsExFolderName);
            if (RxFileUtils.createOrExistsDir(iconsExFile)) {
                // With a null drawable, mergeBitmap decodes the photo from its path and clips it
                // to the border mask.
                Bitmap clipBitmap = mergeBitmap(null, item.getSelectIconPhoto());
                // 边框文件受损时无合并结果
                if (clipBitmap != null) {
                    RxBitmapUtils.saveBitmapByMergeClip(item, clipBitmap, iconsExFile);
                }
            }
        }
    }

    /**
     * Drawable转bitmap
     *
     * @param drawable drawable
     * @return bm
     */
    public static Bitmap drawable2Bitmap(Drawable drawable) {
        // The intrinsic size must be positive. Drawables without one report -1, which
        // Bitmap.createBitmap rejects with an IllegalArgumentException.
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        Bitmap bitmap = Bitmap.createBitmap(w, h,
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        recycleBitmap(bitmap);
        return bitmap;
    }


    /**
     * 预览时保存图标
     *
     * @param item item
     */
    public static void saveIconByPreview(AppInfoBean item, int position) {

        // The icon is saved to BaseIconFolder and its path is stored under one of three preference
        // keys by position: 0 goes to the first key, 1 to the second, and anything else (for
        // example 2 or 7) to the third.
        Bitmap iconBitmap = drawable2Bitmap(item.getIcon()).copy(Bitmap.Config.ARGB_8888, true);
        String sPath = saveIconBitmapPreview(item,iconBitmap);
        if (position == 0) {
            SharedPreferencesUtil.set(AppConstant.CurrentThemesSelectIconFirst, sPath);
        } else if (position == 1) {
            SharedPreferencesUtil.set(AppConstant.CurrentThemesSelectIconSecond, sPath);
        } else {
            SharedPreferencesUtil.set(AppConstant.CurrentThemesSelectIconThird, sPath);
        }

        recycleBitmap(iconBitmap);
    }

    /**
     * 预览图标
     * @param item item
     * @return P
     */
    public static String saveIconBitmapPreview(AppInfoBean item,Bitmap resultBitmap){
        // Unlike saveBitmapToFile, the file goes straight into BaseIconFolder, the folder created
        // here, using the same per-app naming rule.
        FileUtils.createOrExistsDir(AppConstant.BaseIconFolder);
        String pngName;
        if (TextUtils.equals(item.getLauncherName(), AppConstant.DialtactsLaunchName)) {
            pngName = item.getLauncherName() + ".png";
        } else {
            pngName = item.getPackageName() + ".png";
        }

        File icon = new File(AppConstant.BaseIconFolder, pngName);
        try {
            FileOutputStream fos = new FileOutputStream(icon);
            resultBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return icon.getAbsolutePath();
    }


    /**
     * 获取bitmap
     *
     * @param file file
     * @return bm
     */
    public static Bitmap getBitmap(File file) {
        Bitmap bitmap = null;
        // A null file gives null. A missing file prints its exception and gives null, and an
        // undecodable stream also gives null. The stream is closed in every case.
        if (file != null) {
            InputStream is = null;
            try {
                is = new BufferedInputStream(new FileInputStream(file));
                bitmap = BitmapFactory.decodeStream(is);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } finally {
                RxFileUtils.closeIO(is);
            }
        }
        return bitmap;
    }

    /**
     * 获取bitmap
     *
     * @param path file
     * @return bm
     */
    public static Bitmap getBitmapByFile(String path) {
        // A null or empty path returns null. BitmapFactory.decodeFile also returns null when the
        // file is missing or cannot be decoded.
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        return BitmapFactory.decodeFile(path);
    }

    /**
     * px 装换成 DP
     *
     * @param context context
     * @param pxValue pxValue
     * @return DP
     */
    public static int px2dp(Context context, float pxValue) {
        // Adding 0.5 before the int cast rounds to the nearest value for positive input: 100px at
        // density 3.0 is 33.33 + 0.5 = 33.83, which gives 33dp.
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * dp 装换成 px
     *
     * @param context context
     * @param dpValue dpValue
     * @return px
     */
    public static int dp2px(Context context, float dpValue) {
        // Same rounding in the other direction: 11dp at density 1.5 is 16.5 + 0.5 = 17.0, which
        // gives 17px.
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }


    private static void recycleBitmap(Bitmap bm) {
        if (bm != null && !bm.isRecycled()) {
        }
    }
}
