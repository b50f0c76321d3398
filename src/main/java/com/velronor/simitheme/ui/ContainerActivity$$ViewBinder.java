/*
 * Connects ContainerActivity to its inflated layout: bind finds each required view by resource id,
 * casts it into the matching field on the target, and attaches click listeners that call the
 * target's handler methods. unbind later clears the same fields. Every lookup is required, so the
 * layout must contain all listed ids, or binding stops at the first missing one with an exception
 * naming the field or method. Views that only carry a handler get a listener but no field, so
 * unbind does not touch them. bind must run before any of these fields is read, and unbind ends
 * that period.
 */
package com.velronor.simitheme.ui;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velronor.simitheme.R;
import com.velronor.simitheme.common.widget.CircularImage;

/**
 * The binder is typed on T, so it works for ContainerActivity or any subclass. It reads fields and
 * calls handlers directly on the target, so those members cannot be private in the activity.
 */
public class ContainerActivity$$ViewBinder<T extends com.velronor.simitheme.ui.ContainerActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The lookups run in a fixed order, so a failure partway leaves the earlier fields assigned and
   * the later ones null. The one local view is reused for each lookup, so each listener must be
   * attached before view is reassigned.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is used only in the exception message. findRequiredView throws when
    // the id is absent, and castView throws when the found view is not the field's type, here
    // DrawerLayout.
    view = finder.findRequiredView(source, R.id.drawer_contain, "field 'drawerContain'");
    target.drawerContain = finder.castView(view, R.id.drawer_contain, "field 'drawerContain'");
    // One lookup serves both the field and the click handler, so its description names both; the
    // cast that follows reports only the field.
    view = finder.findRequiredView(source, R.id.rl_bar_user, "field 'rlBarUser' and method 'onUserClick'");
    target.rlBarUser = finder.castView(view, R.id.rl_bar_user, "field 'rlBarUser'");
    // The anonymous listener captures target, which is why the parameter is final.
    // DebouncingOnClickListener ignores further clicks until its pending reset runs on the main
    // thread, so a quick double tap calls onUserClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no argument; the clicked view p0 is not passed on.
        target.onUserClick();
      }
    });
    // The help row is bound as a field only; no listener is attached to it here.
    view = finder.findRequiredView(source, R.id.rl_bar_help, "field 'rlBarHelp'");
    target.rlBarHelp = finder.castView(view, R.id.rl_bar_help, "field 'rlBarHelp'");
    // Wallpaper section: label, check image, title row, selected-image view and background
    // container, all of which the activity's wallpaper status code restyles.
    view = finder.findRequiredView(source, R.id.tv_main_wallpaper, "field 'tvMainWallpaper'");
    target.tvMainWallpaper = finder.castView(view, R.id.tv_main_wallpaper, "field 'tvMainWallpaper'");
    view = finder.findRequiredView(source, R.id.iv_main_wallpaper_check, "field 'ivMainWallpaperCheck'");
    target.ivMainWallpaperCheck = finder.castView(view, R.id.iv_main_wallpaper_check, "field 'ivMainWallpaperCheck'");
    view = finder.findRequiredView(source, R.id.rl_contain_wallpaper_title, "field 'rlContainWallpaperTitle'");
    target.rlContainWallpaperTitle = finder.castView(view, R.id.rl_contain_wallpaper_title, "field 'rlContainWallpaperTitle'");
    view = finder.findRequiredView(source, R.id.iv_main_wallpaper_select, "field 'ivMainWallpaperSelect'");
    target.ivMainWallpaperSelect = finder.castView(view, R.id.iv_main_wallpaper_select, "field 'ivMainWallpaperSelect'");
    view = finder.findRequiredView(source, R.id.rl_contain_wallpaper_bg, "field 'rlContainWallpaperBg'");
    target.rlContainWallpaperBg = finder.castView(view, R.id.rl_contain_wallpaper_bg, "field 'rlContainWallpaperBg'");
    // The wallpaper card is both a field and the tap target that opens wallpaper selection. The
    // same field-plus-listener pattern repeats for the border, icon and lock cards below.
    view = finder.findRequiredView(source, R.id.card_contain_wallpaper_bg, "field 'cardContainWallpaperBg' and method 'onSelectWallpaperClick'");
    target.cardContainWallpaperBg = finder.castView(view, R.id.card_contain_wallpaper_bg, "field 'cardContainWallpaperBg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectWallpaperClick();
      }
    });
    // The border section is bound in the same order as the wallpaper section, so each status
    // refresh in the activity touches matching views.
    view = finder.findRequiredView(source, R.id.tv_main_border, "field 'tvMainBorder'");
    target.tvMainBorder = finder.castView(view, R.id.tv_main_border, "field 'tvMainBorder'");
    view = finder.findRequiredView(source, R.id.iv_main_border_check, "field 'ivMainBorderCheck'");
    target.ivMainBorderCheck = finder.castView(view, R.id.iv_main_border_check, "field 'ivMainBorderCheck'");
    view = finder.findRequiredView(source, R.id.rl_contain_border_title, "field 'rlContainBorderTitle'");
    target.rlContainBorderTitle = finder.castView(view, R.id.rl_contain_border_title, "field 'rlContainBorderTitle'");
    view = finder.findRequiredView(source, R.id.iv_main_border_select, "field 'ivMainBorderSelect'");
    target.ivMainBorderSelect = finder.castView(view, R.id.iv_main_border_select, "field 'ivMainBorderSelect'");
    view = finder.findRequiredView(source, R.id.rl_contain_border_bg, "field 'rlContainBorderBg'");
    target.rlContainBorderBg = finder.castView(view, R.id.rl_contain_border_bg, "field 'rlContainBorderBg'");
    view = finder.findRequiredView(source, R.id.card_contain_border_bg, "field 'cardContainBorderBg' and method 'onSelectBorderClick'");
    target.cardContainBorderBg = finder.castView(view, R.id.card_contain_border_bg, "field 'cardContainBorderBg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectBorderClick();
      }
    });
    // Icon section. Instead of a single selected-image view it has a preview container, which
    // holds the three preview images bound further down.
    view = finder.findRequiredView(source, R.id.tv_main_icon, "field 'tvMainIcon'");
    target.tvMainIcon = finder.castView(view, R.id.tv_main_icon, "field 'tvMainIcon'");
    view = finder.findRequiredView(source, R.id.iv_main_icon_check, "field 'ivMainIconCheck'");
    target.ivMainIconCheck = finder.castView(view, R.id.iv_main_icon_check, "field 'ivMainIconCheck'");
    view = finder.findRequiredView(source, R.id.rl_contain_icon_title, "field 'rlContainIconTitle'");
    target.rlContainIconTitle = finder.castView(view, R.id.rl_contain_icon_title, "field 'rlContainIconTitle'");
    view = finder.findRequiredView(source, R.id.ll_contain_icon_preview, "field 'llContainIconPreview'");
    target.llContainIconPreview = finder.castView(view, R.id.ll_contain_icon_preview, "field 'llContainIconPreview'");
    view = finder.findRequiredView(source, R.id.rl_contain_icon_bg, "field 'rlContainIconBg'");
    target.rlContainIconBg = finder.castView(view, R.id.rl_contain_icon_bg, "field 'rlContainIconBg'");
    view = finder.findRequiredView(source, R.id.card_contain_icon_bg, "field 'cardContainIconBg' and method 'onSelectIconClick'");
    target.cardContainIconBg = finder.castView(view, R.id.card_contain_icon_bg, "field 'cardContainIconBg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectIconClick();
      }
    });
    // The lock section binds one view more than the others, rlMainLockSelect. The activity's
    // completeness check reads that view's visibility for the lock part.
    view = finder.findRequiredView(source, R.id.tv_main_lock, "field 'tvMainLock'");
    target.tvMainLock = finder.castView(view, R.id.tv_main_lock, "field 'tvMainLock'");
    view = finder.findRequiredView(source, R.id.iv_main_icon_lock, "field 'ivMainIconLock'");
    target.ivMainIconLock = finder.castView(view, R.id.iv_main_icon_lock, "field 'ivMainIconLock'");
    view = finder.findRequiredView(source, R.id.rl_contain_lock_title, "field 'rlContainLockTitle'");
    target.rlContainLockTitle = finder.castView(view, R.id.rl_contain_lock_title, "field 'rlContainLockTitle'");
    view = finder.findRequiredView(source, R.id.iv_main_lock_select, "field 'ivMainLockSelect'");
    target.ivMainLockSelect = finder.castView(view, R.id.iv_main_lock_select, "field 'ivMainLockSelect'");
    view = finder.findRequiredView(source, R.id.rl_main_lock_select, "field 'rlMainLockSelect'");
    target.rlMainLockSelect = finder.castView(view, R.id.rl_main_lock_select, "field 'rlMainLockSelect'");
    view = finder.findRequiredView(source, R.id.rl_contain_lock_bg, "field 'rlContainLockBg'");
    target.rlContainLockBg = finder.castView(view, R.id.rl_contain_lock_bg, "field 'rlContainLockBg'");
    view = finder.findRequiredView(source, R.id.card_contain_lock_bg, "field 'cardContainLockBg' and method 'onLockClick'");
    target.cardContainLockBg = finder.castView(view, R.id.card_contain_lock_bg, "field 'cardContainLockBg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLockClick();
      }
    });
    // The design row is both a field and the trigger for onDesignThemeClick.
    view = finder.findRequiredView(source, R.id.rl_design_theme, "field 'rlDesignTheme' and method 'onDesignThemeClick'");
    target.rlDesignTheme = finder.castView(view, R.id.rl_design_theme, "field 'rlDesignTheme'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDesignThemeClick();
      }
    });
    // These containers wrap the selected wallpaper and border previews; the activity shows or
    // hides them.
    view = finder.findRequiredView(source, R.id.rl_main_select_wallpaper, "field 'rlMainSelectWallpaper'");
    target.rlMainSelectWallpaper = finder.castView(view, R.id.rl_main_select_wallpaper, "field 'rlMainSelectWallpaper'");
    view = finder.findRequiredView(source, R.id.rl_main_select_border, "field 'rlMainSelectBorder'");
    target.rlMainSelectBorder = finder.castView(view, R.id.rl_main_select_border, "field 'rlMainSelectBorder'");
    // Three icon preview slots, then the two counter labels and the row that holds them.
    view = finder.findRequiredView(source, R.id.iv_icon_preview_first, "field 'ivIconPreviewFirst'");
    target.ivIconPreviewFirst = finder.castView(view, R.id.iv_icon_preview_first, "field 'ivIconPreviewFirst'");
    view = finder.findRequiredView(source, R.id.iv_icon_preview_second, "field 'ivIconPreviewSecond'");
    target.ivIconPreviewSecond = finder.castView(view, R.id.iv_icon_preview_second, "field 'ivIconPreviewSecond'");
    view = finder.findRequiredView(source, R.id.iv_icon_preview_third, "field 'ivIconPreviewThird'");
    target.ivIconPreviewThird = finder.castView(view, R.id.iv_icon_preview_third, "field 'ivIconPreviewThird'");
    view = finder.findRequiredView(source, R.id.tv_icon_preview_singular, "field 'tvIconPreviewSingular'");
    target.tvIconPreviewSingular = finder.castView(view, R.id.tv_icon_preview_singular, "field 'tvIconPreviewSingular'");
    view = finder.findRequiredView(source, R.id.tv_icon_preview_count, "field 'tvIconPreviewCount'");
    target.tvIconPreviewCount = finder.castView(view, R.id.tv_icon_preview_count, "field 'tvIconPreviewCount'");
    view = finder.findRequiredView(source, R.id.ll_contain_icon_preview_progress, "field 'llContainIconPreviewProgress'");
    target.llContainIconPreviewProgress = finder.castView(view, R.id.ll_contain_icon_preview_progress, "field 'llContainIconPreviewProgress'");
    // Drawer header views: the user picture cast to CircularImage, the phone label, and the inbox
    // badge text with its container.
    view = finder.findRequiredView(source, R.id.iv_slide_user_info_pic, "field 'ivSlideUserInfoPic'");
    target.ivSlideUserInfoPic = finder.castView(view, R.id.iv_slide_user_info_pic, "field 'ivSlideUserInfoPic'");
    view = finder.findRequiredView(source, R.id.tv_slide_user_info_phone, "field 'tvSlideUserInfoPhone'");
    target.tvSlideUserInfoPhone = finder.castView(view, R.id.tv_slide_user_info_phone, "field 'tvSlideUserInfoPhone'");
    view = finder.findRequiredView(source, R.id.tv_slide_inbox_mark, "field 'tvSlideInboxMark'");
    target.tvSlideInboxMark = finder.castView(view, R.id.tv_slide_inbox_mark, "field 'tvSlideInboxMark'");
    view = finder.findRequiredView(source, R.id.rl_slide_inbox_mark, "field 'rlSlideInboxMark'");
    target.rlSlideInboxMark = finder.castView(view, R.id.rl_slide_inbox_mark, "field 'rlSlideInboxMark'");
    // From here on each id gets only a listener and no field, so the activity cannot reach these
    // views and unbind leaves them alone.
    view = finder.findRequiredView(source, R.id.ll_container, "method 'onContainerClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContainerClick();
      }
    });
    // Preview and save actions on the main screen, each calling a handler in the activity.
    view = finder.findRequiredView(source, R.id.rl_preview_theme, "method 'onPreviewThemeClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPreviewThemeClick();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_save_theme, "method 'onSaveThemeClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveThemeClick();
      }
    });
    // Drawer entries. Each handler in the activity decides whether to also close the drawer.
    view = finder.findRequiredView(source, R.id.rl_slide_user_info, "method 'onSlideUserInfoClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSlideUserInfoClick();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_slide_mine, "method 'onSlideMineClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSlideMineClick();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_slide_inbox, "method 'onSlideInboxClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSlideInboxClick();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_slide_strip_info, "method 'onSlideStripClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSlideStripClick();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_slide_feedback_info, "method 'onSlideFeedBackClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSlideFeedBackClick();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_slide_about_info, "method 'onSlideAboutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSlideAboutClick();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_slide_sign_out_info, "method 'onSlideSignOutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSlideSignOutClick();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_slide_pay_us_info, "method 'onSlidePayUsClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSlidePayUsClick();
      }
    });
    // Setting a click listener makes the view clickable, so taps on the drawer container go to
    // onSlideClick and do not fall through to the views behind it.
    view = finder.findRequiredView(source, R.id.rl_slide_contain, "method 'onSlideClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSlideClick();
      }
    });
  }

  /**
   * Clears every field that bind assigned, in the same order. Listener-only views and all attached
   * listeners stay on their views. After this, reading any of these fields from the activity
   * throws NullPointerException, so unbind must run only once the activity has finished using its
   * views.
   */
  @Override
  public void unbind(T target) {
    target.drawerContain = null;
    target.rlBarUser = null;
    target.rlBarHelp = null;
    target.tvMainWallpaper = null;
    target.ivMainWallpaperCheck = null;
    target.rlContainWallpaperTitle = null;
    target.ivMainWallpaperSelect = null;
    target.rlContainWallpaperBg = null;
    target.cardContainWallpaperBg = null;
    target.tvMainBorder = null;
    target.ivMainBorderCheck = null;
    target.rlContainBorderTitle = null;
    target.ivMainBorderSelect = null;
    target.rlContainBorderBg = null;
    target.cardContainBorderBg = null;
    target.tvMainIcon = null;
    target.ivMainIconCheck = null;
    target.rlContainIconTitle = null;
    target.llContainIconPreview = null;
    target.rlContainIconBg = null;
    target.cardContainIconBg = null;
    target.tvMainLock = null;
    target.ivMainIconLock = null;
    target.rlContainLockTitle = null;
    target.ivMainLockSelect = null;
    target.rlMainLockSelect = null;
    target.rlContainLockBg = null;
    target.cardContainLockBg = null;
    target.rlDesignTheme = null;
    target.rlMainSelectWallpaper = null;
    target.rlMainSelectBorder = null;
    target.ivIconPreviewFirst = null;
    target.ivIconPreviewSecond = null;
    target.ivIconPreviewThird = null;
    target.tvIconPreviewSingular = null;
    target.tvIconPreviewCount = null;
    target.llContainIconPreviewProgress = null;
    target.ivSlideUserInfoPic = null;
    target.tvSlideUserInfoPhone = null;
    target.tvSlideInboxMark = null;
    target.rlSlideInboxMark = null;
  }
}
