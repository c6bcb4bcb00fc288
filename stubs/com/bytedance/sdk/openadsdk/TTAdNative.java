/* Stand-in for TT's ad SDK (stubs/, left out of the SDK's jar): loads solid green ads; an empty block id fails. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class TTAdNative {

	public interface NativeExpressAdListener {

		void onError(int code, String message);

		void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
	}

	public interface SplashAdListener {

		void onError(int code, String message);

		void onSplashAdLoad(TTSplashAd ad);
	}

	private final Context context;
	private final Handler handler = new Handler(Looper.getMainLooper());

	TTAdNative(Context context) {
		this.context = context;
	}

	public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
		loadExpressAd(adSlot, listener);
	}

	public void loadInteractionExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
		loadExpressAd(adSlot, listener);
	}

	public void loadNativeExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
		loadExpressAd(adSlot, listener);
	}

	private void loadExpressAd(final AdSlot adSlot, final NativeExpressAdListener listener) {
		// Ads are made up here on the main looper, unlike TT's SDK, which requests them from its
		// servers.
		handler.post(() -> {
			if (TextUtils.isEmpty(adSlot.codeId)) {
				listener.onError(40006, "no ad for an empty code id");
				return;
			}
			List<TTNativeExpressAd> ads = new ArrayList<>();
			for (int i = 0; i < adSlot.adCount; i++) {
				ads.add(new TTNativeExpressAd(context, adSlot));
			}
			listener.onNativeExpressAdLoad(ads);
		});
	}

	public void loadSplashAd(final AdSlot adSlot, final SplashAdListener listener, int timeout) {
		handler.post(() -> {
			if (TextUtils.isEmpty(adSlot.codeId)) {
				listener.onError(40006, "no ad for an empty code id");
			} else {
				listener.onSplashAdLoad(new TTSplashAd(context));
			}
		});
	}
}
