package com.velronor.simitheme.ui.bean.photo;

/**
 * 本地相册: name is the MediaStore bucket display name, cover the path of one of its images.
 */
public class Album {
    public String name;
    public String cover;
}
