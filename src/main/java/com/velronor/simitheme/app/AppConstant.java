/*
 * Holds app-wide names and shared state for building a theme: preference keys, folder and file
 * names, paths under external storage built from them, and static fields that record the user's
 * current selections. The derived paths are concatenated once, when the class loads, in
 * declaration order, so each one uses the values of the fields declared above it. Most fields are
 * public and not final, but reassigning a name later does not change any path that was already
 * built from it. Selection fields start as empty strings, which count as "nothing chosen", and the
 * temp file list is created on first use.
 */
package com.velronor.simitheme.app;

import android.os.Environment;
import android.text.TextUtils;

import com.velronor.simitheme.ui.bean.AppInfoBean;
import com.velronor.simitheme.ui.bean.IconAppBean;
import com.velronor.simitheme.ui.bean.LockBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AppConstant {

    /**
     * App次数 字符常量
     */
    public static final String AppCount = "sp_app_count";

    /**
     * App编辑次数-字符常量
     */
    public static final String AppEditCount = "sp_app_edit_count";

    /**
     * 是否完成主题设计-字符常量
     */
    public static final String DesignCompleteFlag = "sp_design_theme_flag";
    /**
     * 选择更换图标入口-字符常量
     */
    public static final String AgainIconEntry = "sp_again_icon_entry";
    /**
     * 主题名字命名
     */
    public static String CurrentThemesNameSp = "sp_current_theme_name";
    /**
     * 主题编号命名
     */
    public static final String AppThemeOrderNumber = "AppThemeOrderNumber";
    /**
     * 锁屏时间的选择-字符常量
     */
    public static final String CurrentThemesSelectLockTime = "sp_current_theme_select_lock_time";
    /**
     * 图标配置命名
     */
    public static final String AppIconConfig = "AppIconConfig";
    /**
     * 主题锁屏 字符常量
     */
    public static String CurrentThemesSelectLock = "sp_current_theme_select_lock";
    /**
     * 主题的图标第一张字符常量
     */
    public static String CurrentThemesSelectIconFirst = "sp_current_theme_select_icon_first";
    /**
     * 主题的图标第二张字符常量
     */
    public static String CurrentThemesSelectIconSecond = "sp_current_theme_select_icon_second";
    /**
     * 主题的图标第三张字符常量
     */
    public static String CurrentThemesSelectIconThird = "sp_current_theme_select_icon_third";
    /**
     * 主题选择边框的模板-字符常量（边框）
     */
    public static String CurrentThemesSelectBorder = "sp_current_theme_select_border";

    /**
     * 主题选择边框的模板-字符常量（剪裁）
     */
    public static String CurrentThemesSelectBorderClip = "sp_current_theme_select_border_clip";
    /**
     * 拨号和通讯录特殊处理常量
     */
    public static final String DialtactsLaunchName = "com.android.contacts.activities.DialtactsActivity";
    /**
     * A second fully qualified activity class name from the same contacts package as
     * DialtactsLaunchName.
     */
    public static final String PeopleName = "com.android.contacts.activities.PeopleActivity";

    /**
     * Subfolder of the temp folder: BaseThemesZipFilePath appends it, giving <external
     * storage>/SiMi/base.
     */
    public static String BaseThemesZipFolder = "base";
    /**
     * 系统主题的文件夹名称
     */
    public static String SystemThemesFolderName = "HWThemes";
    /**
     * 初始化主题的模板名称
     */
    public static String BaseTemplateThemesFolderName = "themes";
    /**
     * 系统传入的临时文件夹名称
     */
    public static String BaseSystemTempFolderName = "SiMi";
    /**
     * 初始化主题的模板压缩包的文件名称
     */
    public static String BaseTemplateThemesName = "base_themes_new.zip";
    /**
     * 无选通道的默认图标文件夹名称
     */
    public static String BaseIconNoFolderName = "icon";
    /**
     * 无选通道的默认图标zip压缩文件名称
     */
    public static String BaseIconNoFileName = "icon_no.zip";
    /**
     * 主题的壁纸文件夹
     */
    public static String BaseWallpaperFolderName = "wallpaper";
    /**
     * 主题的预览文件夹
     */
    public static String BasePreviewFolderName = "preview";
    /**
     * 主题的图标文件夹
     */
    public static String BaseIconsFolderName = "icons";

    public static String BaseIconsExFolderName = "icons_ex";

    /**
     * Also the first segment of BaseLockTimeFolder, so renaming it moves the lock-time resource
     * path too.
     */
    public static String BaseUnlockFolderName = "unlock";

    public static String BaseDescription = "description.xml";

    public static String BasePropertyXmlFile = "property.xml";

    public static String BaseInBoxFolderName = "inbox";

    public static String BaseMineFolderName = "mine";
    /**
     * 主题的文件夹名称
     */
    public static String BaseThemesName = "base_themes_new";

    public static String BaseSimiCrashFolderName = "SimiCrash";
    /**
     * 系统主题的路径文件
     */
    public static String SystemThemesFolderPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + SystemThemesFolderName;
    /**
     * 基础系统默认解压的路径文件
     */
    public static String BaseSystemTempFolderPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + BaseSystemTempFolderName;
    /**
     * 基础系统的默认主题路径
     */
    public static String BaseThemesZipFilePath = BaseSystemTempFolderPath + File.separator + BaseThemesZipFolder;
    /**
     * Relative path SiMi/base, unlike BaseThemesZipFilePath, which has the external storage root
     * in front.
     */
    public static String BaseThemesZipFolderPath = BaseSystemTempFolderName + File.separator + BaseThemesZipFolder;

    /**
     * 基础系统的默认主题模板文件路径
     */
    public static String BaseTemplateThemesFolderPath = BaseThemesZipFilePath + File.separator + BaseTemplateThemesName;
    /**
     * Names a zip file rather than a folder: <external storage>/SiMi/base/icon_no.zip.
     */
    public static String BaseIconNoFolderPath = BaseThemesZipFilePath + File.separator + BaseIconNoFileName;
    /**
     * 基础系统的默认主题,复制底层图片的路径文件夹
     */
    public static String BaseThemesWallpaperFolder = BaseSystemTempFolderPath + File.separator + BaseWallpaperFolderName;
    /**
     * The border folder name is written inline here, giving <external storage>/SiMi/border.
     */
    public static String BaseDownBorderFolder = BaseSystemTempFolderPath + File.separator + "border";
    public static String BaseIconFolder = BaseSystemTempFolderPath + File.separator + BaseIconsFolderName;
    /**
     * 锁屏时间的资源文件Folder
     */
    public static String BaseLockTimeHdpiFolder = "drawable-hdpi";
    /**
     * Relative path unlock/drawable-hdpi with no root, so callers must join it to a theme folder.
     */
    public static String BaseLockTimeFolder = BaseUnlockFolderName + File.separator + BaseLockTimeHdpiFolder;

    /**
     * The four border image file names; the Border*File fields below are built from them with a
     * leading separator.
     */
    public static String BaseBorderNameMask = "launcher_theme_icon_mask.png";
    public static String BaseBorderNameRect = "launcher_theme_widget_memory_anim_bound_detect_rect.png";
    public static String BaseBorderNameBg = "launcher_theme_icon_bg_0.png";
    public static String BaseBorderNameShadow = "launcher_theme_icon_shadow.png";

    /**
     * Fixed file names for the wallpaper, lock and preview images inside a theme.
     */
    public static String BaseThemesHomeWallpaperName = "home_wallpaper_0.jpg";
    public static String BaseThemesHomeLockName = "unlock_wallpaper_1.jpg";
    public static String BaseThemesPreviewCoverName = "cover.jpg";
    public static String BaseThemesPreviewUnlockName = "preview_unlock_0.jpg";
    public static String BaseThemesPreviewIconsName = "preview_icons_0.jpg";
    public static String BaseThemesPreviewWidgetName = "preview_widget_0.jpg";

    public static String BaseThemesIconBg = "icon_background_01.png";
    public static String BaseThemesIconBorder = "icon_border.png";
    public static String BaseThemesIconMask = "icon_mask.png";
    /**
     * 自定义的图标对象
     */
    public static IconAppBean sIconAppBean;
    /**
     * 选中的App的信息
     */
    public static AppInfoBean sSelectAppInfo;
    /**
     * 选中的边框文件名称，为空表示未选中边框
     */
    public static String Select_Border_File_Name = "";

    /**
     * An empty string means nothing is chosen, as with Select_Border_File_Name, but only the
     * border selection has a helper check (isSelectBorder).
     */
    public static String Select_Lock_Time_Photo = "";

    public static String Select_Lock_Photo = "";
    /**
     * 选择的壁纸图片
     */
    public static String Select_WallPaper_Photo = "";

    public static String CurrentDownLockPaht = "";
    /**
     * Each one starts with File.separator so it can be appended straight to a folder path; for
     * example, folder + BorderMaskFile gives folder/launcher_theme_icon_mask.png.
     */
    public static String BorderRectFile = File.separator + BaseBorderNameRect;
    public static String BorderMaskFile = File.separator + BaseBorderNameMask;
    public static String BorderBgFile = File.separator + BaseBorderNameBg;
    public static String BorderShadowFile = File.separator + BaseBorderNameShadow;

    public static int selectColorBg = 1;

    /**
     * Only addATempFile creates or extends it; paths keep their order of addition and duplicates
     * are kept.
     */
    private static List<String> aTempFileList;
    /**
     * Public and never assigned here, so it stays null until some other code sets it.
     */
    public static List<LockBean> CurrentLockBeanList;

    /**
     * True for any non-empty name; TextUtils.isEmpty treats null and "" alike, so setting the
     * field to null also reads as "no border chosen".
     */
    public static boolean isSelectBorder() {
        return !TextUtils.isEmpty(Select_Border_File_Name);
    }

    /**
     * Creates the list on the first call and then appends, so adding the same path twice stores it
     * twice.
     */
    public static void addATempFile(String aTempPath) {
        if (aTempFileList == null) {
            aTempFileList = new ArrayList<>();
        }
        aTempFileList.add(aTempPath);
    }

    /**
     * Returns null until the first addATempFile call. Otherwise returns the live list, not a
     * copy.
     */
    public static List<String> getaTempFileList() {
        return aTempFileList;
    }

    /**
     * Builds a new list on every call, so callers may change it without affecting later calls. One
     * entry, activities.DialtactsActivity, is the tail of a class name rather than a package name.
     */
    public static List<String> getSystemPackage() {
        List<String> packageList = new ArrayList<>();
        packageList.add("com.android.browser");
        packageList.add("activities.DialtactsActivity");
        packageList.add("com.android.contacts");
        packageList.add("com.android.email");
        packageList.add("com.android.gallery3d");
        packageList.add("com.android.mms");
        packageList.add("com.android.settings");
        packageList.add("com.huawei.camera");
        return packageList;
    }


}
