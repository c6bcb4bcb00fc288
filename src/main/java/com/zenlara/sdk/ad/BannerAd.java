package com.zenlara.sdk.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.zenlara.sdk.adInterface.BannerAdInterface;

/**
 * 自有 banner 广告: 显示在容器中, 可带关闭按钮, 按间隔刷新
 */
public class BannerAd extends AdBase implements BannerAdInterface {

	private final Handler handler = new Handler(Looper.getMainLooper());
	private ViewGroup container;
	private int refreshRate;
	private boolean showCloseButton;
	private boolean shown;

	@Override
	public void initialize(Activity activity, ViewGroup viewGroup, String appId, String blockId) {
		initialize(activity, appId, blockId);
		container = viewGroup;
	}

	@Override
	public void setRefreshRate(int refreshRate) {
		this.refreshRate = refreshRate;
	}

	@Override
	public void setShowCloseButton(boolean isShowCloseBtn) {
		showCloseButton = isShowCloseBtn;
	}

	@Override
	String getType() {
		return "banner";
	}

	@Override
	void onLoaded() {
		super.onLoaded();
		// 刷新取到的新广告直接替换正在显示的广告
		if (shown) {
			showAd();
		}
	}

	@Override
	public void showAd() {
		if (ads.isEmpty()) {
			return;
		}
		container.removeAllViews();
		container.addView(createAdLayout(0, showCloseButton ? v -> {
			handler.removeCallbacksAndMessages(null);
			shown = false;
			container.removeAllViews();
			close();
		} : null));
		shown = true;
		onShow(0);
		if (refreshRate > 0) {
			handler.removeCallbacksAndMessages(null);
			handler.postDelayed(this::loadAd, refreshRate * 1000L);
		}
	}
}
