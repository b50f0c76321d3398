/*
 * Stores and queries icon configuration rows through the greenDAO IconConfigBeanDao, always scoped
 * to the theme path saved in shared preferences under AppConstant.CurrentThemesNameSp, or an empty
 * string when it is unset. A lazily created single instance holds the DAO. insertIconConfig stamps
 * that path on the bean and uses the private per-package lookup to choose between insert and
 * update, while the list and delete methods filter by the same path.
 */
package com.velronor.simitheme.common.utils;

import com.velronor.simitheme.app.AppConstant;
import com.velronor.simitheme.app.BaseApplication;
import com.velronor.simitheme.gen.IconConfigBeanDao;
import com.velronor.simitheme.ui.bean.IconConfigBean;

import java.util.List;

public class GreenDaoIconConfigUtils {
    /**
     * DAO taken once from the application's DaoSession; every query and write in this class goes
     * through it.
     */
    private IconConfigBeanDao mIconConfigBeanDao;
    private static GreenDaoIconConfigUtils sGreenDaoIconConfigUtils;

    private GreenDaoIconConfigUtils() {
        mIconConfigBeanDao = BaseApplication.getAppContext().getDaoSession().getIconConfigBeanDao();
    }

    /**
     * Creates the instance on the first call and returns that same object on later calls.
     */
    public static GreenDaoIconConfigUtils getInstance() {
        if (null == sGreenDaoIconConfigUtils) {
            sGreenDaoIconConfigUtils = new GreenDaoIconConfigUtils();
        }
        return sGreenDaoIconConfigUtils;
    }

    /**
     * 功能描述：获取同一主题下面的网络配置
     */
    public List<IconConfigBean> getIconConfigList() {
        // Rows must match both the current theme path and SIsNet true, so rows of other themes and
        // non-network rows are left out.
        String currentThemePath = SharedPreferencesUtil.getString(AppConstant.CurrentThemesNameSp, "");
        return mIconConfigBeanDao.queryBuilder()
                .where(IconConfigBeanDao.Properties.SThemePath.eq(currentThemePath),
                        IconConfigBeanDao.Properties.SIsNet.eq(true)).list();
    }


    /**
     * Finds rows of the current theme with the bean's package name; insertIconConfig treats a
     * non-empty result as an existing entry.
     */
    private List<IconConfigBean> getIconConfigUnique(IconConfigBean iconConfigBean) {
        String currentThemePath = SharedPreferencesUtil.getString(AppConstant.CurrentThemesNameSp, "");
        return mIconConfigBeanDao.queryBuilder()
                .where(IconConfigBeanDao.Properties.SThemePath.eq(currentThemePath),
                        IconConfigBeanDao.Properties.SPackageName.eq(iconConfigBean.getSPackageName())).list();
    }

    /**
     * 功能描述：插入图标配置信息
     */
    public void insertIconConfig(IconConfigBean iconConfigBean) {
        String currentThemePath = SharedPreferencesUtil.getString(AppConstant.CurrentThemesNameSp, "");
        // The path is set before the lookup so that a fresh insert is filed under the current
        // theme.
        iconConfigBean.setSThemePath(currentThemePath);
        List<IconConfigBean> iconConfigUnique = getIconConfigUnique(iconConfigBean);
        IconConfigBean iconConfigUniqueBean;
        // With no match the whole bean is inserted; with one or more matches only the first one is
        // changed.
        if (iconConfigUnique != null && iconConfigUnique.size() > 0) {
            iconConfigUniqueBean = iconConfigUnique.get(0);
        } else {
            mIconConfigBeanDao.insert(iconConfigBean);
            return;
        }
        /** 如果配置已经存在，将会更新其配置 **/
        iconConfigUniqueBean.setSIsNet(iconConfigBean.getSIsNet());
        // Only SIsNet is copied onto the stored row; other fields of the incoming bean are not
        // written by this update.
        mIconConfigBeanDao.update(iconConfigUniqueBean);
    }

    /**
     * 功能描述：删除相关图标配置信息
     */
    public void delIconConfig() {
        String currentThemePath = SharedPreferencesUtil.getString(AppConstant.CurrentThemesNameSp, "");
        // Loads every row of the current theme and deletes them one by one, whatever their package
        // or SIsNet value.
        List<IconConfigBean> list = mIconConfigBeanDao.queryBuilder()
                .where(IconConfigBeanDao.Properties.SThemePath.eq(currentThemePath)).list();
        for (IconConfigBean iconConfigBean : list) {
            mIconConfigBeanDao.delete(iconConfigBean);
        }
    }
}
