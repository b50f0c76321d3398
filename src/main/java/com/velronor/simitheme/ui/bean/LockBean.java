/*
 * Serializable description of one lock-screen choice: a still-image photo path, a time-style photo
 * path, the folder holding its data, and add and delete flags. Setters return the bean so values
 * can be chained, and toString prints all five fields.
 */
package com.velronor.simitheme.ui.bean;

import java.io.Serializable;

/**
 * 锁定 实体
 */
public class LockBean implements Serializable {
    private String mSelectLockPhoto;//选中锁定图片地址（固态图片类型）
    private String mSelectLockTimePhoto;//选中锁定图片地址（动态图片类型）
    private String mLockFileName;//锁定数据文件存放文件夹
    /**
     * isAdd and isDel are plain flags set by callers; nothing here stops both from being true at
     * once.
     */
    private boolean isAdd;
    private boolean isDel;

    /**
     * Getter and setter names drop the m prefix of the field they access.
     */
    public String getSelectLockPhoto() {
        return mSelectLockPhoto;
    }

    public LockBean setSelectLockPhoto(String selectLockPhoto) {
        mSelectLockPhoto = selectLockPhoto;
        return this;
    }

    public boolean isAdd() {
        return isAdd;
    }

    public LockBean setAdd(boolean add) {
        isAdd = add;
        return this;
    }

    public boolean isDel() {
        return isDel;
    }

    public LockBean setDel(boolean del) {
        isDel = del;
        return this;
    }

    public String getSelectLockTimePhoto() {
        return mSelectLockTimePhoto;
    }

    public LockBean setSelectLockTimePhoto(String selectLockTimePhoto) {
        mSelectLockTimePhoto = selectLockTimePhoto;
        return this;
    }

    public String getLockFileName() {
        return mLockFileName;
    }

    public LockBean setLockFileName(String lockFileName) {
        mLockFileName = lockFileName;
        return this;
    }

    @Override
    public String   toString() {
        return "LockBean{" +
                "mSelectLockPhoto='" + mSelectLockPhoto + '\'' +
                ", mSelectLockTimePhoto='" + mSelectLockTimePhoto + '\'' +
                ", mLockFileName='" + mLockFileName + '\'' +
                ", isAdd=" + isAdd +
                ", isDel=" + isDel +
                '}';
    }
}
