package com.velronor.simitheme.ui.bean.photo;

/**
 * 本地图片: the MediaStore id, display name and file path, and whether it is selected.
 */
public class Image {
    public long id;
    public String name;
    public String path;
    public boolean isSelected;

    public Image(long id, String name, String path, boolean isSelected) {
        this.id = id;
        this.name = name;
        this.path = path;
        this.isSelected = isSelected;
    }
}
