/*
 * Reads installed and launchable apps from the PackageManager reached through Utils.getContext()
 * and wraps each one as an AppInfoBean. getLaunchAppList and getSystemAppList come from a
 * MAIN/LAUNCHER activity query, so they hold one entry per launcher activity rather than per
 * package. getSystemAppList is the main path: it loads an optional border image and the current
 * theme's icons folder, then splits launchable apps into a system list and a customer list. It
 * then points each bean at a matching icon file and finally sets each bean's network-icon flag
 * from the IconConfigBean records in GreenDao. All inputs are read from preferences, files and the
 * database at call time.
 */
package com.velronor.simitheme.common.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.velronor.simitheme.app.AppConstant;
import com.velronor.simitheme.app.BaseApplication;
import com.velronor.simitheme.ui.bean.AppInfoBean;
import com.velronor.simitheme.ui.bean.IconAppBean;
import com.velronor.simitheme.ui.bean.IconConfigBean;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class AppUtils {
    /**
     * 获取已安装的APP列表
     */
    public static List<AppInfoBean> getLocalAppInfo() {
        // Works in two passes: the launcher query gives the set of packages that have a
        // MAIN/LAUNCHER activity, then each installed application is kept only if its package is
        // in that set. A package with several launcher activities therefore appears once, with the
        // label and icon of its ApplicationInfo.
        PackageManager pm = Utils.getContext().getPackageManager();
        List<ApplicationInfo> appInfos = pm.getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES);
        List<AppInfoBean> appInfoBeanList = new ArrayList<>();
        Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
        resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> resolveinfoList = Utils.getContext().getPackageManager()
                .queryIntentActivities(resolveIntent, 0);
        // A set makes each membership check constant time and collapses packages that have more
        // than one launcher activity.
        Set<String> allowPackages = new HashSet<>();
        for (ResolveInfo resolveInfo : resolveinfoList) {
            allowPackages.add(resolveInfo.activityInfo.packageName);
        }
        for (ApplicationInfo app : appInfos) {
            //只保留有启动入口的应用
            if (allowPackages.contains(app.packageName)) {
                AppInfoBean appInfoBean = new AppInfoBean();
                appInfoBean.setAppName(app.loadLabel(pm).toString()).setImage(app.loadIcon(pm))
                        .setApplicationInfo(app);
                appInfoBeanList.add(appInfoBean);
            }
        }
        return appInfoBeanList;
    }


    public static ArrayList<AppInfoBean> getAppInfo() {
        // Unlike getLocalAppInfo, there is no launcher filter: every installed application gets a
        // bean with only name and image set, and no ApplicationInfo is attached.
        PackageManager packageManager = Utils.getContext().getPackageManager();
        List<ApplicationInfo> apps = packageManager.getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES);
        ArrayList<AppInfoBean> infos = new ArrayList<>();
        for (ApplicationInfo info : apps) {
            AppInfoBean appInfo = new AppInfoBean();
            appInfo.setAppName(info.loadLabel(packageManager).toString());
            appInfo.setImage(info.loadIcon(packageManager));
            infos.add(appInfo);
        }
        return infos;
    }

    /**
     * 检测应用在手机中是否存在
     *
     * @param context     上下文
     * @param packageStr 应用包名
     * @return true 存在 false 不存在
     */
    public static boolean isAppInstalled(Context context, String packageStr) {
        PackageInfo packageInfo;
        try {
            // An unknown package throws NameNotFoundException, which is caught and turned into
            // false; any returned info means true.
            packageInfo = context.getPackageManager().getPackageInfo(packageStr, 0);
        } catch (PackageManager.NameNotFoundException e) {
            packageInfo = null;
            e.printStackTrace();
        }
        if (packageInfo == null) {
            return false;
        } else {
            return true;
        }
    }


    /**
     * Gives one bean per launcher activity, so a package with two launcher activities yields two
     * beans with the same package name but different launcher names. Icon and label come from the
     * activity, not the application.
     */
    public static List<AppInfoBean> getLaunchAppList() {
        PackageManager packageManager = Utils.getContext().getPackageManager();
        Intent launcherIntent = new Intent(Intent.ACTION_MAIN);
        launcherIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> resolveInfoList = packageManager.queryIntentActivities(launcherIntent, 0);
        Iterator<ResolveInfo> iterator = null;
        ArrayList<AppInfoBean> appList = new ArrayList<>();
        if (resolveInfoList.size() != 0) {
            iterator = resolveInfoList.iterator();
        }
        while (iterator.hasNext()) {
            ResolveInfo resolveInfo = iterator.next();
            AppInfoBean appBean = new AppInfoBean();
            appBean.setIcon(resolveInfo.activityInfo.loadIcon(packageManager));
            appBean.setName(resolveInfo.activityInfo.loadLabel(packageManager).toString());
            appBean.setPackageName(resolveInfo.activityInfo.packageName);
            // publicSourceDir, the path of the installed APK, is stored in the dataDir field.
            appBean.setDataDir(resolveInfo.activityInfo.applicationInfo.publicSourceDir);
            appBean.setLauncherName(resolveInfo.activityInfo.name);
            String pkgName = resolveInfo.activityInfo.packageName;
            PackageInfo packageInfo;
            try {
                packageInfo = Utils.getContext().getPackageManager().getPackageInfo(pkgName, 0);

                // Tests the FLAG_SYSTEM bit; non-system apps leave sysApp at the bean's default.
                boolean isSystemApp = (packageInfo.applicationInfo.flags & packageInfo.applicationInfo.FLAG_SYSTEM) > 0;//判断是否为系统应用
                if (isSystemApp) {
                    appBean.setSysApp(true);
                }
            } catch (PackageManager.NameNotFoundException e) {
                // A failed lookup still adds the bean, just without the system flag.
                e.printStackTrace();
            }
            appList.add(appBean);
        }
        return appList;
    }

    /**
     * 获取所有系统版本应用
     *
     * @return
     */
    public static IconAppBean getSystemAppList() {
        // The steps run in a fixed order: border and icon files, bean creation, the system and
        // customer split with top-up, icon paths, and last the network flags. The flag step only
        // touches beans that already have an icon path, and reordering the icon loops changes
        // which file wins for a bean.
        LogUtils.logd("-- 获取系统");
        //Icon配置文件
        ThemeUtils.parseIconsFile();

        // An empty value or a missing file leaves drawable null, and each bean then gets its
        // activity's own launcher icon.
        String currentThemeSelectBorder = SharedPreferencesUtil.getString(AppConstant.CurrentThemesSelectBorderClip, "");
        //框
        Drawable drawable = null;
        if (!TextUtils.isEmpty(currentThemeSelectBorder)) {
            if (FileUtils.isFileExists(currentThemeSelectBorder)) {
                try {
                    FileInputStream fis = new FileInputStream(currentThemeSelectBorder);
                    Bitmap bitmap = BitmapFactory.decodeStream(fis);
                    fis.close();
                    // When decoded, this single drawable instance becomes the icon of every bean,
                    // replacing all launcher icons.
                    drawable = new BitmapDrawable(BaseApplication.getAppContext().getResources(), bitmap);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }


        String currentThemePath = SharedPreferencesUtil.getString(AppConstant.CurrentThemesNameSp, "");
        // The icons folder of the current theme directory; its file names are matched against
        // package and launcher names below.
        File iconsFile = new File(currentThemePath, AppConstant.BaseIconsFolderName);
        List<File> iconsFileList = RxFileUtils.listFilesInDir(iconsFile, false);

        IconAppBean iconAppBean = new IconAppBean();
        List<AppInfoBean> systemAppList = new ArrayList<>();
        List<AppInfoBean> customerAppList = new ArrayList<>();
        // tempAppList keeps every launchable bean; customerAppList starts as a copy of it and
        // loses each bean moved into systemAppList.
        List<AppInfoBean> tempAppList = new ArrayList<>();

        PackageManager packageManager = Utils.getContext().getPackageManager();
        Intent launcherIntent = new Intent(Intent.ACTION_MAIN);
        launcherIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> resolveInfoList = packageManager.queryIntentActivities(launcherIntent, 0);
        Iterator<ResolveInfo> iterator = null;
        if (resolveInfoList.size() != 0) {
            iterator = resolveInfoList.iterator();
        }
        while (iterator.hasNext()) {
            ResolveInfo resolveInfo = iterator.next();
            AppInfoBean appBean = new AppInfoBean();
            if (drawable != null) {
                //默认框
                appBean.setIcon(drawable);
            } else {
                //系统默认
                appBean.setIcon(resolveInfo.activityInfo.loadIcon(packageManager));
            }
            appBean.setName(resolveInfo.activityInfo.loadLabel(packageManager).toString());
            appBean.setPackageName(resolveInfo.activityInfo.packageName);
            appBean.setDataDir(resolveInfo.activityInfo.applicationInfo.publicSourceDir);
            appBean.setLauncherName(resolveInfo.activityInfo.name);
            String pkgName = resolveInfo.activityInfo.packageName;
            PackageInfo packageInfo;
            try {
                packageInfo = Utils.getContext().getPackageManager().getPackageInfo(pkgName, 0);

                boolean isSystemApp = (packageInfo.applicationInfo.flags & packageInfo.applicationInfo.FLAG_SYSTEM) > 0;//判断是否为系统应用
                if (isSystemApp) {
                    appBean.setSysApp(true);
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            LogUtils.logd("== 应用:" + appBean.toString());
            tempAppList.add(appBean);
        }
        customerAppList.addAll(tempAppList);

        //systemAppList
        String[] systemApp = AppConstant.getSystemPackage().toArray(new String[0]);
        // The outer loop follows the configured package order, so systemAppList is ordered by that
        // configuration and not by the launcher query. A configured package with two launcher
        // activities adds both beans; for example, a config [P, Q] where P has two activities
        // gives [P1, P2, Q].
        for (String packStr : systemApp) {
            for (AppInfoBean appInfoBean : tempAppList) {
                if (TextUtils.equals(packStr, appInfoBean.getPackageName())) {
                    systemAppList.add(appInfoBean);//按照配置的类型放进去
                    customerAppList.remove(appInfoBean);
                }
            }
        }


        // Tops the system list up to eight. With 5 configured matches reduceSize is 3, and the
        // first 3 customer beans move over only if the customer list holds at least 4. With 3 or
        // fewer, nothing moves and the system list stays at 5.
        if (systemAppList.size() < 8) {
            int reduceSize = 8 - systemAppList.size();
            if (customerAppList.size() > reduceSize) {
                for (int i = 0; i < reduceSize; i++) {
                    //每次移走列表首项
                    AppInfoBean appInfoBean = customerAppList.get(0);
                    // Index 0 is read on each pass because the removal below shifts the next bean
                    // to the front.
                    systemAppList.add(appInfoBean);
                    customerAppList.remove(appInfoBean);
                }
            }
        }


        //系统 - 设置切换主题图片
        for (File file : iconsFileList) {
            // Matches by substring, so a file whose name contains the package anywhere counts, and
            // when several files match a bean the last in listing order wins. Files whose names
            // contain the dialer launcher name are left to the exact-name loop below.
            for (AppInfoBean appInfoBean : systemAppList) {
                if (file.getName().contains(appInfoBean.getPackageName())) {
                    if (!file.getName().contains(AppConstant.DialtactsLaunchName)) {
                        appInfoBean.setSelectIconPhoto(file.getAbsolutePath());
                        appInfoBean.setNetSelectIcon(false);
                        // A bean whose launcher name is the dialer launcher name has its path
                        // cleared, so only the exact launcherName.png match below can give it an
                        // icon.
                        if (TextUtils.equals(appInfoBean.getLauncherName(), AppConstant.DialtactsLaunchName)) {
                            //默认框
                            appInfoBean.setSelectIconPhoto("");
                        }
                    }
                }
            }
        }

        for (File file : iconsFileList) {
            for (AppInfoBean appInfoBean : systemAppList) {
                // Matches exactly on launcherName + ".png", the name
                // FileDownloadUtils.downIconFile gives the dialer icon. Because this loop runs
                // after the substring loop, it overrides what that loop set.
                if (file.getName().equals(appInfoBean.getLauncherName() + ".png")) {
                    LogUtils.logd("-- 拨号:" + file.getName() + "," + appInfoBean.toString());
                    appInfoBean.setSelectIconPhoto(file.getAbsolutePath());
                    appInfoBean.setNetSelectIcon(false);
                }
            }
        }

        //普通 - 设置切换主题图片
        for (AppInfoBean appInfoBean : customerAppList) {
            // For customer beans the first matching file wins because of the break, unlike the
            // system loop, where the last match wins.
            for (File file : iconsFileList) {
                if (file.getName().contains(appInfoBean.getPackageName())) {
                    appInfoBean.setSelectIconPhoto(file.getAbsolutePath());
                    appInfoBean.setNetSelectIcon(false);
                    break;
                }
            }
        }


        // Beans without an icon path are skipped and keep their flag; beans with no matching
        // record keep the false set by the icon loops.
        List<IconConfigBean> iconConfigList = GreenDaoIconConfigUtils.getInstance().getIconConfigList();
        //判断配置的官网框开关
        for (AppInfoBean appInfoBean : systemAppList) {
            if (!TextUtils.isEmpty(appInfoBean.getSelectIconPhoto())) {
                //找到配置的文件，判断是否是官网的开关
                for (IconConfigBean appIconConfigBean : iconConfigList) {
                    // The dialer bean is matched on launcher name and other system beans on
                    // package name, both against the record's package field; the first matching
                    // record decides.
                    if (ConfigUtils.isDialer(appInfoBean.getLauncherName())) {
                        if (TextUtils.equals(appInfoBean.getLauncherName(), appIconConfigBean.getSPackageName())) {
                            appInfoBean.setNetSelectIcon(appIconConfigBean.getSIsNet());
                            break;
                        }
                    } else {
                        if (TextUtils.equals(appInfoBean.getPackageName(), appIconConfigBean.getSPackageName())) {
                            appInfoBean.setNetSelectIcon(appIconConfigBean.getSIsNet());
                            break;
                        }
                    }
                }
            }
        }
        //判断配置的普通框开关
        for (AppInfoBean appInfoBean : customerAppList) {
            if (!TextUtils.isEmpty(appInfoBean.getSelectIconPhoto())) {
                //找到配置的文件，判断是否是官网的开关
                for (IconConfigBean appIconConfigBean : iconConfigList) {
                    // Customer beans always match on package name, and the first matching record
                    // decides.
                    if (TextUtils.equals(appInfoBean.getPackageName(), appIconConfigBean.getSPackageName())) {
                        appInfoBean.setNetSelectIcon(appIconConfigBean.getSIsNet());
                        break;
                    }
                }
            }
        }

        iconAppBean.setSystemAppList(systemAppList);
        iconAppBean.setCustomerAppList(customerAppList);
        return iconAppBean;
    }
}
