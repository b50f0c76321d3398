/*
 * Event that carries a chosen photo location; IconSelectNetFragment posts it with an icon URL
 * after a tap.
 */
package com.velronor.simitheme.ui.event;

public class SelectPhotoMsgEvent {
    private String mSelectPhoto;

    public String getSelectPhoto() {
        return mSelectPhoto;
    }

    public SelectPhotoMsgEvent setSelectPhoto(String selectPhoto) {
        mSelectPhoto = selectPhoto;
        return this;
    }
}
