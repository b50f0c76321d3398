/*
 * Lists themes stored in the inbox folder under the system temp path, one InboxBean per entry. It
 * exposes that list through an Observable and also reports the number of entries.
 */
package com.velronor.simitheme.common.utils;

import com.velronor.simitheme.app.AppConstant;
import com.velronor.simitheme.base.rx.RxSchedulers;
import com.velronor.simitheme.ui.bean.HwTheme;
import com.velronor.simitheme.ui.bean.InboxBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class ThemesInboxUtils {

    /**
     * 获取Inbox list
     */
    private static List<InboxBean> getInboxList() {
        String basePath = AppConstant.BaseSystemTempFolderPath + File.separator + AppConstant.BaseInBoxFolderName;
        List<InboxBean> inboxList = new ArrayList<>();
        // Returns an empty list when the inbox folder does not exist.
        if (RxFileUtils.isFileExists(basePath)) {
            List<File> themeFolderList = RxFileUtils.listFilesInDir(basePath, false);
            for (File file : themeFolderList) {
                InboxBean inboxBean = new InboxBean();
                // The bean's path points at the BaseThemesName folder inside each entry; config,
                // time and wallpaper are all read from there.
                inboxBean.setInboxPath(file.getAbsolutePath() + File.separator + AppConstant.BaseThemesName);
                HwTheme hwTheme = XmlUtils.parseConfig(inboxBean.getInboxPath());
                inboxBean.setHwTheme(hwTheme);
                // parseConfig must return a theme here, since its time is read with no null check.
                inboxBean.setTime(hwTheme.getTime());
                String wallpaperPath = inboxBean.getInboxPath() + File.separator + AppConstant.BaseWallpaperFolderName + File.separator + AppConstant.BaseThemesHomeWallpaperName;
                // The wallpaper path is set only when the home wallpaper file exists; otherwise
                // the bean keeps its default.
                if (RxFileUtils.isFileExists(wallpaperPath)) {
                    inboxBean.setWallpaperPath(wallpaperPath);
                }
                inboxBean.setFirstLoadPic(true);
                LogUtils.logd("-- inboxBean:"+inboxBean.toString());
                inboxList.add(inboxBean);
            }
        }
        return inboxList;
    }

    /**
     * 获取数据
     *
     * @return observable
     */
    public static Observable<List<InboxBean>> getInboxListData() {
        return Observable.create(new Observable.OnSubscribe<List<InboxBean>>() {
            @Override
            public void call(Subscriber<? super List<InboxBean>> subscriber) {
                // Runs the folder scan on subscription, emits one list and then completes.
                subscriber.onNext(getInboxList());
                subscriber.onCompleted();
            }
        }).compose(RxSchedulers.io_main());

    }

    public static String getInboxCount(){
        // Counts every entry listed in the inbox folder, the same entries getInboxList turns into
        // beans, and returns the count as text.
        List<File> fileList = RxFileUtils.listFilesInDir(AppConstant.BaseSystemTempFolderPath + File.separator + AppConstant.BaseInBoxFolderName,false);
        return String.valueOf(fileList.size());
    }
}
