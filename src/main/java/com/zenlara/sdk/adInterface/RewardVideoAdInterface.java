package com.zenlara.sdk.adInterface;

import android.app.Activity;

/**
 * 激励视频广告
 */
public interface RewardVideoAdInterface extends AdInterface {

	void initialize(Activity activity, String appId, String blockId);

	void showAd();
}
