package com.velronor.simitheme.common.utils;

import android.text.TextUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 功能描述：文件与目录的判断、创建、删除、复制、移动、列举
 */
public class RxFileUtils {

    //================ 判断 ================

    /**
     * False for a null or empty path.
     */
    public static boolean isFileExists(String filePath) {
        return isFileExists(getFileByPath(filePath));
    }

    public static boolean isFileExists(File file) {
        return file != null && file.exists();
    }

    /**
     * True only for an existing plain file, not for a folder.
     */
    public static boolean isFile(File file) {
        return isFileExists(file) && file.isFile();
    }

    //================ 创建 ================

    /**
     * 目录存在或创建成功返回 true; false when a file stands at that path.
     */
    public static boolean createOrExistsDir(File file) {
        return file != null && (file.exists() ? file.isDirectory() : file.mkdirs());
    }

    public static boolean createOrExistsFile(String filePath) {
        return createOrExistsFile(getFileByPath(filePath));
    }

    /**
     * 文件存在或创建成功返回 true, creating the parent folders as needed; false when a folder
     * stands at that path.
     */
    public static boolean createOrExistsFile(File file) {
        if (file == null) {
            return false;
        }
        if (file.exists()) {
            return file.isFile();
        }
        if (!createOrExistsDir(file.getAbsoluteFile().getParentFile())) {
            return false;
        }
        try {
            return file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    //================ 删除 ================

    public static boolean deleteFile(String filePath) {
        return deleteFile(getFileByPath(filePath));
    }

    /**
     * Deletes a plain file. A file that does not exist counts as deleted; a folder is not
     * deleted.
     */
    public static boolean deleteFile(File file) {
        return file != null && (!file.exists() || file.isFile() && file.delete());
    }

    /**
     * Deletes a folder with everything in it. A folder that does not exist counts as deleted.
     */
    public static boolean deleteDir(File dir) {
        if (dir == null) {
            return false;
        }
        if (!dir.exists()) {
            return true;
        }
        if (!dir.isDirectory()) {
            return false;
        }
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (!delete(file)) {
                    return false;
                }
            }
        }
        return dir.delete();
    }

    /**
     * 删除列表中的目录（含其内容）; every entry is tried, and the result is true only when all
     * are gone.
     */
    public static boolean deleteDirByList(List<File> dirList) {
        if (dirList == null) {
            return false;
        }
        boolean isAllDel = true;
        for (File dir : dirList) {
            if (!delete(dir)) {
                isAllDel = false;
            }
        }
        return isAllDel;
    }

    /**
     * 删除文件夹: removes the folder itself together with its content, not only the content.
     */
    public static boolean delAllFile(String folderPath) {
        return delete(getFileByPath(folderPath));
    }

    private static boolean delete(File file) {
        return file != null && (file.isDirectory() ? deleteDir(file) : deleteFile(file));
    }

    //================ 复制、移动、重命名 ================

    /**
     * 复制文件, creating destFile's folders. An existing destFile is replaced only when isOverwrite
     * is true; otherwise the copy fails.
     */
    public static boolean copyFile(File srcFile, File destFile, boolean isOverwrite) {
        if (!isFile(srcFile) || destFile == null) {
            return false;
        }
        if (srcFile.getAbsolutePath().equals(destFile.getAbsolutePath())) {
            return false;
        }
        if (destFile.exists() && (!isOverwrite || !deleteFile(destFile))) {
            return false;
        }
        try {
            return FileIOUtils.writeFileFromIS(destFile.getAbsolutePath(), new FileInputStream(srcFile));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 复制或移动文件: the content of srcFile replaces destFile; with isMove the source is deleted
     * after a successful copy.
     */
    public static boolean copyOrMoveFile(File srcFile, File destFile, boolean isMove) {
        if (!copyFile(srcFile, destFile, true)) {
            return false;
        }
        return !isMove || deleteFile(srcFile);
    }

    /**
     * 复制或移动文件，然后删除源文件: like copyOrMoveFile, and the source is deleted afterwards
     * in either case, so destFile ends up holding what srcFile held.
     */
    public static boolean copyOrMoveFileThenDel(File srcFile, File destFile, boolean isMove) {
        return copyOrMoveFile(srcFile, destFile, isMove) && deleteFile(srcFile);
    }

    /**
     * 复制或移动目录: copies srcDir's whole tree into destDir, merging with and replacing what is
     * there; with isMove srcDir is deleted afterwards. Fails when destDir lies inside srcDir.
     */
    public static boolean copyOrMoveDir(File srcDir, File destDir, boolean isMove) {
        if (srcDir == null || destDir == null || !srcDir.isDirectory()) {
            return false;
        }
        String srcPath = srcDir.getAbsolutePath() + File.separator;
        String destPath = destDir.getAbsolutePath() + File.separator;
        if (destPath.startsWith(srcPath)) {
            return false;
        }
        if (!createOrExistsDir(destDir)) {
            return false;
        }
        File[] files = srcDir.listFiles();
        if (files != null) {
            for (File file : files) {
                File destFile = new File(destDir, file.getName());
                boolean isSuccess = file.isDirectory()
                        ? copyOrMoveDir(file, destFile, isMove)
                        : copyOrMoveFile(file, destFile, isMove);
                if (!isSuccess) {
                    return false;
                }
            }
        }
        return !isMove || deleteDir(srcDir);
    }

    /**
     * 重命名（完整路径）: false when oldPath is missing.
     */
    public static boolean renameFile(String oldPath, String newPath) {
        File oldFile = getFileByPath(oldPath);
        File newFile = getFileByPath(newPath);
        return isFileExists(oldFile) && newFile != null && oldFile.renameTo(newFile);
    }

    //================ 列举 ================

    public static List<File> listFilesInDir(String dirPath, boolean isRecursive) {
        return listFilesInDir(getFileByPath(dirPath), isRecursive);
    }

    /**
     * 获取目录下的文件和文件夹; recursive listing adds the content of each sub folder after the
     * folder itself. A missing folder, or a file, gives an empty list, never null.
     */
    public static List<File> listFilesInDir(File dir, boolean isRecursive) {
        List<File> list = new ArrayList<>();
        if (dir == null || !dir.isDirectory()) {
            return list;
        }
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                list.add(file);
                if (isRecursive && file.isDirectory()) {
                    list.addAll(listFilesInDir(file, true));
                }
            }
        }
        return list;
    }

    //================ 大小 ================

    /**
     * Size in bytes of a file, or of everything inside a folder; 0 when the path is missing.
     */
    public static long getFileAllSize(String filePath) {
        return getFileAllSize(getFileByPath(filePath));
    }

    private static long getFileAllSize(File file) {
        if (!isFileExists(file)) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                size += getFileAllSize(child);
            }
        }
        return size;
    }

    /**
     * 字节数转合适单位, for example 1536 gives "1.500KB".
     */
    public static String byte2FitSize(long byteNum) {
        if (byteNum < 1024) {
            return String.format(Locale.getDefault(), "%dB", byteNum);
        } else if (byteNum < 1024L * 1024) {
            return String.format(Locale.getDefault(), "%.3fKB", byteNum / 1024.0);
        } else if (byteNum < 1024L * 1024 * 1024) {
            return String.format(Locale.getDefault(), "%.3fMB", byteNum / (1024.0 * 1024));
        } else {
            return String.format(Locale.getDefault(), "%.3fGB", byteNum / (1024.0 * 1024 * 1024));
        }
    }

    //================ 关闭 ================

    /**
     * Closes each non-null argument, ignoring errors.
     */
    public static void closeIO(Closeable... closeables) {
        if (closeables == null) {
            return;
        }
        for (Closeable closeable : closeables) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private static File getFileByPath(String filePath) {
        return TextUtils.isEmpty(filePath) ? null : new File(filePath);
    }
}
