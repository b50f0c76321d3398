/*
 * Keeps the on-disk working copy of a theme being designed and moves it between the template, the
 * inbox, the user's own folder and a packed .hwt archive. The folder of the current theme is
 * stored in shared preferences under CurrentThemesNameSp, and nearly every method reads it from
 * there, so initBaseTheme and unzipTheme, StripThemesFile or againDesignTheme must set it before
 * the save methods copy wallpaper, border, lock, icon and preview images into it. Some selections
 * also live in static fields of AppConstant, which clearCurrentTheme and removeCurrentTheme reset.
 * Export is a chain: designTheme merges backup icons and writes the config XML, zipIcons packs the
 * icons folder on an io thread and on success calls zipTheme, which packs the theme folder,
 * renames it to .hwt and posts a ThemesEvent with the result. StripThemesFile reverses this for an
 * imported .hwt.
 */
package com.velronor.simitheme.common.utils;

import android.text.TextUtils;

import com.velronor.simitheme.app.AppConstant;
import com.velronor.simitheme.ui.bean.AppIconConfigBean;
import com.velronor.simitheme.ui.bean.AppInfoBean;
import com.velronor.simitheme.ui.bean.HwThemeListBean;
import com.velronor.simitheme.ui.bean.InboxBean;
import com.velronor.simitheme.ui.bean.LockBean;
import com.velronor.simitheme.ui.bean.ThemeProperty;
import com.velronor.simitheme.ui.event.ThemesEvent;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * All members are static and the class holds no fields; shared state lives in shared preferences
 * and in AppConstant's static fields.
 */
public class ThemeUtils {

    //创建基础固定文件目录
    public static void initBaseTheme() {
        // The stored path is only logged here; folder creation below does not depend on it.
        String currentThemePath = SharedPreferencesUtil.getString(AppConstant.CurrentThemesNameSp, "");
        //创建基础文件目录,放缓存文件
        boolean flag = FileUtils.createOrExistsDir(AppConstant.BaseSystemTempFolderPath);
        LogUtils.logd("-- initBaseTheme:" + flag + "," + currentThemePath);
        //创建最终设计完的主题文件夹
        FileUtils.createOrExistsDir(AppConstant.SystemThemesFolderPath);
        //创建基础主题模板压缩文件夹目录
        FileUtils.createOrExistsDir(AppConstant.BaseThemesZipFilePath);
        //配置不被媒体文件夹
        configNoMediaFile();
        //没有主题模板文件则去创建
        if (!FileUtils.isFileExists(AppConstant.BaseTemplateThemesFolderPath)) {
            // The template archive is copied out of the assets only when it is not on disk yet,
            // and unzipTheme then runs from onSuccess, so a failed copy leaves no current theme
            // path stored.
            AssetsUtils.getInstance(Utils.getContext()).copyAssetsToSD(AppConstant.BaseTemplateThemesFolderName, AppConstant.BaseThemesZipFolderPath)
                    .setFileOperateCallback(new AssetsUtils.FileOperateCallback() {
                        @Override
                        public void onSuccess() {
                            LogUtils.logd("-- onSuccess");
                            unzipTheme();
                        }

                        @Override
                        public void onFailed(String error) {
                            // Failure is only logged; CurrentThemesNameSp keeps whatever value it
                            // had.
                            LogUtils.logd("-- onFailed:" + error);
                        }
                    });
        } else {
            // With the archive already present, unzipTheme either unpacks a fresh copy or checks
            // that the stored theme folder still exists.
            unzipTheme();
        }
        //没有无边框图标，去拷贝到指定位置
        if (!FileUtils.isFileExists(AppConstant.BaseIconNoFolderPath)) {
            // The borderless icon archive goes to the same folder as the template archive; nothing
            // is unpacked here, unzipIcon does that during an import.
            AssetsUtils.getInstance(Utils.getContext()).copyAssetsToSD(AppConstant.BaseIconNoFolderName, AppConstant.BaseThemesZipFolderPath)
                    .setFileOperateCallback(new AssetsUtils.FileOperateCallback() {
                        @Override
                        public void onSuccess() {
                            LogUtils.logd("-- onSuccess");
                        }

                        @Override
                        public void onFailed(String error) {
                            LogUtils.logd("-- onFailed:" + error);
                        }
                    });
        }
    }

    //解压无边框图标到下载目录
    public static String unzipIcon() {
        // A failed unzip gives "", so callers store no path to icons that are not there.
        File downBorderFile = new File(AppConstant.BaseDownBorderFolder);
        // The target folder is named after the archive constant, inside BaseDownBorderFolder, and
        // that absolute path is what the caller stores as the border clip path.
        File decompressionIconFile = new File(downBorderFile, AppConstant.BaseIconNoFolderName);
        //解压无边框图标
        try {
            if (!RxZipUtils.unzipFile(AppConstant.BaseIconNoFolderPath, decompressionIconFile.getAbsolutePath())) {
                return "";
            }
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
        return decompressionIconFile.getAbsolutePath();
    }

    //解压主题模板
    public static void unzipTheme() {
        String currentThemePath = SharedPreferencesUtil.getString(AppConstant.CurrentThemesNameSp, "");
        //创建格式化时间格式
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
        // The name is "simi" followed by fourteen digits from year to second, so two unpacks in
        // the same second would share one folder.
        String themeName = "simi" + formatter.format(new Date());
        //如果是第一次则直接解压主题基础模板文件到inbox文件，并SP记录文件名称
        if (TextUtils.isEmpty(currentThemePath)) {
            try {
                //解压至inbox文件路径，topath
                String topath = AppConstant.BaseSystemTempFolderPath + File.separator + AppConstant.BaseInBoxFolderName + File.separator + themeName;
                boolean flag = RxZipUtils.unzipFile(AppConstant.BaseTemplateThemesFolderPath, topath);
                //解压成功，更改主题命名
                if (flag) {
                    // The stored path is the BaseThemesName subfolder of the unpack target; all
                    // other methods append their wallpaper, icons and preview folders to it. If
                    // unzipping returns false nothing is stored, so the next call tries again.
                    topath += File.separator + AppConstant.BaseThemesName;
                    //设置当前主题的文件夹
                    SharedPreferencesUtil.set(AppConstant.CurrentThemesNameSp, topath);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            //文件如果不存在，则清除sharedPrefrences配置，重建
            boolean flag = RxFileUtils.isFileExists(currentThemePath);
            // A stored folder that is gone from disk makes the key be removed and initBaseTheme
            // rerun, which calls back into this method with an empty path and unpacks a fresh
            // template; the recursion stops because the key is now empty.
            if (!flag) {
                SharedPreferencesUtil.removeAtTag(AppConstant.CurrentThemesNameSp);
                initBaseTheme();
            }
        }
    }

    //配置不被媒体文件夹
    private static void configNoMediaFile() {
        // A .nomedia file in the temp folder keeps Android's media scanner from listing the theme
        // images it holds in galleries.
        File file = new File(AppConstant.BaseSystemTempFolderPath);
        if (RxFileUtils.createOrExistsDir(file)) {
            File noMediaFile = new File(file, ".nomedia");
            RxFileUtils.createOrExistsFile(noMediaFile);
        }
    }

    //保存壁纸
    public static void saveWallpaper() {
        // initBaseTheme runs first so that a current theme folder is set before its path is read.
        initBaseTheme();
        String currentThemePath = SharedPreferencesUtil.getString(AppConstant.CurrentThemesNameSp, "");
        //判断是否是默认选择
        if (!AppConstant.Select_WallPaper_Photo.contains(currentThemePath)) {
            // The copy happens only when Select_WallPaper_Photo does not already contain the
            // current theme path; the source is always the fixed file in
            // BaseThemesWallpaperFolder, not the selected photo path itself.
            File sdFile = new File(AppConstant.BaseThemesWallpaperFolder, AppConstant.BaseThemesHomeWallpaperName);
            File homeWallPaperFile = new File(currentThemePath, AppConstant.BaseWallpaperFolderName + File.separator + AppConstant.BaseThemesHomeWallpaperName);
            //拷贝文件到指定位置
            if (RxFileUtils.isFileExists(homeWallPaperFile)) {
                // The old wallpaper is deleted before the copy, which is also given true as its
                // last argument.
                RxFileUtils.deleteFile(homeWallPaperFile);
            }
            RxFileUtils.copyFile(sdFile, homeWallPaperFile, true);
        }
    }

    //保存边框
    public static void saveBorder() {
        // Each source file name is Select_Border_File_Name with a suffix joined by plain string
        // concatenation, so no separator is inserted and the stored name must already end where
        // the suffix should follow.
        initBaseTheme();
        String currentThemePath = SharedPreferencesUtil.getString(AppConstant.CurrentThemesNameSp, "");
        //首先处理边框背景file
        String bgFileName = AppConstant.Select_Border_File_Name + AppConstant.BorderBgFile;
        File bgSelectFile = new File(bgFileName);
        //选择的bg图片移动到对应file
        File bgFile = new File(currentThemePath, AppConstant.BaseIconsFolderName + File.separator + AppConstant.BaseThemesIconBg);
        //拷贝文件到指定位置
        if (RxFileUtils.isFileExists(bgFile)) {
            RxFileUtils.deleteFile(bgFile);
        }
        // The background lands in the icons folder as BaseThemesIconBg, the file
        // getCurrentThemeBorder returns and delIconsBorderFile removes.
        RxFileUtils.copyFile(bgSelectFile, bgFile, true);
        //矩形投影图
        String shadowFileName = AppConstant.Select_Border_File_Name + AppConstant.BorderShadowFile;
        File shadowSelectFile = new File(shadowFileName);
        File shadowFile = new File(currentThemePath, AppConstant.BaseIconsFolderName + File.separator + AppConstant.BaseThemesIconBorder);
        //拷贝文件到指定位置
        if (RxFileUtils.isFileExists(shadowFile)) {
            RxFileUtils.deleteFile(shadowFile);
        }
        // The shadow image is stored as BaseThemesIconBorder in the icons folder.
        RxFileUtils.copyFile(shadowSelectFile, shadowFile, true);
        //镂空遮罩图
        String maskFileName = AppConstant.Select_Border_File_Name + AppConstant.BorderMaskFile;
        File maskSelectFile = new File(maskFileName);
        File maskFile = new File(currentThemePath, AppConstant.BaseIconsFolderName + File.separator + AppConstant.BaseThemesIconMask);
        //拷贝文件到指定位置
        if (RxFileUtils.isFileExists(maskFile)) {
            RxFileUtils.deleteFile(maskFile);
        }
        // The mask image is stored as BaseThemesIconMask; these three targets are the same files
        // delIconsBorderFile deletes.
        RxFileUtils.copyFile(maskSelectFile, maskFile, true);
    }

    //存储Icon
    public static void saveIcon(final List<AppInfoBean> containAppList) {
        // The list is emitted once, flatMap splits it into single apps, and observeOn moves each
        // save onto an io thread, so this method returns before the icons are written.
        initBaseTheme();
        Observable.create(new Observable.OnSubscribe<List<AppInfoBean>>() {
            @Override
            public void call(Subscriber<? super List<AppInfoBean>> subscriber) {
                subscriber.onNext(containAppList);
            }
        })
                .flatMap(new Func1<List<AppInfoBean>, Observable<AppInfoBean>>() {
                    @Override
                    public Observable<AppInfoBean> call(List<AppInfoBean> appInfoBeen) {
                        return Observable.from(appInfoBeen);
                    }
                }).observeOn(Schedulers.io()).subscribe(new Subscriber<AppInfoBean>() {
            @Override
            public void onCompleted() {
            }

            // Errors end here with no report, and the stream stops, so apps after a failing one
            // are not saved.
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(AppInfoBean appInfoBean) {
                // Only apps with a chosen icon photo are written; the others keep the template
                // icon.
                if (!TextUtils.isEmpty(appInfoBean.getSelectIconPhoto())) {
                    RxBitmapUtils.saveBitmapByCustomerIcon(appInfoBean);
                }
            }
        });

    }

    //存储用户选择锁屏壁纸,存储到该目录BaseWallpaperFolderName
    public static void saveLock(List<LockBean> lockBeanList) {
        // Each photo is copied into the theme's wallpaper folder under its lock file name, the
        // bean is pointed at the copy, and the whole list is then saved to preferences.
        initBaseTheme();
        for (LockBean lockBean : lockBeanList) {
            File sdFile = new File(lockBean.getSelectLockPhoto());
            //获取当前主题配置
            String currentThemePath = SharedPreferencesUtil.getString(AppConstant.CurrentThemesNameSp, "");
            //放置到对应的壁纸文件夹下面
            File targetFile = new File(currentThemePath, AppConstant.BaseWallpaperFolderName + File.separator + lockBean.getLockFileName());
            // Only a photo whose path contains "aTemp" gets the old target deleted first; the copy
            // itself is always given true as its last argument.
            if (lockBean.getSelectLockPhoto().contains("aTemp")) {
                LogUtils.logd("-- aTemp**************：");
                if (RxFileUtils.isFileExists(targetFile)) {
                    RxFileUtils.deleteFile(targetFile);
                }
            }
            RxFileUtils.copyFile(sdFile, targetFile, true);
            // After this the bean refers to the copy inside the theme folder, which is the path
            // the saved list keeps.
            lockBean.setSelectLockPhoto(targetFile.getAbsolutePath());
            LogUtils.logd("-- lockBean 保存后:" + lockBean.toString());
        }
        //保存所修改的锁屏壁纸Bean到SharedPrefrences相关配置
        SharedPreferencesUtil.set(AppConstant.CurrentThemesSelectLock, lockBeanList);
    }

    //存储用户选择锁屏壁纸，单个，存储到该目录BaseWallpaperFolderName
    public static void saveLockEx(LockBean lockBean) {
        // Unlike saveLock, this updates only the given bean and saves nothing to preferences, so
        // the caller has to persist it.
        initBaseTheme();
        String currentThemePath = SharedPreferencesUtil.getString(AppConstant.CurrentThemesNameSp, "");
        File sdFile = new File(lockBean.getSelectLockPhoto());
        //放置到对应的壁纸文件夹下面
        File targetFile = new File(currentThemePath, AppConstant.BaseWallpaperFolderName + File.separator + lockBean.getLockFileName());
        // A photo that already is the target file stays where it is.
        if (RxFileUtils.isFileExists(targetFile) && !targetFile.getAbsolutePath().equals(sdFile.getAbsolutePath())) {
            RxFileUtils.deleteFile(targetFile);
        }
        // The same copy call with true runs even when the source already is the target file.
        RxFileUtils.copyFile(sdFile, targetFile, true);
        //保存锁屏的路径到
        lockBean.setSelectLockPhoto(targetFile.getAbsolutePath());
    }

    //存储锁屏时间壁纸，暂无实现
    public static void saveLockTime() {
    }

    //保存预览图
    public static void savePreview(File previewFile) {
        // No initBaseTheme call here, so a current theme path must already be stored; otherwise
        // the four targets are built from an empty parent path.
        String currentThemePath = SharedPreferencesUtil.getString(AppConstant.CurrentThemesNameSp, "");
        File previewCoverSdFile = new File(currentThemePath, AppConstant.BasePreviewFolderName + File.separator + AppConstant.BaseThemesPreviewCoverName);
        File previewUnlockSdFile = new File(currentThemePath, AppConstant.BasePreviewFolderName + File.separator + AppConstant.BaseThemesPreviewUnlockName);
        File previewIconsSdFile = new File(currentThemePath, AppConstant.BasePreviewFolderName + File.separator + AppConstant.BaseThemesPreviewIconsName);
        File previewWidgetSdFile = new File(currentThemePath, AppConstant.BasePreviewFolderName + File.separator + AppConstant.BaseThemesPreviewWidgetName);
        // The old cover preview is removed, and the same previewFile is then copied to the cover,
        // unlock, icons and widget previews.
        if (RxFileUtils.isFileExists(previewCoverSdFile)) {
            RxFileUtils.deleteFile(previewCoverSdFile);
        }
        RxFileUtils.copyFile(previewFile, previewCoverSdFile, true);
        RxFileUtils.copyFile(previewFile, previewUnlockSdFile, true);
        RxFileUtils.copyFile(previewFile, previewIconsSdFile, true);
        RxFileUtils.copyFile(previewFile, previewWidgetSdFile, true);
    }

    //获取当前主题壁纸路径
    public static String getCurrentThemeWallpaper() {
        // Returns "" when no theme is current; otherwise the path is returned whether or not the
        // wallpaper file exists.
        String currentThemePath = SharedPreferencesUtil.getString(AppConstant.CurrentThemesNameSp, "");

        String wallPaperPath = "";
        if (!TextUtils.isEmpty(currentThemePath)) {
            File homeWallPaperFile = new File(currentThemePath, AppConstant.BaseWallpaperFolderName + File.separator + AppConstant.BaseThemesHomeWallpaperName);
            wallPaperPath = homeWallPaperFile.getAbsolutePath();
        }
        return wallPaperPath;
    }

    //获取当前(背景)边框绝对路径
    public static String getCurrentThemeBorder() {
        // Unlike the wallpaper getter this does not check for an empty theme path, and the file's
        // existence is not checked either.
        String currentThemePath = SharedPreferencesUtil.getString(AppConstant.CurrentThemesNameSp, "");
        File bgFile = new File(currentThemePath, AppConstant.BaseIconsFolderName + File.separator + AppConstant.BaseThemesIconBg);
        return bgFile.getAbsolutePath();
    }

    //获取当前锁屏图，暂无实现
    public static void getCurrentThemeLock() {
    }

    //删除当前主题的图标中故意保留的被替换的预览边框图标
    public static void delIconsBorderFile() {
        // Removes the background, border and mask files that saveBorder copies into the icons
        // folder; missing files are skipped.
        String currentThemePath = SharedPreferencesUtil.getString(AppConstant.CurrentThemesNameSp, "");
        File bgFile = new File(currentThemePath, AppConstant.BaseIconsFolderName + File.separator + AppConstant.BaseThemesIconBg);
        if (RxFileUtils.isFileExists(bgFile)) {
            RxFileUtils.deleteFile(bgFile);
        }
        File borderFile = new File(currentThemePath, AppConstant.BaseIconsFolderName + File.separator + AppConstant.BaseThemesIconBorder);
        if (RxFileUtils.isFileExists(borderFile)) {
            RxFileUtils.deleteFile(borderFile);
        }
        File maskFile = new File(currentThemePath, AppConstant.BaseIconsFolderName + File.separator + AppConstant.BaseThemesIconMask);
        if (RxFileUtils.isFileExists(maskFile)) {
            RxFileUtils.deleteFile(maskFile);
        }
    }

    //覆盖存在同名的备份图标文件
    private static void coverIconsFile() {
        // Each file in the backup icons folder replaces the icons-folder file of the same name;
        // backup files with no match are not moved, and the whole backup folder is deleted
        // afterwards.
        String currentThemePath = SharedPreferencesUtil.getString(AppConstant.CurrentThemesNameSp, "");
        File iconsExFileFile = new File(currentThemePath, AppConstant.BaseIconsExFolderName);
        File iconsFileFile = new File(currentThemePath, AppConstant.BaseIconsFolderName);
        List<File> iconsExFileList = RxFileUtils.listFilesInDir(iconsExFileFile, false);
        List<File> iconsFileList = RxFileUtils.listFilesInDir(iconsFileFile, false);
        // If either folder cannot be listed the method returns before deleting the backup folder.
        if (iconsExFileList == null || iconsFileList == null) return;

        for (File iconsExFile : iconsExFileList) {
            for (File iconsFile : iconsFileList) {
                if (TextUtils.equals(iconsExFile.getName(), iconsFile.getName())) {
                    //覆盖已存在的文件
                    RxFileUtils.copyOrMoveFileThenDel(iconsExFile, iconsFile, true);
                }
            }
        }
        RxFileUtils.deleteDir(iconsExFileFile);
    }

    //删除当前临时文件存储
    private static void removeATempFile() {
        // Only entries whose path contains "aTemp" and exist on disk are deleted; a null list does
        // nothing.
        List<String> aTempFileList = AppConstant.getaTempFileList();
        if (aTempFileList != null) {
            for (String tempFileName : aTempFileList) {
                //是临时文件则删除
                if (tempFileName.contains("aTemp")) {
                    boolean fileExists = RxFileUtils.isFileExists(tempFileName);
                    if (fileExists) {
                        RxFileUtils.deleteFile(tempFileName);
                    }
                }
            }
        }
    }

    //还原主题，清空unzip主题配置
    public static void removeCurrentTheme(File themeFile) {
        //清空图标配置数据库
        GreenDaoIconConfigUtils.getInstance().delIconConfig();
        //清空当前主题配置
        SharedPreferencesUtil.removeAtTag(AppConstant.CurrentThemesNameSp);
        // The border, border clip and lock time keys are cleared together with the theme path, so
        // nothing from the old theme is reused.
        SharedPreferencesUtil.removeAtTag(AppConstant.CurrentThemesSelectBorder);
        SharedPreferencesUtil.removeAtTag(AppConstant.CurrentThemesSelectBorderClip);
        SharedPreferencesUtil.removeAtTag(AppConstant.CurrentThemesSelectLockTime);
        AppConstant.Select_WallPaper_Photo = "";
        AppConstant.Select_Border_File_Name = "";
        AppConstant.sIconAppBean = null;
        AppConstant.Select_Lock_Photo = "";
        AppConstant.Select_Lock_Time_Photo = "";
        // This sets DesignCompleteFlag to "true", while clearCurrentTheme removes it.
        SharedPreferencesUtil.set(AppConstant.DesignCompleteFlag, "true");

        //转移当前主题到对应用户文件夹
        String mineFileName = checkThemeName(themeFile.getName());
        // The theme folder goes to the mine folder under a name checkThemeName has made unique by
        // a trailing "2" when the name is already taken.
        File mineThemeFile = new File(AppConstant.BaseSystemTempFolderPath + File.separator + AppConstant.BaseMineFolderName + File.separator + mineFileName);
        LogUtils.logd("-- themeFile:" + mineFileName);
        RxFileUtils.copyOrMoveDir(themeFile, mineThemeFile, true);
        //删除临时锁屏壁纸占位文件
        removeATempFile();

    }

    //当前主题转移到design进行再次主题设计
    public static void designTheme(String themeName) {
        // The pattern holds spaces and colons, which end up in the .hwt file name built from it.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        //获取当前主题
        String currentThemePath = SharedPreferencesUtil.getString(AppConstant.CurrentThemesNameSp, "");
        //覆盖存在同名的备份图标文件
        coverIconsFile();
        //当前主题文件夹
        final File themeFile = new File(currentThemePath);
        //主题根目录文件夹
        File parentFile = themeFile.getParentFile();
        //1.生成主题配置文件Xml
        XmlUtils.pullSetConfig(themeName);
        //2.压缩图标为icons
        final File iconFile = new File(currentThemePath, AppConstant.BaseIconsFolderName);
        // The icons are packed to icons.zip inside the theme folder first; the full theme is
        // packed to SystemThemesFolderPath/<parent name>.zip, which zipTheme later renames to the
        // .hwt name. The .hwt name is "SiMi_" plus the parent folder name, such as simi and its
        // fourteen digits, plus the formatted time.
        final File zipIconFile = new File(themeFile, "icons.zip");
        //3.压缩整个主题文件夹到设计主题压缩文件夹位置
        final File themeHwtFile = new File(AppConstant.SystemThemesFolderPath, parentFile.getName() + ".zip");
        //当前文件夹名称
        String themeCurrentName = "SiMi_" + parentFile.getName() + formatter.format(new Date());
        //根据再次修改的文件夹名称，检测生成hwt名称
        final String themeHwtName = checkThemeHwtName(themeCurrentName);
        //顺序执行压缩操作
        zipIcons(iconFile, zipIconFile, themeFile, themeHwtFile, themeHwtName + ".hwt");
    }

    //检查当前主题hwt名称是否有同名存在，有则增加个2的结尾
    private static String checkThemeHwtName(String themeHwtName) {
        // Only names containing ".hwt" are compared, without their last extension; the first match
        // returns the name with "2" appended.
        List<File> hwtFiles = RxFileUtils.listFilesInDir(AppConstant.SystemThemesFolderPath, false);
        for (File hwtFile : hwtFiles) {
            //不是hwt文件则跳过
            if (!hwtFile.getName().contains(".hwt")) {
                continue;
            }
            // lastIndexOf cuts at the final dot, so "a.b.hwt" is compared as "a.b".
            String priFolderName = hwtFile.getName().substring(0, hwtFile.getName().lastIndexOf("."));
            if (TextUtils.equals(priFolderName, themeHwtName)) {
                return priFolderName + "2";
            }
        }
        return themeHwtName;
    }

    //检查当前主题名字是否和mineFolder存在，存在则添加2
    private static String checkThemeName(String themeName) {
        // A folder that cannot be listed gives null, and the name is then returned unchanged.
        List<File> mineThemeFileList = RxFileUtils.listFilesInDir(new File(AppConstant.BaseSystemTempFolderPath, AppConstant.BaseMineFolderName), false);
        if (mineThemeFileList != null) {
            for (File mineThemeFile : mineThemeFileList) {
                if (TextUtils.equals(mineThemeFile.getName(), themeName)) {
                    // Only one "2" is appended, at the first entry whose name equals the requested
                    // one.
                    return mineThemeFile.getName() + "2";
                }
            }
        }
        return themeName;
    }

    //压缩图标
    private static void zipIcons(final File iconFile, final File zipIconFile, final File themeFile, final File themeHwtFile, final String themeHwtName) {
        //删除.DS_Store文件
        List<File> listFiles = RxFileUtils.listFilesInDir(themeFile, true);
        // The listing is recursive, so any file whose name contains ".DS_Store" anywhere below the
        // theme folder is deleted before packing.
        for (File file : listFiles) {
            if (file.getName().contains(".DS_Store")) {
                boolean flag = RxFileUtils.deleteFile(file);
                LogUtils.logd("-- .DS_Store:" + flag);
            }
        }

        // The icons entry can already be a single file when a packed theme was loaded without
        // unpacking it; then packing is skipped and the chain goes straight to zipTheme.
        final boolean iconFileFlag = RxFileUtils.isFile(iconFile);
        //压缩到之前的目录
        Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                //如果已经是压缩文件
                if (iconFileFlag) {
                    // Emitting true sends the already packed case straight to zipTheme.
                    subscriber.onNext(true);
                } else {
                    //是图标文件夹则压缩
                    List<File> iconsFileList = RxFileUtils.listFilesInDir(iconFile, false);
                    // Only the folder's top-level files are packed, so subfolders inside the icons
                    // folder are left out.
                    boolean flag = RxZipUtils.zipFiles(iconsFileList, zipIconFile, "");
                    subscriber.onNext(flag);
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        // A false result ends the chain: zipTheme is not called and no ThemesEvent
                        // is posted.
                        if (aBoolean) {
                            //非压缩文件，则重命名成icons
                            if (!iconFileFlag) {
                                // The icons folder's files are deleted and icons.zip is renamed to
                                // icons, so the theme ships a single file named icons, which
                                // parseIconsFile and StripThemesFile turn back into a folder.
                                RxFileUtils.delAllFile(iconFile.getAbsolutePath());
                                FileUtils.rename(zipIconFile, "icons");
                            }
                            // Because subscribeOn placed this chain on an io thread, zipTheme also
                            // starts there.
                            zipTheme(themeFile, themeHwtFile, themeHwtName);

                        }
                    }
                });
    }

    //压缩主题，成功后重命名为hwt
    private static void zipTheme(final File themeFile, final File themeHwtFile, final String themeHwtName) {
        // No scheduler is set, so this runs on the thread that called it, the io thread of
        // zipIcons.
        Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                // The top-level entries of the theme folder, including the icons file, become the
                // archive's contents.
                List<File> sources = RxFileUtils.listFilesInDir(themeFile, false);
                boolean flag = RxZipUtils.zipFiles(sources, themeHwtFile, "");
                subscriber.onNext(flag);
            }
        })
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            // themeHwtName already ends in ".hwt", so the .zip file takes that
                            // name.
                            FileUtils.rename(themeHwtFile, themeHwtName);
                        }
                        // The event is posted for both results, carrying the success flag for
                        // whoever listens on the default EventBus.
                        EventBus.getDefault().post(new ThemesEvent().setSuccessZip(aBoolean));
                    }
                });
    }

    //获取APP图标配置存储
    public static List<AppIconConfigBean> getAppIconConfigList() {
        return SharedPreferencesUtil.getAppIconConfigList();
    }

    //设置APP图标配置，记录app总数和已修改图标数
    public static void setAppIconConfig(List<AppInfoBean> appInfoBeanList) {
        // For example, ten apps of which three have a chosen photo store AppCount "10" and
        // AppEditCount "3"; both are saved as strings.
        int editCount = 0;
        for (AppInfoBean appInfoBean : appInfoBeanList) {
            if (!TextUtils.isEmpty(appInfoBean.getSelectIconPhoto())) {
                editCount++;
            }
        }

        SharedPreferencesUtil.set(AppConstant.AppCount, "" + appInfoBeanList.size());
        SharedPreferencesUtil.set(AppConstant.AppEditCount, "" + editCount);
    }

    //解析icons文件夹，有时候是文件
    public static void parseIconsFile() {
        String currentThemePath = SharedPreferencesUtil.getString(AppConstant.CurrentThemesNameSp, "");
        // Without an existing current theme folder nothing is changed.
        if (!RxFileUtils.isFileExists(currentThemePath)) {
            return;
        }
        File iconZipFile = new File(currentThemePath, AppConstant.BaseIconsFolderName);
        // When icons is a file, it is a packed archive such as zipIcons produces, and it is turned
        // back into a folder.
        boolean isIconsFile = RxFileUtils.isFile(iconZipFile);
        LogUtils.logd("-- 是否是文件：" + isIconsFile + "," + iconZipFile);
        if (isIconsFile) {
            File reNameFile = new File(currentThemePath, "icons.zip");
            //重命名指定名称！
            if (RxFileUtils.renameFile(iconZipFile.getAbsolutePath(), reNameFile.getAbsolutePath())) {
                try {
                    // The unzip target is the path the file had before renaming, which is why the
                    // rename has to come first.
                    if (RxZipUtils.unzipFile(reNameFile.getAbsolutePath(), iconZipFile.getAbsolutePath())) {
                        //解压成功，删除压缩文件
                        RxFileUtils.deleteFile(reNameFile);
                    }
                } catch (Exception e) {
                    // On an exception the renamed icons.zip stays in place and no icons folder is
                    // created.
                    e.printStackTrace();
                }
            }
        }
    }

    //清空当前主题
    public static void clearCurrentTheme() {
        // Unlike removeCurrentTheme, this also removes DesignCompleteFlag and leaves the icon
        // config database and the theme folders alone.
        SharedPreferencesUtil.removeAtTag(AppConstant.CurrentThemesNameSp);
        SharedPreferencesUtil.removeAtTag(AppConstant.CurrentThemesSelectBorder);
        SharedPreferencesUtil.removeAtTag(AppConstant.CurrentThemesSelectBorderClip);
        SharedPreferencesUtil.removeAtTag(AppConstant.CurrentThemesSelectLockTime);
        SharedPreferencesUtil.removeAtTag(AppConstant.DesignCompleteFlag);
        AppConstant.Select_WallPaper_Photo = "";
        AppConstant.Select_Border_File_Name = "";
        AppConstant.sIconAppBean = null;
        AppConstant.Select_Lock_Photo = "";
        AppConstant.Select_Lock_Time_Photo = "";
    }

    //InboxBean 再次设计主题
    public static void againDesignTheme(InboxBean inboxBean) {
        //1.清空当前基础模板
        clearCurrentTheme();
        //2.设置当前主题路径
        SharedPreferencesUtil.set(AppConstant.CurrentThemesNameSp, inboxBean.getInboxPath());

        //读取主题文件配置
        ThemeProperty themeProperty = PropertyXmlUtils.ReadThemeConfig();
        // The new path is stored before the config is read; a null result leaves the three keys
        // cleared above.
        if (themeProperty != null) {
            SharedPreferencesUtil.set(AppConstant.CurrentThemesSelectBorderClip, themeProperty.getBorderClipPath());
            SharedPreferencesUtil.set(AppConstant.CurrentThemesSelectBorder, themeProperty.getBorderCurrentPath());
            SharedPreferencesUtil.set(AppConstant.CurrentThemesSelectLockTime, themeProperty.getLockTimePath());
        }
    }


    /**
     * 拆解导入的主题
     *
     * @param hwThemeListBean
     * @return true 成功拆解， false 失败
     */
    public static boolean StripThemesFile(HwThemeListBean hwThemeListBean) {
        // Imports go into the same inbox folder that unzipTheme uses for new themes.
        File inboxFile = new File(AppConstant.BaseSystemTempFolderPath, AppConstant.BaseInBoxFolderName);
        File hwtFromFile = new File(hwThemeListBean.getThemePath());
        File hwtToFile = new File(inboxFile, hwtFromFile.getName());
        //复制导入到inbox
        boolean hwtCopyFlag = RxFileUtils.copyOrMoveFile(hwtFromFile, hwtToFile, false);
        if (!hwtCopyFlag) {
            // A failed copy returns false before anything else is touched.
            return hwtCopyFlag;
        }
        //修改主题后缀为.zip
        String themeName = hwtFromFile.getName().substring(0, hwtFromFile.getName().lastIndexOf("."));
        // The name loses its last extension, so "Ocean.hwt" becomes Ocean.zip in the inbox and is
        // unpacked to inbox/Ocean/BaseThemesName, the same layout as a template theme.
        File zipHwtFile = new File(inboxFile, themeName + ".zip");
        boolean isRenamed = RxFileUtils.renameFile(hwtToFile.getAbsolutePath(), zipHwtFile.getAbsolutePath());
        if (isRenamed) {
            try {
                //创建文件夹用于解压主题模板，放在主题文件夹
                File desThemesFile = new File(inboxFile, themeName + File.separator + AppConstant.BaseThemesName);
                // This folder becomes the current theme path once both unpack steps succeed.
                String desThemePath = desThemesFile.getAbsolutePath();
                //解压主题
                boolean unZipFlag = RxZipUtils.unzipFile(zipHwtFile.getAbsolutePath(), desThemePath);
                if (unZipFlag) {
                    //删除主题压缩文件.zip
                    RxFileUtils.deleteFile(zipHwtFile);

                    // 解压 icons.zip
                    boolean reNameZipFlag = RxFileUtils.renameFile(desThemePath + File.separator + "icons", desThemePath + File.separator + "icons.zip");
                    // The archive's icons entry is itself a zip named icons, so it is renamed and
                    // unpacked into an icons folder; if either step fails the method returns false
                    // and the current theme is not yet cleared.
                    if (reNameZipFlag && RxZipUtils.unzipFile(desThemePath + File.separator + "icons.zip", desThemePath + File.separator + "icons")) {
                        //删除压缩文件
                        RxFileUtils.deleteFile(desThemePath + File.separator + "icons.zip");
                        //清除所有主题缓存记录
                        clearCurrentTheme();
                        //设置当前主题
                        SharedPreferencesUtil.set(AppConstant.CurrentThemesNameSp, desThemePath);
                        //解压图标到边框Icons下面,设置当前边框路径
                        String unzipIconPath = unzipIcon();
                        // "icon-no" marks the borderless set, and the clip path is the unzipIcon
                        // result, which is "" when unpacking the icons failed.
                        SharedPreferencesUtil.set(AppConstant.CurrentThemesSelectBorder, "icon-no");
                        //设置剪贴地址
                        AppConstant.Select_Border_File_Name = unzipIconPath;
                        //设置当前剪贴地址
                        SharedPreferencesUtil.set(AppConstant.CurrentThemesSelectBorderClip, unzipIconPath);
                        //当前主题锁屏壁纸文件存在则记录
                        File homeLockFile = new File(desThemePath, AppConstant.BaseWallpaperFolderName + File.separator + AppConstant.BaseThemesHomeLockName);
                        // Only the home lock file is registered, as a single bean marked added and
                        // not deleted.
                        if (RxFileUtils.isFileExists(homeLockFile)) {
                            List<LockBean> lockBeanList = new ArrayList<>();
                            LockBean lockBean = new LockBean().setSelectLockPhoto(homeLockFile.getAbsolutePath()).setLockFileName(homeLockFile.getName()).setDel(false).setAdd(true);
                            lockBeanList.add(lockBean);
                            //保存锁屏配置到SP
                            SharedPreferencesUtil.setLockList(lockBeanList);

                        }
                        //记录主题配置到主题文件xml配置
                        ThemeProperty themeProperty = new ThemeProperty().setIsIconEntry("").setBorderCurrentPath("icon-no").setBorderClipPath(unzipIconPath).setIsStripTheme("true");
                        // The written config records the borderless border, its clip path and that
                        // the theme came from an import.
                        PropertyXmlUtils.WriteThemeConfig(themeProperty);

                        //锁屏壁纸读取
                        ThemeProperty themeRead = PropertyXmlUtils.ReadThemeConfig();
                        // Only a non-empty lock time path from the re-read config is stored.
                        if (themeRead != null && !TextUtils.isEmpty(themeRead.getLockTimePath())) {
                            SharedPreferencesUtil.set(AppConstant.CurrentThemesSelectLockTime, themeRead.getLockTimePath());
                        }
                        return true;
                    }
                }

            } catch (Exception e) {
                // Any exception returns false, but preferences already set before the throw stay
                // set.
                e.printStackTrace();
            }
        }
        return false;
    }
}
