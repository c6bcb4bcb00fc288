package com.zenlara.sdk.adInterface;

import android.app.Activity;
import android.view.View;

/**
 * 信息流广告
 */
public interface NativeAdInterface extends AdInterface {

	void initialize(Activity activity, String appId, String blockId);

	void setAdNum(int adNum);

	int getAdNum();

	void exposuredAd(View view);
}
