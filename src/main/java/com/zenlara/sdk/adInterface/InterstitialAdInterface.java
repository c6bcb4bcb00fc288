package com.zenlara.sdk.adInterface;

import android.app.Activity;

/**
 * 插屏广告
 */
public interface InterstitialAdInterface extends AdInterface {

	void initialize(Activity activity, String appId, String blockId);

	void showAd();

	void showAdAsDialog();
}
