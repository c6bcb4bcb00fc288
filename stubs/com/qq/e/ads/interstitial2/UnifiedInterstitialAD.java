/* Stand-in for GDT's ad SDK (stubs/, left out of the SDK's jar): a solid blue dialog; an empty block id fails. */
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

public class UnifiedInterstitialAD {

	private final Activity activity;
	private final String posId;
	private final UnifiedInterstitialADListener listener;
	private Dialog dialog;

	public UnifiedInterstitialAD(Activity activity, String appId, String posId, UnifiedInterstitialADListener listener) {
		this.activity = activity;
		this.posId = posId;
		this.listener = listener;
	}

	public void loadAD() {
		new Handler(Looper.getMainLooper()).post(() -> {
			if (TextUtils.isEmpty(posId)) {
				listener.onNoAD(new AdError(5004, "no ad for an empty block id"));
			} else {
				listener.onADReceive();
			}
		});
	}

	public void show() {
		View view = new View(activity);
		view.setBackgroundColor(Color.rgb(0x1E, 0x88, 0xE5));
		view.setOnClickListener(v -> listener.onADClicked());
		dialog = new Dialog(activity);
		dialog.setContentView(view, new ViewGroup.LayoutParams(600, 400));
		dialog.setOnDismissListener(d -> listener.onADClosed());
		dialog.show();
		listener.onADExposure();
	}

	public void close() {
		if (dialog != null) {
			dialog.dismiss();
		}
	}
}
