package com.velronor.simitheme.app;

import android.app.Activity;
import android.content.Context;
import android.os.Process;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Keeps the open activities in a stack so that the whole app can be closed at once.
 */
public class AppManager {
    private static Stack<Activity> sActivityStack;
    private static AppManager sAppManager;

    private AppManager() {
    }

    public static AppManager getAppManager() {
        if (sAppManager == null) {
            sAppManager = new AppManager();
            sActivityStack = new Stack<>();
        }
        return sAppManager;
    }

    /**
     * 添加Activity到堆栈
     */
    public void addActivity(Activity activity) {
        sActivityStack.add(activity);
    }

    /**
     * 从堆栈移除Activity
     */
    public void removeActivity(Activity activity) {
        sActivityStack.remove(activity);
    }

    /**
     * 退出应用程序
     * Finishes every tracked activity that is still open, then ends the process unless
     * isBackground asks to keep it running. Activities that finished without leaving the stack
     * are skipped.
     */
    public void AppExit(Context context, boolean isBackground) {
        // A copy, because an activity may leave the stack from its onDestroy meanwhile.
        for (Activity activity : new ArrayList<>(sActivityStack)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        sActivityStack.clear();
        if (!isBackground) {
            Process.killProcess(Process.myPid());
        }
    }
}
