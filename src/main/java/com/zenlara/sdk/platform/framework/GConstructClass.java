package com.zenlara.sdk.platform.framework;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.zenlara.sdk.adInterface.AdListener;
import com.zenlara.sdk.adInterface.BannerAdInterface;
import com.zenlara.sdk.adInterface.InterstitialAdInterface;
import com.zenlara.sdk.adInterface.SplashAdInterface;
import com.zenlara.sdk.adInterface.SplashAdListener;
import com.zenlara.sdk.platform.AppConfig;
import com.zenlara.sdk.platform.ui.PSplash;

/**
 * 广点通 banner、插屏、开屏广告, appId 与广告位 id 来自广告服务器的应答
 */
public class GConstructClass {

	private static final String TAG = "GConstructClass";
	private static final int SOURCE = 1;
	private static GConstructClass instance;
	private UnifiedBannerView bannerView;
	private ViewGroup bannerContainer;
	private UnifiedInterstitialAD interstitialAD;
	private int interstitialRequestTimes = 0;

	public static synchronized GConstructClass create(Activity activity) {
		if (instance == null) {
			instance = new GConstructClass();
		}
		return instance;
	}

	public void getBannerAd(Activity activity, ViewGroup viewGroup, boolean isSetShowCloseBtn, boolean isShowCloseBtn,
							AdListener adListener, BannerAdInterface bannerAdInterface) {
		closeBannerAd();
		viewGroup.removeAllViews();
		bannerView = new UnifiedBannerView(activity, AppConfig.getVendorAppId(SOURCE), bannerAdInterface.getVendorBlockId(),
				new GdtListener(adListener, false));
		if (isSetShowCloseBtn) {
			bannerView.setShowClose(isShowCloseBtn);
		}
		viewGroup.addView(bannerView);
		bannerContainer = viewGroup;
		bannerView.loadAD();
	}

	public void getInterstitialAd(Activity activity, AdListener adListener, InterstitialAdInterface interstitialAdInterface) {
		if (SDK.isOverLimit(interstitialRequestTimes++, adListener)) {
			return;
		}
		closeInterstitialAd();
		interstitialAD = new UnifiedInterstitialAD(activity, AppConfig.getVendorAppId(SOURCE),
				interstitialAdInterface.getVendorBlockId(), new GdtListener(adListener, true));
		interstitialAD.loadAD();
	}

	public void getSplashAd(Activity activity, ViewGroup viewGroup, View skipView, SplashAdListener adListener,
							SplashAdInterface splashAdInterface) {
		if (SDK.isOverLimit(PSplash.getGdtRequestTimes(), adListener)) {
			return;
		}
		PSplash.addGdtRequestTimes();
		new SplashAD(activity, viewGroup, skipView, AppConfig.getVendorAppId(SOURCE), splashAdInterface.getVendorBlockId(),
				new GdtListener(adListener, false), 0);
	}

	public void closeBannerAd() {
		if (bannerView != null) {
			bannerContainer.removeView(bannerView);
			bannerView = null;
		}
	}

	public void closeInterstitialAd() {
		if (interstitialAD != null) {
			interstitialAD.close();
			interstitialAD = null;
		}
	}

	public void resetSplashRequestTimes() {
		PSplash.initGDTRequestTimes();
	}

	public void resetInterstitialRequestTimes() {
		interstitialRequestTimes = 0;
	}

	/**
	 * 广点通回调转给 AdListener; 插屏取到即显示, banner 关闭即移除
	 */
	private class GdtListener implements UnifiedBannerADListener, UnifiedInterstitialADListener, SplashADListener {

		private final AdListener adListener;
		private final boolean interstitial;

		GdtListener(AdListener adListener, boolean interstitial) {
			this.adListener = adListener;
			this.interstitial = interstitial;
		}

		@Override
		public void onNoAD(AdError adError) {
			adListener.onLoadFail(adError.getErrorCode(), adError.getErrorMsg());
		}

		@Override
		public void onADReceive() {
			adListener.onLoadSuccess();
			if (interstitial && interstitialAD != null) {
				interstitialAD.show();
			}
		}

		@Override
		public void onADPresent() {
			adListener.onLoadSuccess();
			adListener.onAdShow();
		}

		@Override
		public void onADExposure() {
			adListener.onAdShow();
		}

		@Override
		public void onADClicked() {
			adListener.onAdClick();
		}

		@Override
		public void onADClosed() {
			if (!interstitial) {
				closeBannerAd();
			}
			adListener.onAdClose();
		}

		@Override
		public void onADDismissed() {
			adListener.onAdClose();
		}
	}
}
