/*
 * Stand-in for TakePhoto's TakePhotoActivity (com.jph.takephoto.app), which no registry here
 * serves. The app only subclasses it (LocalPhotoItemActivity) and starts no capture or pick
 * through it, so it keeps just the callbacks that the subclass overrides.
 */
package com.jph.takephoto.app;

import android.support.v4.app.FragmentActivity;

import com.jph.takephoto.model.TResult;

/** Base of a screen that takes or picks a picture; the subclass overrides the callbacks it needs. */
public class TakePhotoActivity extends FragmentActivity {

    /** A picture was taken or picked. */
    public void takeSuccess(TResult result) {
    }

    /** Taking or picking failed, for the reason in msg. */
    public void takeFail(TResult result, String msg) {
    }

    /** The user gave up. */
    public void takeCancel() {
    }
}
