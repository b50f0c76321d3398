/*
 * Lists the user's own themes from the mine folder under the system temp path, one MineBean per
 * entry. The list is offered as an Observable that rescans on each subscription.
 */
package com.velronor.simitheme.common.utils;

import com.velronor.simitheme.app.AppConstant;
import com.velronor.simitheme.base.rx.RxSchedulers;
import com.velronor.simitheme.ui.bean.HwTheme;
import com.velronor.simitheme.ui.bean.MineBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class ThemesMineUtils {
    /**
     * 获取Mine list
     */
    private static List<MineBean> getMineList() {
        List<MineBean> mineBeanList = new ArrayList<>();
        String basePath = AppConstant.BaseSystemTempFolderPath+ File.separator +AppConstant.BaseMineFolderName;
        // Returns an empty list when the mine folder does not exist.
        if (RxFileUtils.isFileExists(basePath)) {
            List<File> themeFolderList = RxFileUtils.listFilesInDir(basePath,false);
            for (File file : themeFolderList) {
                // Unlike the inbox list, the bean keeps the entry folder itself as its path, while
                // config and previews come from the BaseThemesName folder inside it.
                String themesPath = file.getAbsolutePath() + File.separator + AppConstant.BaseThemesName;
                MineBean mineBean = new MineBean();
                mineBean.setMinePath(file.getAbsolutePath());
                HwTheme hwTheme = XmlUtils.parseConfig(themesPath);
                mineBean.setHwTheme(hwTheme);
                // parseConfig must return a theme, because its time is read right away.
                mineBean.setTime(hwTheme.getTime());
                List<File> previewList = RxFileUtils.listFilesInDir(new File(themesPath,AppConstant.BasePreviewFolderName),false);
                mineBean.setPreviewList(previewList);
                LogUtils.logd("-- mineBean:"+mineBean.toString());
                mineBeanList.add(mineBean);
            }
        }
        return mineBeanList;
    }

    /**
     * 获取数据
     *
     * @return observable
     */
    public static Observable<List<MineBean>> getMineListData() {
        return Observable.create(new Observable.OnSubscribe<List<MineBean>>() {
            @Override
            public void call(Subscriber<? super List<MineBean>> subscriber) {
                // Emits the freshly scanned list once, then completes.
                subscriber.onNext(getMineList());
                subscriber.onCompleted();
            }
        }).compose(RxSchedulers.io_main());

    }
}
