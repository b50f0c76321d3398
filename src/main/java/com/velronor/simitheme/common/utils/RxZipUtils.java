package com.velronor.simitheme.common.utils;

import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collection;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * 功能描述：zip 压缩与解压
 */
public class RxZipUtils {


    /**
     * 解压文件: unpacks every entry of the zip into destDirPath, creating it and replacing files of
     * the same name. Returns true once the whole archive is unpacked. An entry whose name would
     * land outside destDirPath (such as "../x") stops the unzip with an IOException.
     */
    public static boolean unzipFile(String zipFilePath, String destDirPath) throws IOException {
        if (TextUtils.isEmpty(zipFilePath) || TextUtils.isEmpty(destDirPath)) {
            return false;
        }
        File destDir = new File(destDirPath);
        if (!RxFileUtils.createOrExistsDir(destDir)) {
            return false;
        }
        String destCanonicalPath = destDir.getCanonicalPath();
        ZipInputStream zis = null;
        try {
            zis = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipFilePath)));
            ZipEntry entry;
            while ((entry = zis.getNextEntry()) != null) {
                File entryFile = new File(destDir, entry.getName());
                String entryCanonicalPath = entryFile.getCanonicalPath();
                if (!entryCanonicalPath.equals(destCanonicalPath)
                        && !entryCanonicalPath.startsWith(destCanonicalPath + File.separator)) {
                    throw new IOException("zip entry outside the destination: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    if (!RxFileUtils.createOrExistsDir(entryFile)) {
                        return false;
                    }
                } else {
                    if (!RxFileUtils.createOrExistsDir(entryFile.getParentFile())) {
                        return false;
                    }
                    OutputStream os = new BufferedOutputStream(new FileOutputStream(entryFile));
                    try {
                        FileIOUtils.copy(zis, os);
                    } finally {
                        RxFileUtils.closeIO(os);
                    }
                }
                zis.closeEntry();
            }
            return true;
        } finally {
            RxFileUtils.closeIO(zis);
        }
    }

    /**
     * 批量压缩文件: each listed file or folder becomes an entry at the archive root, folders with
     * their whole content. comment, when not empty, is the archive comment. Returns false when
     * anything cannot be read or written.
     */
    public static boolean zipFiles(Collection<File> srcFiles, File zipFile, String comment) {
        if (srcFiles == null || zipFile == null) {
            return false;
        }
        if (!RxFileUtils.createOrExistsFile(zipFile)) {
            return false;
        }
        ZipOutputStream zos = null;
        try {
            zos = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(zipFile)));
            for (File srcFile : srcFiles) {
                if (!zipFile(srcFile, "", zos)) {
                    return false;
                }
            }
            if (!TextUtils.isEmpty(comment)) {
                zos.setComment(comment);
            }
            zos.finish();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            RxFileUtils.closeIO(zos);
        }
    }

    /**
     * Adds srcFile under rootPath; a folder adds a "name/" entry and then its children.
     */
    private static boolean zipFile(File srcFile, String rootPath, ZipOutputStream zos) throws IOException {
        if (!RxFileUtils.isFileExists(srcFile)) {
            return false;
        }
        String entryName = rootPath + srcFile.getName();
        if (srcFile.isDirectory()) {
            zos.putNextEntry(new ZipEntry(entryName + "/"));
            zos.closeEntry();
            File[] files = srcFile.listFiles();
            if (files != null) {
                for (File file : files) {
                    if (!zipFile(file, entryName + "/", zos)) {
                        return false;
                    }
                }
            }
        } else {
            InputStream is = null;
            try {
                is = new BufferedInputStream(new FileInputStream(srcFile));
                zos.putNextEntry(new ZipEntry(entryName));
                FileIOUtils.copy(is, zos);
                zos.closeEntry();
            } finally {
                RxFileUtils.closeIO(is);
            }
        }
        return true;
    }
}
