/*
 * Experiments with Porter-Duff masking of app icons and hosts a horizontal DiscreteScrollView for
 * app previews. initView orients the scroller, registers this activity for item changes and runs
 * porterDuffTest, which clips an icon to a mask bitmap and shows the result in ivTestResult.
 * porterDuffDemo applies the same masking to other drawables and writes into ivMaskBg. getAppInfo
 * loads an app list off the main thread and installs the preview adapter. createViewBitmap and
 * getActivityBitmap render a view or the activity's content into a bitmap.
 */
package com.velronor.simitheme.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.velronor.simitheme.R;
import com.velronor.simitheme.base.BaseActivity;
import com.velronor.simitheme.common.utils.AppUtils;
import com.velronor.simitheme.common.utils.LogUtils;
import com.velronor.simitheme.common.widget.PorterDuffXfermodeView;
import com.velronor.simitheme.ui.adapter.IconAppPreviewAdapter;
import com.velronor.simitheme.ui.bean.IconAppBean;
import com.yarolegovich.discretescrollview.DiscreteScrollView;
import com.yarolegovich.discretescrollview.Orientation;
import com.yarolegovich.discretescrollview.transform.ScaleTransformer;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ExampleActivity extends BaseActivity implements DiscreteScrollView.OnItemChangedListener {

    @Bind(R.id.view_scroll)
    DiscreteScrollView viewScroll;
    @Bind(R.id.iv_mask_bg)
    ImageView ivMaskBg;
    @Bind(R.id.view_porter)
    PorterDuffXfermodeView viewPorter;
    @Bind(R.id.iv_test_bg)
    ImageView ivTestBg;
    @Bind(R.id.iv_test_shadow)
    ImageView ivTestShadow;
    @Bind(R.id.iv_test_result)
    ImageView ivTestResult;
    @Bind(R.id.iv_base)
    ImageView ivBase;
    @Bind(R.id.rl_clip_bg)
    RelativeLayout rlClipBg;
    private Canvas mCanvas;
    private Bitmap mBitmap;
    private Bitmap mBitmapBg;
    private Paint mPaint;
    public static Intent newIntent(Context context) {
        return new Intent(context, ExampleActivity.class);
    }

    /**
     * Created in getAppInfo's onNext; it stays null until the app list has been delivered.
     */
    IconAppPreviewAdapter mIconAppPreviewAdapter;

    @Override
    public void initPresenter() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.act_example;
    }

    @Override
    public void initView() {
        viewScroll.setOrientation(Orientation.HORIZONTAL);
        // Registering this activity means onCurrentItemChanged runs each time the scroller settles
        // on a new item.
        viewScroll.addOnItemChangedListener(this);
        porterDuffTest();
    }

    /**
     * Decodes an icon, a detect rect and a mask, then draws onto a copy of the mask so the icon is
     * cut to the mask's shape.
     */
    private void porterDuffTest(){
        Bitmap src = BitmapFactory.decodeResource(getResources(), R.drawable.tencent_wechat);
        Bitmap rect = BitmapFactory.decodeResource(getResources(), R.drawable.launcher_detect_rect);
        // The mask is copied as a mutable ARGB_8888 bitmap because bitmaps decoded by
        // BitmapFactory are immutable by default and a Canvas needs a mutable one.
        Bitmap dst = BitmapFactory.decodeResource(getResources(), R.drawable.launcher_mask).copy(Bitmap.Config.ARGB_8888, true);
        Bitmap tmpBitmap = Bitmap.createBitmap(dst);
        int Rectw = rect.getWidth();
        int Recth = rect.getHeight();
        // i is the shorter side of the detect rect, so the square built from it fits inside that
        // rect.
        int i = Rectw <= Recth?Rectw:Recth;
        int center_x = Rectw / 2;
        int center_y = Recth / 2;
        int I_2 = i / 2;
        // Example: a 100×80 rect gives i=80, centre (50,40) and I_2=40, so srcRect is
        // (10,0,90,80), the largest centred square. An odd i loses a pixel: 81 gives I_2=40 and a
        // side of 80.
        Rect srcRect = new Rect(center_x -I_2,center_y -I_2,center_x + I_2,center_y+I_2);

        RectF dstRectF = new RectF(center_x -I_2,center_y -I_2,center_x + I_2,center_y+I_2);

        Paint paint = new Paint();
        // SRC_IN keeps drawn pixels only where the destination already has alpha, scaled by that
        // alpha, so everything drawn below takes the mask's shape.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        Canvas drawCanvas = new Canvas(tmpBitmap);
        int w = dst.getWidth();
        int h = dst.getHeight();

        int w_2 = src.getWidth();
        int h_2 = src.getHeight();
        // With SRC_IN, the square is filled with the paint's default opaque black only where the
        // mask has alpha. Its coordinates come from the detect rect's size, not the mask's.
        drawCanvas.drawRect(srcRect,paint);
        // Centres src on the mask. A 192 px mask and a 144 px icon give an offset of 24; a larger
        // src gets a negative offset.
        drawCanvas.drawBitmap(src, (w-w_2)/2, (h-h_2)/2, paint);
        drawCanvas.save(Canvas.CLIP_TO_LAYER_SAVE_FLAG);
        drawCanvas.restore();
        ivTestResult.setImageBitmap(tmpBitmap);

    }

    /*
    * 生成view的bitmap
    * */
    public Bitmap createViewBitmap(View v) {
        // The size is fixed at 196×196, and the view draws from its own top-left corner. Content
        // beyond 196 px is cut off, and a smaller view leaves a transparent margin.
        Bitmap bitmap = Bitmap.createBitmap(196, 196, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        v.draw(canvas);
        return bitmap;
    }

    /*
    * 生成界面的bitmap
    * */
    public static Bitmap getActivityBitmap(Activity activity) {
        View view = activity.getWindow().getDecorView().findViewById(Window.ID_ANDROID_CONTENT);
        // Enabling the drawing cache lets getDrawingCache build a bitmap of the content view; the
        // cache stays enabled after this returns.
        view.setDrawingCacheEnabled(true);
        return view.getDrawingCache();
    }

    /**
     * Uses the same square and SRC_IN steps as porterDuffTest with different drawables, but builds
     * the square as a RectF and writes the result into ivMaskBg.
     */
    private void porterDuffDemo() {
        Bitmap dst = BitmapFactory.decodeResource(getResources(), R.drawable.launcher_theme_icon_mask).copy(Bitmap.Config.ARGB_8888, true);
        Bitmap src = BitmapFactory.decodeResource(getResources(), R.drawable.sf);
        Bitmap rect = BitmapFactory.decodeResource(getResources(), R.drawable.launcher_theme_widget_memory_anim_bound_detect_rect);
        int Rectw = rect.getWidth();
        int Recth = rect.getHeight();
        int i = Rectw <= Recth?Rectw:Recth;
        int center_x = Rectw / 2;
        int center_y = Recth / 2;
        int I_2 = i / 2;
        RectF srcRectF = new RectF(center_x -I_2,center_y -I_2,center_x + I_2,center_y+I_2);
        Bitmap tmpBitmap = Bitmap.createBitmap(dst);//新的位图
        Canvas drawCanvas = new Canvas(tmpBitmap);//新的画布
        Paint paint = new Paint();
        int w = dst.getWidth();    //dst的宽度
        int h = dst.getHeight();   //dst的高度

        int w_2 = src.getWidth();   //src的宽度
        int h_2 = src.getHeight();  //src的高度

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));             //设置混合模式
        drawCanvas.drawRect(srcRectF,paint);
        // Math.abs keeps the offsets non-negative. A 192 px mask and a 200 px src give 4 rather
        // than -4, so an oversized src is shifted right and down instead of centred.
        drawCanvas.drawBitmap(src, Math.abs(w-w_2)/2, Math.abs(h-h_2)/2, paint);
        drawCanvas.save(Canvas.MATRIX_SAVE_FLAG   |
                Canvas.CLIP_SAVE_FLAG     |
                Canvas.HAS_ALPHA_LAYER_SAVE_FLAG |
                Canvas.FULL_COLOR_LAYER_SAVE_FLAG|
                Canvas.CLIP_TO_LAYER_SAVE_FLAG);              //保存
        drawCanvas.restore();                                              //结束

        ivMaskBg.setImageBitmap(tmpBitmap);
    }

    @Override
    public void onCurrentItemChanged(@Nullable RecyclerView.ViewHolder viewHolder, int adapterPosition) {
    }

    public void draw(Canvas canvas){
    }

    /*
    * 加载应用列表并显示滚动界面
    * */
    private void getAppInfo(){
        // Reading the system app list runs on the IO scheduler, and the single emitted bean is
        // handled on the main thread, where views can be touched.
        Observable.create(new Observable.OnSubscribe<IconAppBean>() {

            @Override
            public void call(Subscriber<? super IconAppBean> subscriber) {
                // Only onNext is called here, so the subscriber's onCompleted never runs.
                subscriber.onNext(AppUtils.getSystemAppList());
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<IconAppBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(IconAppBean iconAppBean) {
                        mIconAppPreviewAdapter = new IconAppPreviewAdapter(iconAppBean);
                        viewScroll.setAdapter(mIconAppPreviewAdapter);
                        // With a minimum scale of 0.8, items away from the centre shrink down to
                        // 80% of full size.
                        viewScroll.setItemTransformer(new ScaleTransformer.Builder()
                                .setMinScale(0.8f)
                                .build());
                        // getCustomerAppList must be non-null here, or the size call throws on the
                        // main thread.
                        int size = iconAppBean.getCustomerAppList().size();
                        LogUtils.logd("-- appSize:"+size);
                    }
                });
    }
}
