package com.velronor.simitheme.app;

import android.app.Application;

import com.velronor.simitheme.gen.DaoMaster;
import com.velronor.simitheme.gen.DaoSession;

/**
 * The application named in the manifest. It keeps itself in a static field for the classes that
 * have no Context of their own, and holds the one greenDAO session of the app.
 */
public class BaseApplication extends Application {
    /**
     * 数据库名称
     */
    private static final String DB_NAME = "simitheme.db";

    private static BaseApplication sBaseApplication;

    private DaoSession mDaoSession;

    @Override
    public void onCreate() {
        super.onCreate();
        sBaseApplication = this;
    }

    /**
     * Null until the application's onCreate has run.
     */
    public static BaseApplication getAppContext() {
        return sBaseApplication;
    }

    /**
     * 获取DaoSession
     * The database is opened on the first call, which may come from an io thread.
     */
    public synchronized DaoSession getDaoSession() {
        if (mDaoSession == null) {
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, DB_NAME);
            mDaoSession = new DaoMaster(helper.getWritableDb()).newSession();
        }
        return mDaoSession;
    }
}
