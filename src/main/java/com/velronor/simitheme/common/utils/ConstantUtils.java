/*
 * Wraps Glide image loading into ImageViews with one helper per screen use, each building its own
 * RequestOptions at HIGH priority and loading through the context from Utils.getContext(). The
 * helpers fall into two kinds. Cached loaders show placeholder and error drawables. Uncached
 * loaders skip both the memory and the disk cache and fade in over 500 ms, so a file rewritten
 * under the same path, as the download helpers do, is decoded again instead of being served from
 * cache. No helper keeps state between calls.
 */
package com.velronor.simitheme.common.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.velronor.simitheme.R;

public class ConstantUtils {

    /**
     * 加载轮播图
     */
    public static void loadFrameImg(String url, ImageView ivFrame) {
        // centerCrop scales the image to fill the whole view and crops the overflow. Placeholder
        // and error share one drawable, so a failed load looks the same as a pending one.
        RequestOptions options = new RequestOptions()
                .centerCrop()//缩放图像，以填充整个视图，裁剪
                .placeholder(R.drawable.icon_wallpaper_default) //图片加载出来前，显示的图片
                .error(R.drawable.icon_wallpaper_default) //错误的时候，显示的图片
                .priority(Priority.HIGH);

        Glide.with(Utils.getContext()).load(url).apply(options).into(ivFrame);
    }

    /**
     * 加载壁纸
     */
    public static void loadWallpaperBg(String url, ImageView ivWallpaper) {
        // No transform is set, so Glide falls back to the ImageView's own scaleType.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.icon_wallpaper_default) //图片加载出来前，显示的图片
                .error(R.drawable.icon_wallpaper_default) //错误的时候，显示的图片
                .priority(Priority.HIGH);

        Glide.with(Utils.getContext()).load(url).apply(options).into(ivWallpaper);
    }


    /**
     * 加载广场拿签框
     */
    public static void loadBorderImg(String url, ImageView ivBorder) {
        // With no placeholder or error drawable, the view is cleared while the image loads and
        // stays empty if the load fails.
        RequestOptions options = new RequestOptions()
                .priority(Priority.HIGH)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE);

        Glide.with(Utils.getContext()).load(url)
                .apply(options).transition(new DrawableTransitionOptions().crossFade(500))
                .into(ivBorder);
    }


    /**
     * 加载广场拿签框
     */
    public static void loadBorderNetImg(String url, ImageView ivNetBorder) {
        // Same uncached load as loadBorderImg, but the border item drawable fills the view while
        // loading and after a failure.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.icon_border_item_default)
                .error(R.drawable.icon_border_item_default)
                .priority(Priority.HIGH)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE);

        Glide.with(Utils.getContext()).load(url)
                .apply(options).transition(new DrawableTransitionOptions().crossFade(500))
                .into(ivNetBorder);
    }

    /**
     * 加载本地资源
     */
    public static void loadResourceImg(int resId, ImageView ivBorder) {
        // resId is a drawable resource id; default caching applies.
        Glide.with(Utils.getContext()).load(resId).into(ivBorder);
    }

    /**
     * 编辑广场 - 半角
     */
    public static void loadIconAdvancedImg(String url, ImageView ivBorder) {
        // Same options as loadBorderImg; both bypass every cache, so each call reads the url
        // afresh.
        RequestOptions options = new RequestOptions()
                .priority(Priority.HIGH)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE);

        Glide.with(Utils.getContext()).load(url)
                .apply(options).transition(new DrawableTransitionOptions().crossFade(500))
                .into(ivBorder);
    }


    /**
     * 加载网络背景
     *
     * @param url
     * @param imageView
     */
    public static void loadNetWallpaperBgImg(String url, ImageView imageView) {
        // Cached and center-cropped, with the item-sized wallpaper drawable as both placeholder
        // and error.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.icon_wallpaper_item_default) //图片加载出来前，显示的图片
                .error(R.drawable.icon_wallpaper_item_default) //错误的时候，显示的图片
                .priority(Priority.HIGH);

        Glide.with(Utils.getContext()).load(url).apply(options).into(imageView);
    }

    /**
     * 加载网络边框
     *
     * @param url
     * @param imageView
     */
    public static void loadNetBorderImg(String url, ImageView imageView) {
        // Cached without a transform, so the view's scaleType decides the fit; the border item
        // drawable shows for pending and failed loads.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.icon_border_item_default) //图片加载出来前，显示的图片
                .error(R.drawable.icon_border_item_default) //错误的时候，显示的图片
                .priority(Priority.HIGH);

        Glide.with(Utils.getContext()).load(url).apply(options).into(imageView);
    }

    /**
     * 加载Icon背景
     * @param url
     * @param imageView
     */
    public static void loadIconBg(String url, ImageView imageView) {
        // Uncached, cross-faded version of the item wallpaper load, for backgrounds whose file may
        // change in place.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.icon_wallpaper_item_default) //图片加载出来前，显示的图片
                .error(R.drawable.icon_wallpaper_item_default) //错误的时候，显示的图片
                .priority(Priority.HIGH)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE);

        Glide.with(Utils.getContext()).load(url)
                .apply(options).transition(new DrawableTransitionOptions().crossFade(500))
                .into(imageView);
    }

    /**
     * 加载收件箱专用的背景
     * @param url
     * @param imageView
     */
    public static void loadInboxWallpaper(String url, ImageView imageView) {
        // Same options as loadIconBg, set in a different order; the order of these builder calls
        // does not change the result.
        RequestOptions options = new RequestOptions()
                .priority(Priority.HIGH)
                .placeholder(R.drawable.icon_wallpaper_item_default) //图片加载出来前，显示的图片
                .error(R.drawable.icon_wallpaper_item_default) //错误的时候，显示的图片
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE);

        Glide.with(Utils.getContext()).load(url)
                .apply(options).transition(new DrawableTransitionOptions().crossFade(500))
                .into(imageView);
    }
}
