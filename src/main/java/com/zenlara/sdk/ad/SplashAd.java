package com.zenlara.sdk.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.zenlara.sdk.adInterface.SplashAdInterface;
import com.zenlara.sdk.adInterface.SplashAdListener;

/**
 * 自有开屏广告: 取到即显示在容器中, 点跳过或倒计时结束关闭
 */
public class SplashAd extends AdBase implements SplashAdInterface {

	/**
	 * 倒计时 毫秒
	 */
	private static final long COUNTDOWN = 5000;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private ViewGroup container;
	private View skipView;
	private View adView;

	@Override
	public void initialize(Activity activity, ViewGroup adContainer, String appId, String blockId, View skipView, SplashAdListener adListener) {
		initialize(activity, appId, blockId);
		container = adContainer;
		this.skipView = skipView;
		setAdListener(adListener);
		loadAd();
	}

	@Override
	String getType() {
		return "splash";
	}

	@Override
	void onLoaded() {
		super.onLoaded();
		adView = createAdView(0);
		// 放在最底层, 容器中的跳过按钮仍在上面
		container.addView(adView, 0);
		if (skipView != null) {
			skipView.setOnClickListener(v -> dismiss());
		}
		handler.postDelayed(this::dismiss, COUNTDOWN);
		onShow(0);
	}

	private void dismiss() {
		if (adView.getParent() == null) {
			return;
		}
		handler.removeCallbacksAndMessages(null);
		container.removeView(adView);
		close();
	}
}
