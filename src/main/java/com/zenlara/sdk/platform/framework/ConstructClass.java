package com.zenlara.sdk.platform.framework;

import android.app.Activity;
import android.content.Context;

import com.zenlara.sdk.ad.BannerAd;
import com.zenlara.sdk.ad.InterstitialAd;
import com.zenlara.sdk.ad.NativeAd;
import com.zenlara.sdk.ad.RewardVideoAd;
import com.zenlara.sdk.ad.SplashAd;
import com.zenlara.sdk.ad.WebAdView;
import com.zenlara.sdk.adInterface.BannerAdInterface;
import com.zenlara.sdk.adInterface.InterstitialAdInterface;
import com.zenlara.sdk.adInterface.NativeAdInterface;
import com.zenlara.sdk.adInterface.RewardVideoAdInterface;
import com.zenlara.sdk.adInterface.SplashAdInterface;
import com.zenlara.sdk.adInterface.ViewBase;

/**
 * 创建自有广告对象与落地页视图
 */
public class ConstructClass {

	public ConstructClass(Context context) {
	}

	/**
	 * @return 打开 activity 启动 Intent 中落地页 url 的视图
	 */
	public ViewBase getViewWeb(Activity activity) {
		return new WebAdView(activity);
	}

	public BannerAdInterface getBannerAd() {
		return new BannerAd();
	}

	public InterstitialAdInterface getInterstitialAd() {
		return new InterstitialAd();
	}

	public NativeAdInterface getNativeAd() {
		return new NativeAd();
	}

	public RewardVideoAdInterface getRewardVideoAd() {
		return new RewardVideoAd();
	}

	public SplashAdInterface getSplashAd() {
		return new SplashAd();
	}
}
