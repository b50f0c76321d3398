/*
 * Screen for choosing an icon border. It shows the chosen wallpaper as background, a four-column
 * grid of eight sample app icons, and a horizontal list of borders fetched through
 * WallpaperPresenter. Picking a border stores its thumbnail url in preferences and in the theme
 * config and starts a zip download. When DownFileMsgEvent arrives on EventBus, the downloaded path
 * becomes the clip path and each preview icon is re-merged. The selection lives in
 * AppConstant.Select_Border_File_Name, SharedPreferencesUtil and PropertyXmlUtils, and
 * onSelectClick reads it before calling ThemeUtils.saveBorder.
 */
package com.velronor.simitheme.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velronor.simitheme.R;
import com.velronor.simitheme.app.AppConstant;
import com.velronor.simitheme.base.BaseActivity;
import com.velronor.simitheme.base.net.ApiConstants;
import com.velronor.simitheme.common.utils.ConstantUtils;
import com.velronor.simitheme.common.utils.FileDownloadUtils;
import com.velronor.simitheme.common.utils.LogUtils;
import com.velronor.simitheme.common.utils.PropertyXmlUtils;
import com.velronor.simitheme.common.utils.RxBitmapUtils;
import com.velronor.simitheme.common.utils.SharedPreferencesUtil;
import com.velronor.simitheme.common.utils.ThemeUtils;
import com.velronor.simitheme.common.utils.ToastUtils;
import com.velronor.simitheme.ui.adapter.BorderAdapter;
import com.velronor.simitheme.ui.adapter.PreviewAppAdapter;
import com.velronor.simitheme.ui.bean.PreviewAppBean;
import com.velronor.simitheme.ui.bean.ThemeProperty;
import com.velronor.simitheme.ui.bean.req.WallpaperReqBean;
import com.velronor.simitheme.ui.bean.res.WallpaperResBean;
import com.velronor.simitheme.ui.bean.res.WallpaperTypeResBean;
import com.velronor.simitheme.ui.contract.WallpaperContract;
import com.velronor.simitheme.ui.event.DownFileMsgEvent;
import com.velronor.simitheme.ui.model.WallpaperModel;
import com.velronor.simitheme.ui.presenter.WallpaperPresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BorderActivity extends BaseActivity<WallpaperPresenter, WallpaperModel>
		implements WallpaperContract.View {

	@Bind(R.id.recycle_border_list)
	RecyclerView recycleBorderList;
	@Bind(R.id.rl_border_more)
	RelativeLayout rlBorderMore;
	@Bind(R.id.rl_wallpaper_default)
	RelativeLayout rlWallpaperDefault;
	@Bind(R.id.recycle_border_preview_list)
	RecyclerView recycleBorderPreviewList;
	@Bind(R.id.iv_border_select)
	ImageView ivBorderSelect;

	/**
	 * Kept so onIconNoClick and onDownFileMsg can re-merge the icons already in the grid. Those
	 * methods null-check it because only initPreviewAppList assigns it.
	 */
	private PreviewAppAdapter mPreviewAppAdapter;

    public static Intent newIntent(Context context) {
        return new Intent(context, BorderActivity.class);
    }

	@Override
	public int getLayoutId() {
		return R.layout.act_border;
	}

	@Override
	public void initPresenter() {
		// Links this view and the model so the result of getWallpaperInfoRequest comes back
		// through returnWallpaperInfo or returnErrInfo.
		mPresenter.setVM(this, mModel);
	}

	@Override
	public void initView() {
		// Paired with the unregister in onDestroy, so onDownFileMsg receives download completions
		// only while this activity exists.
		EventBus.getDefault().register(this);

		recycleBorderList.setHasFixedSize(true);
		recycleBorderList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
		recycleBorderPreviewList.setHasFixedSize(true);
		// Four columns, so the eight preview icons fill two rows.
		recycleBorderPreviewList.setLayoutManager(new GridLayoutManager(mContext, 4));

		// Builds the preview grid before sending the border request, so mPreviewAppAdapter already
		// exists when any later download event re-merges icons.
		initBorderBg();
		initPreviewAppList();
		initBorderList();
	}

	@OnClick(R.id.rl_wallpaper_bar_check)
	public void onSelectClick() {
		// Saves only when AppConstant reports a selected border; otherwise the screen just closes
		// and nothing is saved.
		if (AppConstant.isSelectBorder()) {
			ThemeUtils.saveBorder();
		}
		finish();
	}

	@OnClick(R.id.rl_wallpaper_bar_back)
	public void onBackClick() {
		finish();
	}

	@OnClick(R.id.rl_border_more_select)
	public void onMoreClick() {
		startActivityForResult(BorderDetailActivity.newIntent(mContext), 0);
	}

	@OnClick(R.id.rl_border_no_select)
	public void onIconNoClick() {
		// Clears the border. The path from ThemeUtils.unzipIcon becomes the clip path in memory,
		// in preferences and in the theme config, while the current-border key gets the marker
		// "icon-no".
		String dstPath = ThemeUtils.unzipIcon();
		SharedPreferencesUtil.set(AppConstant.CurrentThemesSelectBorder, "icon-no");
		AppConstant.Select_Border_File_Name = dstPath;
		SharedPreferencesUtil.set(AppConstant.CurrentThemesSelectBorderClip, dstPath);
		ThemeProperty prop = new ThemeProperty().setBorderCurrentPath("icon-no").setBorderClipPath(dstPath);
		PropertyXmlUtils.WriteThemeConfig(prop);
		// Re-merges each preview icon, then passes the same list back through setNewData so the
		// grid redraws. This is skipped if the grid was never built.
		if (mPreviewAppAdapter != null) {
			List<PreviewAppBean> previewAppBeanList = mPreviewAppAdapter.getData();
			for (PreviewAppBean bean : previewAppBeanList) {
				Bitmap bitmap = RxBitmapUtils.mergeBitmap(
						ContextCompat.getDrawable(mContext, bean.getAppDrawableId()), "");
				bean.setBorderBitmap(bitmap);
			}
			mPreviewAppAdapter.setNewData(previewAppBeanList);
		}
		// Ends in onSelectClick, which saves the border and finishes the activity.
		onSelectClick();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Sends back navigation through onSelectClick, so a selected border is saved just as with
		// the check button.
		onSelectClick();
	}

	private void initBorderBg() {
		// With a wallpaper photo chosen, the default placeholder is hidden and the photo loads
		// into ivBorderSelect. When the photo is null or empty, the placeholder is shown.
		if (!TextUtils.isEmpty(AppConstant.Select_WallPaper_Photo)) {
			rlWallpaperDefault.setVisibility(View.GONE);
			ConstantUtils.loadBorderImg(AppConstant.Select_WallPaper_Photo, ivBorderSelect);
		} else {
			rlWallpaperDefault.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Created anew on each successful response in returnWallpaperInfo.
	 */
	private BorderAdapter mBorderAdapter;

	/**
	 * 选择boder
	 */
	private void initBorderList() {
		WallpaperReqBean reqBean = new WallpaperReqBean();
		// Asks for the first page with the ApiConstants.GET_APP_BG_FRAME transaction; the reply
		// arrives in returnWallpaperInfo or returnErrInfo.
		reqBean.setPageNo("1").setType("2").setTRANSID(ApiConstants.GET_APP_BG_FRAME);
		mPresenter.getWallpaperInfoRequest(reqBean);
	}

	/**
	 * 应用图标
	 */
	private void initPreviewAppList() {
		// Fixed list of eight sample apps, each pairing a drawable with a label.
		List<PreviewAppBean> previewAppBeanList = new ArrayList<>();

		// 邮件
		PreviewAppBean appEmail = new PreviewAppBean()
				.setAppDrawableId(R.drawable.icon_preview_app_email)
				.setAppName(getString(R.string.icon_preview_app_email));
		previewAppBeanList.add(appEmail);
		// 设置
		PreviewAppBean appSetting = new PreviewAppBean()
				.setAppDrawableId(R.drawable.icon_preview_app_settings)
				.setAppName(getString(R.string.icon_preview_app_settings));
		previewAppBeanList.add(appSetting);
		// 相册
		PreviewAppBean appGallery = new PreviewAppBean()
				.setAppDrawableId(R.drawable.icon_preview_app_gallery)
				.setAppName(getString(R.string.icon_preview_app_gallery));
		previewAppBeanList.add(appGallery);
		// 照相
		PreviewAppBean appCamera = new PreviewAppBean()
				.setAppDrawableId(R.drawable.icon_preview_app_camera)
				.setAppName(getString(R.string.icon_preview_app_camera));
		previewAppBeanList.add(appCamera);
		// 拨号
		PreviewAppBean appDial = new PreviewAppBean()
				.setAppDrawableId(R.drawable.icon_preview_app_dialtacts)
				.setAppName(getString(R.string.icon_preview_app_dial));
		previewAppBeanList.add(appDial);
		// 联系人
		PreviewAppBean appContacts = new PreviewAppBean()
				.setAppDrawableId(R.drawable.icon_preview_app_contacts)
				.setAppName(getString(R.string.icon_preview_app_contacts));
		previewAppBeanList.add(appContacts);
		// 短信
		PreviewAppBean appMms = new PreviewAppBean()
				.setAppDrawableId(R.drawable.icon_preview_app_mms)
				.setAppName(getString(R.string.icon_preview_app_mms));
		previewAppBeanList.add(appMms);
		// 浏览器
		PreviewAppBean appBrowser = new PreviewAppBean()
				.setAppDrawableId(R.drawable.icon_preview_app_browser)
				.setAppName(getString(R.string.icon_preview_app_browser));
		previewAppBeanList.add(appBrowser);

		// Merges border bitmaps only when a border is already selected; otherwise the beans keep
		// no border bitmap.
		if (AppConstant.isSelectBorder()) {
			for (PreviewAppBean bean : previewAppBeanList) {
				Bitmap bitmap = RxBitmapUtils.mergeBitmap(
						ContextCompat.getDrawable(mContext, bean.getAppDrawableId()), "");
				bean.setBorderBitmap(bitmap);
			}
		}

		// A new adapter replaces any earlier one, which is how the cancel path in
		// returnWallpaperInfo resets the grid.
		mPreviewAppAdapter = new PreviewAppAdapter(previewAppBeanList);
		recycleBorderPreviewList.setAdapter(mPreviewAppAdapter);
	}

	@Override
	public void returnTypeInfo(WallpaperTypeResBean typeResBean) {
	}

	@Override
	public void returnWallpaperInfo(WallpaperResBean imgResBean) {
		// Hides the loading dialog before the isOk check, so it closes even when the response is
		// not ok.
		dismissLoadDialog();
		if (imgResBean.isOk()) {
			List<WallpaperResBean.BgOrFramesBean> bgList = imgResBean.getBgOrFrames();
			List<WallpaperResBean.BgOrFramesBean> finalBgList = new ArrayList<>();

			// 大于四个的话，只取前四个
			if (bgList.size() > 4) {
				// Example: six items give items 0 to 3 in a new list, while three items keep
				// bgList itself, so the adapter then shares that list.
				for (int i = 0; i < 4; i++) {
					finalBgList.add(bgList.get(i));
				}
			} else {
				finalBgList = bgList;
			}


			mBorderAdapter = new BorderAdapter(finalBgList);
			recycleBorderList.setAdapter(mBorderAdapter);

			// Handles child-view clicks on a border item. A cancel item clears the stored
			// selection and rebuilds the previews; any other item starts its zip download and
			// records its thumbnail url.
			mBorderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
				@Override
				public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
					WallpaperResBean.BgOrFramesBean bean = (WallpaperResBean.BgOrFramesBean) adapter.getItem(position);
					LogUtils.logd("-- bgOrFramesBean.isCancel():" + bean.isCancel());

					// 取消选中状态
					if (bean.isCancel()) {
						// 取消选中，还原本地数据
						SharedPreferencesUtil.removeAtTag(AppConstant.CurrentThemesSelectBorder);
						SharedPreferencesUtil.removeAtTag(AppConstant.CurrentThemesSelectBorderClip);
						// The empty string marks that no border file is selected in memory, after
						// both preference keys have been removed.
						AppConstant.Select_Border_File_Name = "";

						// 清空预览图
						ThemeUtils.delIconsBorderFile();
						// Rebuilds the preview grid with a fresh adapter after the border files
						// are deleted.
						initPreviewAppList();

						// Returns early so the cancel item triggers no download and no config
						// write.
						return;
					}

					// Only the current-border url is stored here. The clip path is written later
					// in onDownFileMsg, once the download event arrives.
					FileDownloadUtils.downBorderFile(bean.getZipFileDownUrl());

					SharedPreferencesUtil.set(AppConstant.CurrentThemesSelectBorder, bean.getImgFileThumUrl());

					// 配置文件
					ThemeProperty prop = new ThemeProperty().setBorderCurrentPath(bean.getImgFileThumUrl());
					PropertyXmlUtils.WriteThemeConfig(prop);
				}
			});

		}
	}

	@Override
	public void returnErrInfo(String errMsg) {
		// Hides the loading dialog on failure as on success, then shows the error message as a
		// toast.
		dismissLoadDialog();
		ToastUtils.showToast(errMsg);
	}

	/**
	 * MAIN thread mode lets this handler update the adapter and views directly.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onDownFileMsg(DownFileMsgEvent msgEvent) {
		// 文件下载好了
		AppConstant.Select_Border_File_Name = msgEvent.getDownFilePath();
		// The downloaded path is kept in three places (memory, preferences and theme config),
		// matching what onIconNoClick writes for the "icon-no" case.
		SharedPreferencesUtil.set(AppConstant.CurrentThemesSelectBorderClip, msgEvent.getDownFilePath());
		// 配置文件
		ThemeProperty prop = new ThemeProperty().setBorderClipPath(msgEvent.getDownFilePath());
		PropertyXmlUtils.WriteThemeConfig(prop);
		// Re-merges every existing preview icon and hands the same list back, so the grid shows
		// the new border without being rebuilt.
		if (mPreviewAppAdapter != null) {
			List<PreviewAppBean> previewAppBeanList = mPreviewAppAdapter.getData();
			for (PreviewAppBean bean : previewAppBeanList) {
				Bitmap bitmap = RxBitmapUtils.mergeBitmap(
						ContextCompat.getDrawable(mContext, bean.getAppDrawableId()), "");
				bean.setBorderBitmap(bitmap);
			}
			mPreviewAppAdapter.setNewData(previewAppBeanList);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregistering pairs with the register in initView, so EventBus keeps no reference to
		// this activity after it is destroyed.
		EventBus.getDefault().unregister(this);
	}
}
