package com.zenlara.sdk.adInterface;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * banner 广告
 */
public interface BannerAdInterface extends AdInterface {

	void initialize(Activity activity, ViewGroup viewGroup, String appId, String blockId);

	void setRefreshRate(int refreshRate);

	void setShowCloseButton(boolean isShowCloseBtn);

	void showAd();
}
