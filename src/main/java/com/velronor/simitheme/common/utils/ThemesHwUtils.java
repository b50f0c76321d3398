/*
 * Scans the system themes folder for theme packages and for their unpacked data in a .cache
 * subfolder, and turns each matched pair into an HwThemeListBean. getHwThemeListData wraps that
 * scan in an Observable, so each subscription reruns it and emits a single list.
 */
package com.velronor.simitheme.common.utils;

import android.text.TextUtils;

import com.velronor.simitheme.app.AppConstant;
import com.velronor.simitheme.base.rx.RxSchedulers;
import com.velronor.simitheme.ui.bean.HwTheme;
import com.velronor.simitheme.ui.bean.HwThemeListBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class ThemesHwUtils {
    /**
     * 获取系统主题列表
     *
     * @return S
     */
    private static List<HwThemeListBean> getHwThemeList() {
        // Returns an empty list when the system themes folder does not exist.
        List<HwThemeListBean> hwThemeBeanList = new ArrayList<>();
        String hwFolderPath = AppConstant.SystemThemesFolderPath;
        if (RxFileUtils.isFileExists(hwFolderPath)){
            List<File> cacheFileList = RxFileUtils.listFilesInDir(AppConstant.SystemThemesFolderPath+File.separator+".cache",false);
            List<File> hwThemeFileList = RxFileUtils.listFilesInDir(AppConstant.SystemThemesFolderPath,false);
            // A cache entry counts only if its name contains ".hwt" and a top-level entry has the
            // same name. The package path comes from the top-level entry, while the parsed config
            // and preview files come from the cache entry. A bean is made for each cache entry but
            // added only on a match, and the break stops at the first match, so each cache entry
            // yields at most one bean.
            for(File cacheFile : cacheFileList){
                HwThemeListBean hwThemeListBean = new HwThemeListBean();
                for(File hwFile : hwThemeFileList){
                    if (TextUtils.equals(hwFile.getName(),cacheFile.getName()) && cacheFile.getName().contains(".hwt")){
                        LogUtils.logd("----- 华为："+hwFile.getAbsolutePath()+","+RxFileUtils.byte2FitSize(RxFileUtils.getFileAllSize(hwFile.getAbsolutePath())));
                        String hwPath = hwFile.getAbsolutePath();
                        String cachePath = cacheFile.getAbsolutePath();
                        hwThemeListBean.setThemePath(hwPath);
                        hwThemeListBean.setThemeParentPath(hwFile.getParent());
                        HwTheme hwTheme =  XmlUtils.parseConfig(cachePath);
                        hwThemeListBean.setHwTheme(hwTheme);

                        List<File> hwPreviewList = RxFileUtils.listFilesInDir(new File(cachePath, AppConstant.BasePreviewFolderName),false);
                        hwThemeListBean.setPreviewFileList(hwPreviewList);
                        hwThemeBeanList.add(hwThemeListBean);
                        break;
                    }
                }
            }

        }
        return hwThemeBeanList;
    }

    /**
     * 获取数据
     *
     * @return observable
     */
    public static Observable<List<HwThemeListBean>> getHwThemeListData() {
        return Observable.create(new Observable.OnSubscribe<List<HwThemeListBean>>() {
            @Override
            public void call(Subscriber<? super List<HwThemeListBean>> subscriber) {
                // The scan runs only when subscribed, under the schedulers that io_main applies,
                // and emits one list before completing.
                subscriber.onNext(getHwThemeList());
                subscriber.onCompleted();
            }
        }).compose(RxSchedulers.<List<HwThemeListBean>>io_main());

    }
}
