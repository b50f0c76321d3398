/*
 * Supplies a Toast whose view is the view_toast layout, reusing one static Toast across calls.
 */
package com.velronor.simitheme.common.utils;

import android.content.Context;
import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.velronor.simitheme.R;

/**
 * @Desc 自定义样式Toast
 */
public class RxToastUtils {
    /**
     * Created once, with the first caller's context, and kept in this static field; later calls
     * only swap its view and duration.
     */
    private static Toast currentToast;

    /**
     * The caller must call show() on the returned Toast; nothing is shown here.
     */
    @CheckResult
    public static Toast success(@NonNull Context context) {
        return custom(context);
    }

    @CheckResult
    private static Toast custom(@NonNull Context context) {
            if (currentToast == null){
                currentToast = new Toast(context);
            }

            // A fresh view is inflated on every call and replaces the previous one.
            View toastView = LayoutInflater.from(context).inflate(R.layout.view_toast, null);
            currentToast.setView(toastView);
            currentToast.setDuration(Toast.LENGTH_SHORT);
            return currentToast;
    }
}
