package com.zenlara.sdk.platform.framework;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.zenlara.sdk.adInterface.AdInterface;
import com.zenlara.sdk.adInterface.AdListener;
import com.zenlara.sdk.adInterface.BannerAdInterface;
import com.zenlara.sdk.adInterface.InterstitialAdInterface;
import com.zenlara.sdk.adInterface.NativeAdInterface;
import com.zenlara.sdk.adInterface.NativeAdListener;
import com.zenlara.sdk.adInterface.SplashAdInterface;
import com.zenlara.sdk.adInterface.SplashAdListener;
import com.zenlara.sdk.platform.AppConfig;
import com.zenlara.sdk.platform.ui.PSplash;

import java.util.ArrayList;
import java.util.List;

/**
 * 头条 banner、插屏、信息流、开屏广告, appId 与广告位 id 来自广告服务器的应答
 */
public class TConstructClass {

	private static final String TAG = "TConstructClass";
	private static final int SOURCE = 9;
	/** 模板广告宽高 dp */
	private static final float EXPRESS_WIDTH = 320;
	private static final float EXPRESS_HEIGHT = 50;
	private static TConstructClass instance;
	private int bannerRequestTimes = 0;
	private int interstitialRequestTimes = 0;
	private int nativeRequestTimes = 0;

	public static synchronized TConstructClass create(Activity activity) {
		if (instance == null) {
			instance = new TConstructClass();
		}
		return instance;
	}

	public void init(Context context) {
		TTAdSdk.init(context, new TTAdConfig.Builder().appId(AppConfig.getVendorAppId(SOURCE)).build());
	}

	public boolean isAvailable() {
		return TTAdSdk.isInitSuccess();
	}

	public void getBanner(Activity activity, ViewGroup viewGroup, AdListener adListener, BannerAdInterface bannerAdInterface) {
		if (!SDK.isOverLimit(bannerRequestTimes++, adListener)) {
			TTAdSdk.getAdManager().createAdNative(activity).loadBannerExpressAd(createAdSlot(bannerAdInterface, 1),
					new TTListener(adListener, viewGroup, null, null, null));
		}
	}

	public void getInterstitial(Activity activity, AdListener adListener, InterstitialAdInterface interstitialAdInterface) {
		if (!SDK.isOverLimit(interstitialRequestTimes++, adListener)) {
			TTAdSdk.getAdManager().createAdNative(activity).loadInteractionExpressAd(createAdSlot(interstitialAdInterface, 1),
					new TTListener(adListener, null, null, activity, null));
		}
	}

	public void getNative(Activity activity, NativeAdListener adListener, NativeAdInterface nativeAdInterface) {
		if (!SDK.isOverLimit(nativeRequestTimes++, adListener)) {
			TTAdSdk.getAdManager().createAdNative(activity).loadNativeExpressAd(createAdSlot(nativeAdInterface, nativeAdInterface.getAdNum()),
					new TTListener(adListener, null, null, null, adListener));
		}
	}

	public void getSplash(Activity activity, ViewGroup viewGroup, View skipView, SplashAdListener adListener,
						  SplashAdInterface splashAdInterface) {
		if (!SDK.isOverLimit(PSplash.getTTRequestTimes(), adListener)) {
			PSplash.addTTRequestTimes();
			TTAdSdk.getAdManager().createAdNative(activity).loadSplashAd(createAdSlot(splashAdInterface, 1),
					new TTListener(adListener, viewGroup, skipView, null, null), 3000);
		}
	}

	private static AdSlot createAdSlot(AdInterface adInterface, int adCount) {
		return new AdSlot.Builder().setCodeId(adInterface.getVendorBlockId()).setAdCount(adCount)
				.setExpressViewAcceptedSize(EXPRESS_WIDTH, EXPRESS_HEIGHT).build();
	}

	public void resetBannerRequestTimes() {
		bannerRequestTimes = 0;
	}

	public void resetInterstitialRequestTimes() {
		interstitialRequestTimes = 0;
	}

	public void resetNativeRequestTimes() {
		nativeRequestTimes = 0;
	}

	public void resetSplashRequestTimes() {
		PSplash.initTTRequestTimes();
	}

	/**
	 * 头条回调转给 AdListener: banner 渲染后放入容器, 插屏渲染后显示, 信息流交付全部视图,
	 * 开屏放入容器并由跳过按钮关闭
	 */
	private static class TTListener implements TTAdNative.NativeExpressAdListener, TTAdNative.SplashAdListener,
			TTNativeExpressAd.AdInteractionListener, TTSplashAd.AdInteractionListener {

		private final AdListener adListener;
		private final ViewGroup container;
		private final View skipView;
		private final Activity interstitialActivity;
		private final NativeAdListener nativeAdListener;
		private TTNativeExpressAd interstitialAd;

		TTListener(AdListener adListener, ViewGroup container, View skipView, Activity interstitialActivity,
				   NativeAdListener nativeAdListener) {
			this.adListener = adListener;
			this.container = container;
			this.skipView = skipView;
			this.interstitialActivity = interstitialActivity;
			this.nativeAdListener = nativeAdListener;
		}

		@Override
		public void onError(int code, String message) {
			adListener.onLoadFail(code, message);
		}

		@Override
		public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
			adListener.onLoadSuccess();
			List<View> views = new ArrayList<>();
			interstitialAd = ads.get(0);
			for (TTNativeExpressAd ad : ads) {
				ad.setExpressInteractionListener(this);
				ad.render();
				views.add(ad.getExpressAdView());
			}
			if (nativeAdListener != null) {
				nativeAdListener.onNativeLoad(views);
			}
		}

		@Override
		public void onSplashAdLoad(TTSplashAd ad) {
			adListener.onLoadSuccess();
			ad.setSplashInteractionListener(this);
			final View splashView = ad.getSplashView();
			container.addView(splashView, 0);
			skipView.setOnClickListener(v -> {
				container.removeView(splashView);
				adListener.onAdClose();
			});
		}

		@Override
		public void onRenderSuccess(View view, float width, float height) {
			if (container != null) {
				container.removeAllViews();
				container.addView(view);
			}
			if (interstitialActivity != null) {
				interstitialAd.showInteractionExpressAd(interstitialActivity);
			}
		}

		@Override
		public void onAdClicked(View view, int type) {
			adListener.onAdClick();
		}

		@Override
		public void onAdShow(View view, int type) {
			adListener.onAdShow();
		}

		@Override
		public void onAdDismiss() {
			adListener.onAdClose();
		}
	}
}
