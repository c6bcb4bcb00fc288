package com.zenlara.sdk.adInterface;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * 开屏广告: initialize 即请求并显示
 */
public interface SplashAdInterface extends AdInterface {

	void initialize(Activity activity, ViewGroup adContainer, String appId, String blockId, View skipView, SplashAdListener adListener);
}
