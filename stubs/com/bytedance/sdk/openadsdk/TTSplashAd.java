/* Stand-in for TT's ad SDK (stubs/, left out of the SDK's jar): a solid green view, shown when attached. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class TTSplashAd {

	public interface AdInteractionListener {

		void onAdClicked(View view, int type);

		void onAdShow(View view, int type);
	}

	private final View view;
	private AdInteractionListener listener;

	TTSplashAd(Context context) {
		view = new View(context) {
			@Override
			protected void onAttachedToWindow() {
				super.onAttachedToWindow();
				listener.onAdShow(this, 4);
			}
		};
		view.setBackgroundColor(Color.rgb(0x43, 0xA0, 0x47));
		view.setOnClickListener(v -> listener.onAdClicked(v, 4));
	}

	public View getSplashView() {
		return view;
	}

	public void setSplashInteractionListener(AdInteractionListener listener) {
		this.listener = listener;
	}
}
