package com.velronor.simitheme.common.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * 功能描述：短提示，可在任意线程调用
 */
public class ToastUtils {

    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    /**
     * Shows at once on the main thread; from any other thread the toast is posted to the main
     * looper.
     */
    public static void showToast(final String msg) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(Utils.getContext(), msg, Toast.LENGTH_SHORT).show();
        } else {
            sMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(Utils.getContext(), msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    public static void showToast(int resId) {
        showToast(Utils.getContext().getString(resId));
    }
}
