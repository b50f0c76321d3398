/*
 * Describes one unpacked theme on disk: its extraction path, its parent folder path, the preview
 * image files and the parsed theme details. getPreviewCover picks which preview image stands for
 * the theme, preferring the unlock preview.
 */
package com.velronor.simitheme.ui.bean;

import com.velronor.simitheme.app.AppConstant;

import java.io.File;
import java.util.Iterator;
import java.util.List;

/**
 * 配色文件 实体
 */
public class HwThemeListBean extends BaseBean {
    private String  themePath;//配色解压路径
    private List<File>  previewFileList;//预览图文件
    private HwTheme mHwTheme;
    private String    themeParentPath;//父页面路径，提供同意配色删除

    public String getThemePath() {
        return themePath;
    }

    public HwThemeListBean setThemePath(String themePath) {
        this.themePath = themePath;
        return this;
    }
    public List<File> getPreviewFileList() {
        return previewFileList;
    }

    public HwThemeListBean setPreviewFileList(List<File> previewFileList) {
        this.previewFileList = previewFileList;
        return this;
    }

    public HwTheme getHwTheme() {
        return mHwTheme;
    }

    public HwThemeListBean setHwTheme(HwTheme hwTheme) {
        mHwTheme = hwTheme;
        return this;
    }

    /**
     * 搜索解锁预览图，找不到则取第一张
     */
    public String getPreviewCover() {
        // A null list and an empty list both return an empty string, so the first-file fallback
        // below is reached only when at least one file exists.
        if (previewFileList != null && previewFileList.size() > 0) {
            Iterator<File> iterator = previewFileList.iterator();
            while (iterator.hasNext()) {
                File previewFile = iterator.next();
                // A substring test on the file name, where the first match in list order wins; for
                // example, with three files where only the second name contains the constant, the
                // second file's path is returned.
                if (previewFile.getName().contains(AppConstant.BaseThemesPreviewUnlockName)) {
                    return previewFile.getAbsolutePath();
                }
            }
        } else {
            return "";
        }
        // Reached only when no name matched, so with the same three files but no match, the first
        // file's path is returned.
        return previewFileList.get(0).getAbsolutePath();
    }

    public String getThemeParentPath() {
        return themeParentPath;
    }

    public HwThemeListBean setThemeParentPath(String themeParentPath) {
        this.themeParentPath = themeParentPath;
        return this;
    }

    @Override
    public String toString() {
        return "HwThemeListBean{" +
                "themePath='" + themePath + '\'' +
                "themeParentPath='" + themeParentPath + '\'' +
                ", previewFileList=" + previewFileList +
                ", mHwTheme=" + mHwTheme +
                '}';
    }
}
