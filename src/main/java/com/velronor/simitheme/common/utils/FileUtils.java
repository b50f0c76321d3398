package com.velronor.simitheme.common.utils;

import android.text.TextUtils;

import java.io.File;

/**
 * 功能描述：文件目录操作（路径形式），具体实现见 RxFileUtils
 */
public class FileUtils {

    /**
     * 目录存在或创建成功返回 true; false when the path is empty or names a file.
     */
    public static boolean createOrExistsDir(String dirPath) {
        return !TextUtils.isEmpty(dirPath) && RxFileUtils.createOrExistsDir(new File(dirPath));
    }

    public static boolean isFileExists(String filePath) {
        return RxFileUtils.isFileExists(filePath);
    }

    public static boolean isFileExists(File file) {
        return RxFileUtils.isFileExists(file);
    }

    /**
     * 重命名: renames within the same folder. True when the name is already newName; false when
     * the file is missing or newName is taken.
     */
    public static boolean rename(File file, String newName) {
        if (!isFileExists(file) || TextUtils.isEmpty(newName)) {
            return false;
        }
        if (newName.equals(file.getName())) {
            return true;
        }
        File newFile = new File(file.getParentFile(), newName);
        return !newFile.exists() && file.renameTo(newFile);
    }
}
