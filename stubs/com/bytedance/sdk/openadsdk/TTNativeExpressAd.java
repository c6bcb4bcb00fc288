/* Stand-in for TT's ad SDK (stubs/, left out of the SDK's jar): a solid green view, shown when attached. */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class TTNativeExpressAd {

	public interface ExpressAdInteractionListener {

		void onAdClicked(View view, int type);

		void onAdShow(View view, int type);

		void onRenderSuccess(View view, float width, float height);
	}

	public interface AdInteractionListener extends ExpressAdInteractionListener {

		void onAdDismiss();
	}

	private final AdSlot adSlot;
	private final View view;
	private ExpressAdInteractionListener listener;

	TTNativeExpressAd(Context context, AdSlot adSlot) {
		this.adSlot = adSlot;
		view = new View(context) {
			@Override
			protected void onAttachedToWindow() {
				super.onAttachedToWindow();
				listener.onAdShow(this, 1);
			}
		};
		view.setBackgroundColor(Color.rgb(0x43, 0xA0, 0x47));
		view.setMinimumHeight(150);
		view.setOnClickListener(v -> listener.onAdClicked(v, 1));
	}

	public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
		this.listener = listener;
	}

	public void render() {
		listener.onRenderSuccess(view, adSlot.width, adSlot.height);
	}

	public View getExpressAdView() {
		return view;
	}

	public void showInteractionExpressAd(Activity activity) {
		Dialog dialog = new Dialog(activity);
		dialog.setContentView(view);
		dialog.setOnDismissListener(d -> ((AdInteractionListener) listener).onAdDismiss());
		dialog.show();
	}
}
