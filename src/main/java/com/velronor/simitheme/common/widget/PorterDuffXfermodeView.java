package com.velronor.simitheme.common.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 遮罩混合演示: the masking that ExampleActivity.porterDuffTest and RxBitmapUtils.mergeBitmap
 * apply to icons, drawn with shapes made in code. The destination is a rounded-square mask; a
 * square centred in it and then a striped source picture are drawn with SRC_IN, so only the
 * mask's shape of them shows.
 */
public class PorterDuffXfermodeView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap mResultBitmap;

    public PorterDuffXfermodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mResultBitmap != null) {
            mResultBitmap.recycle();
            mResultBitmap = null;
        }
        int size = Math.min(w - getPaddingLeft() - getPaddingRight(), h - getPaddingTop() - getPaddingBottom());
        if (size > 0) {
            mResultBitmap = createResult(size);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mResultBitmap == null) {
            return;
        }
        int left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - mResultBitmap.getWidth()) / 2;
        int top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - mResultBitmap.getHeight()) / 2;
        canvas.drawBitmap(mResultBitmap, left, top, null);
    }

    private Bitmap createResult(int size) {
        // 目标（遮罩）: an opaque rounded square on a transparent bitmap
        Bitmap dst = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas dstCanvas = new Canvas(dst);
        Paint shapePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        shapePaint.setColor(Color.BLACK);
        float corner = size / 4f;
        dstCanvas.drawRoundRect(new RectF(0, 0, size, size), corner, corner, shapePaint);

        // 源图片: a smaller square picture of coloured stripes, so the cut edges show
        int srcSize = Math.max(1, size * 3 / 4);
        Bitmap src = Bitmap.createBitmap(srcSize, srcSize, Bitmap.Config.ARGB_8888);
        Canvas srcCanvas = new Canvas(src);
        srcCanvas.drawColor(Color.rgb(0x21, 0x96, 0xF3));
        shapePaint.setColor(Color.rgb(0xFF, 0xC1, 0x07));
        int stripe = Math.max(1, srcSize / 8);
        for (int x = 0; x < srcSize; x += stripe * 2) {
            srcCanvas.drawRect(x, 0, x + stripe, srcSize, shapePaint);
        }

        // Detect rect: a square centred in the mask, a little larger than the picture, filled
        // first as the picture's backdrop.
        int half = size * 7 / 16;
        int center = size / 2;
        Rect rect = new Rect(center - half, center - half, center + half, center + half);

        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        mPaint.setColor(Color.rgb(0xE0, 0xE0, 0xE0));
        dstCanvas.drawRect(rect, mPaint);
        dstCanvas.drawBitmap(src, (size - srcSize) / 2, (size - srcSize) / 2, mPaint);
        mPaint.setXfermode(null);
        src.recycle();
        return dst;
    }
}
