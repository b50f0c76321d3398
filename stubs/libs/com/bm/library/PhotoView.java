/*
 * Stand-in for bm-x PhotoView (com.bm.library.PhotoView), which no registry here serves. Only the
 * members that the app calls, written from its callers.
 */
package com.bm.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView that, once enabled, zooms between 1x and 3x with a pinch. A tap without a pinch
 * still reaches its click listener.
 */
public class PhotoView extends ImageView {

    private static final float MAX_SCALE = 3f;
    private ScaleGestureDetector mScaleDetector;
    private boolean mScaling;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Turns the pinch zoom on. */
    public void enable() {
        mScaleDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                mScaling = true;
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = Math.max(1f, Math.min(MAX_SCALE, getScaleX() * detector.getScaleFactor()));
                setScaleX(scale);
                setScaleY(scale);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mScaleDetector == null) {
            return super.onTouchEvent(event);
        }
        mScaleDetector.onTouchEvent(event);
        if (!mScaling) {
            return super.onTouchEvent(event);
        }
        // A pinch belongs to this view alone and ends without a click.
        getParent().requestDisallowInterceptTouchEvent(true);
        if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            mScaling = false;
            setPressed(false);
            cancelLongPress();
        }
        return true;
    }
}
