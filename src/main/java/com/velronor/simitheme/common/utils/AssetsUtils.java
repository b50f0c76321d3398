package com.velronor.simitheme.common.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;

/**
 * 功能描述：拷贝 assets 文件夹到 SD 卡。
 * getInstance keeps the application context. Each copyAssetsToSD runs in the background and
 * returns its own AssetsUtils, whose callback hears about that copy only, so two copies started
 * back to back each report to the callback set on their own return value. Callbacks run on the
 * main thread, also when the copy ends before the callback is set.
 */
public class AssetsUtils {

    private static volatile AssetsUtils sInstance;

    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    private final Context mContext;

    /**
     * State of the copy this instance was returned for; guarded by this.
     */
    private FileOperateCallback mCallback;
    private boolean isFinished;
    private boolean isDelivered;
    private String mError;

    private AssetsUtils(Context context) {
        mContext = context;
    }

    public static AssetsUtils getInstance(Context context) {
        if (sInstance == null) {
            synchronized (AssetsUtils.class) {
                if (sInstance == null) {
                    Context appContext = context.getApplicationContext();
                    sInstance = new AssetsUtils(appContext != null ? appContext : context);
                }
            }
        }
        return sInstance;
    }

    /**
     * 拷贝 assets 下 assetDir 文件夹中的文件（含子文件夹）到 外部存储/sdRelativeDir, replacing
     * files of the same name. The copy starts at once in the background; set the callback on
     * the returned object.
     */
    public AssetsUtils copyAssetsToSD(final String assetDir, final String sdRelativeDir) {
        final AssetsUtils copy = new AssetsUtils(mContext);
        new Thread(new Runnable() {
            @Override
            public void run() {
                File destDir = new File(Environment.getExternalStorageDirectory(), sdRelativeDir);
                String error;
                try {
                    AssetManager assetManager = mContext.getAssets();
                    String[] names = assetManager.list(assetDir);
                    if (names == null || names.length == 0) {
                        error = "no assets in " + assetDir;
                    } else {
                        copyDir(assetManager, assetDir, names, destDir);
                        error = null;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    error = e.toString();
                }
                LogUtils.logd("-- copyAssetsToSD " + assetDir + " -> " + destDir + ":" + (error == null ? "ok" : error));
                copy.finish(error);
            }
        }, "AssetsUtils-" + assetDir).start();
        return copy;
    }

    public void setFileOperateCallback(FileOperateCallback callback) {
        synchronized (this) {
            mCallback = callback;
            deliver();
        }
    }

    private void copyDir(AssetManager assetManager, String assetPath, String[] names, File destDir) throws IOException {
        if (!RxFileUtils.createOrExistsDir(destDir)) {
            throw new IOException("cannot create " + destDir);
        }
        for (String name : names) {
            String childPath = assetPath + "/" + name;
            File destFile = new File(destDir, name);
            // A name that lists children is a folder; a plain file lists none.
            String[] children = assetManager.list(childPath);
            if (children != null && children.length > 0) {
                copyDir(assetManager, childPath, children, destFile);
            } else if (!FileIOUtils.writeFileFromIS(destFile.getAbsolutePath(), assetManager.open(childPath))) {
                throw new IOException("cannot write " + destFile);
            }
        }
    }

    private synchronized void finish(String error) {
        isFinished = true;
        mError = error;
        deliver();
    }

    /**
     * Posts the result once, as soon as the copy has ended and a callback is set. Called with
     * the lock held.
     */
    private void deliver() {
        if (!isFinished || mCallback == null || isDelivered) {
            return;
        }
        isDelivered = true;
        final FileOperateCallback callback = mCallback;
        final String error = mError;
        sMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (error == null) {
                    callback.onSuccess();
                } else {
                    callback.onFailed(error);
                }
            }
        });
    }

    public interface FileOperateCallback {
        void onSuccess();

        void onFailed(String error);
    }
}
