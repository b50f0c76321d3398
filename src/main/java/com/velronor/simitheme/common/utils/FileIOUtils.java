package com.velronor.simitheme.common.utils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 功能描述：文件读写
 */
public class FileIOUtils {

    private static final int BUFFER_SIZE = 8192;

    /**
     * Writes the whole stream into filePath, replacing any earlier content, and creates the parent
     * folders it needs. Both streams are closed. Returns false when the file cannot be written.
     */
    public static boolean writeFileFromIS(String filePath, InputStream is) {
        if (filePath == null || is == null) {
            RxFileUtils.closeIO(is);
            return false;
        }
        File file = new File(filePath);
        if (!RxFileUtils.createOrExistsFile(file)) {
            RxFileUtils.closeIO(is);
            return false;
        }
        OutputStream os = null;
        try {
            os = new BufferedOutputStream(new FileOutputStream(file, false));
            copy(is, os);
            os.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            RxFileUtils.closeIO(is, os);
        }
    }

    /**
     * Copies the rest of is into os; neither stream is closed.
     */
    static void copy(InputStream is, OutputStream os) throws IOException {
        byte[] buffer = new byte[BUFFER_SIZE];
        int len;
        while ((len = is.read(buffer)) != -1) {
            os.write(buffer, 0, len);
        }
    }
}
