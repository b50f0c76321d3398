/*
 * Starts file downloads through okhttpfinal's HttpRequest.download, which reports back through a
 * FileDownloadCallback. Results go either to fixed folders or to the current theme folder named by
 * the CurrentThemesNameSp preference. Wallpaper and icon downloads pass the caller's callback
 * straight through, while border and lock-clock downloads supply their own callback that unzips
 * the archive once it is done. Border results reach listeners as a DownFileMsgEvent on the default
 * EventBus, and lock-clock results are only logged. File names taken from a URL are checked with
 * isInDir before a download starts.
 */
package com.velronor.simitheme.common.utils;

import android.text.TextUtils;

import cn.finalteam.okhttpfinal.FileDownloadCallback;
import cn.finalteam.okhttpfinal.HttpRequest;

import com.velronor.simitheme.app.AppConstant;
import com.velronor.simitheme.ui.bean.AppInfoBean;
import com.velronor.simitheme.ui.event.DownFileMsgEvent;

import java.io.File;
import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

public class FileDownloadUtils {


    /**
     * Returns the target path before the download finishes, so callers must wait for the callback
     * before reading the file. The fixed file name means every call targets the same file.
     */
    public static String downHomeWallpaperFile(String url, FileDownloadCallback fileDownloadCallback) {
        //下载到固定的目录下
        FileUtils.createOrExistsDir(AppConstant.BaseThemesWallpaperFolder);
        File downDir = new File(AppConstant.BaseThemesWallpaperFolder);
        File saveFile = new File(downDir, AppConstant.BaseThemesHomeWallpaperName);
        HttpRequest.download(url, saveFile, fileDownloadCallback);
        return saveFile.getAbsolutePath();
    }

    public static String downHomeLockFile(String url,File saveFile, FileDownloadCallback fileDownloadCallback) {
        // Only forwards to HttpRequest.download; the returned path is known before the download
        // ends.
        HttpRequest.download(url, saveFile, fileDownloadCallback);
        return saveFile.getAbsolutePath();
    }


    /**
     * 下载边框文件
     *
     * @param url
     */
    public static void downBorderFile(String url) {
        FileUtils.createOrExistsDir(AppConstant.BaseDownBorderFolder);
        File downDir = new File(AppConstant.BaseDownBorderFolder);
        File saveFile = new File(downDir, StringUtils.subFileFullName(url));//全名
        File unZipFile = new File(downDir, StringUtils.subFileName(url));
        // Rejects names that resolve outside the border folder, such as a URL segment holding
        // "..". It returns without posting any event, so a listener waiting for one receives
        // nothing.
        if (!isInDir(downDir, saveFile) || !isInDir(downDir, unZipFile)) {
            return;
        }
        // The presence of the zip is taken to mean its folder is already extracted, so the path is
        // posted at once, on the calling thread, with no download or unzip.
        if (FileUtils.isFileExists(saveFile)) {
            //存在，直接去读取
            EventBus.getDefault().post(
                    new DownFileMsgEvent().setDownFilePath(unZipFile.getAbsolutePath()));
        } else {
            HttpRequest.download(url, saveFile, new FileDownloadCallback() {

                @Override
                public void onDone() {
                    super.onDone();
                    //文件下载完成 解压文件
                    boolean isUnZip = false;
                    try {
                        isUnZip = RxZipUtils.unzipFile(saveFile.getAbsolutePath(), unZipFile.getAbsolutePath());
                        LogUtils.logd("-- 解压：" + isUnZip + "," + unZipFile.getAbsolutePath());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // A failed unzip leaves no border files, so the receiver reports the border
                    // as damaged, and no zip, so the next pick downloads it again.
                    if (!isUnZip) {
                        RxFileUtils.deleteDir(unZipFile);
                        RxFileUtils.deleteFile(saveFile);
                    }
                    EventBus.getDefault().post(
                            new DownFileMsgEvent().setDownFilePath(unZipFile.getAbsolutePath()));
                }
            });
        }
    }

    /**
     * 下载更换的图标
     *
     * @param selectAppInfoBean
     */
    public static void downIconFile(String url, AppInfoBean selectAppInfoBean, FileDownloadCallback fileDownloadCallback) {
        ThemeUtils.initBaseTheme();
        String currentThemePath = SharedPreferencesUtil.getString(AppConstant.CurrentThemesNameSp, "");
        File saveIconFile;
        // The dialer entry is saved as launcherName.png and every other app as packageName.png in
        // the theme's icons folder. AppUtils.getSystemAppList finds the first by exact name and
        // the rest by substring; for example, package com.a.b gets icons/com.a.b.png.
        if (TextUtils.equals(selectAppInfoBean.getLauncherName(), AppConstant.DialtactsLaunchName)) {
            //特殊处理
            saveIconFile = new File(currentThemePath, AppConstant.BaseIconsFolderName + File.separator + selectAppInfoBean.getLauncherName() + ".png");
        } else {
            saveIconFile = new File(currentThemePath, AppConstant.BaseIconsFolderName + File.separator + selectAppInfoBean.getPackageName() + ".png");
        }
        HttpRequest.download(url, saveIconFile, fileDownloadCallback);
    }

    /**
     * 下载锁屏时钟文件
     *
     * @param url
     */
    public static void downLockTimeFile(String url) {
        ThemeUtils.initBaseTheme();
        String currentThemePath = SharedPreferencesUtil.getString(AppConstant.CurrentThemesNameSp, "");
        //zip下载目录
        File downDir = new File(AppConstant.BaseThemesWallpaperFolder);
        // An empty url starts nothing. Otherwise the zip goes to the wallpaper folder under its
        // URL file name and is unpacked into the lock-time folder of the current theme.
        if (!TextUtils.isEmpty(url)) {
            File saveFile = new File(downDir, StringUtils.subFileFullName(url));//全名
            if (!isInDir(downDir, saveFile)) {
                return;
            }
            //zip解压到指定路径，直接解析用锁屏时钟
            File unZipFile = new File(new File(currentThemePath), AppConstant.BaseLockTimeFolder);
            HttpRequest.download(url, saveFile, new FileDownloadCallback() {
                @Override
                public void onDone() {
                    super.onDone();
                    //文件下载完成 解压文件
                    boolean isUnZip = false;
                    try {
                        isUnZip = RxZipUtils.unzipFile(saveFile.getAbsolutePath(), unZipFile.getAbsolutePath());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // The outcome is only logged: no event is posted and the zip is kept whether
                    // or not the unzip succeeded.
                    LogUtils.logd("-- 解压：" + isUnZip + "," + unZipFile.getAbsolutePath());
                }
            });
        }
    }

    /**
     * Compares canonical paths, which resolve ".." and symbolic links. The appended separator
     * keeps a sibling from passing as inside: "/a/border2/x" does not start with "/a/border/". An
     * IOException counts as outside.
     */
    private static boolean isInDir(File dir, File file) {
        try {
            String dirPath = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(dirPath);
        } catch (IOException e) {
            return false;
        }
    }


}
