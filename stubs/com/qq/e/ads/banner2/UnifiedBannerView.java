/* Stand-in for GDT's ad SDK (stubs/, left out of the SDK's jar): a solid blue banner; an empty block id fails. */
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.comm.util.AdError;

public class UnifiedBannerView extends FrameLayout {

	private final String posId;
	private final UnifiedBannerADListener listener;

	public UnifiedBannerView(Activity activity, String appId, String posId, UnifiedBannerADListener listener) {
		super(activity);
		this.posId = posId;
		this.listener = listener;
		setBackgroundColor(Color.rgb(0x1E, 0x88, 0xE5));
		setMinimumHeight(150);
		setOnClickListener(v -> listener.onADClicked());
	}

	public void setShowClose(boolean showClose) {
		if (showClose) {
			TextView close = new TextView(getContext());
			close.setText("close");
			close.setTextColor(Color.WHITE);
			close.setOnClickListener(v -> listener.onADClosed());
			addView(close);
		}
	}

	public void loadAD() {
		// Answers at once, unlike GDT's SDK, which fetches banners over the network.
		new Handler(Looper.getMainLooper()).post(() -> {
			if (TextUtils.isEmpty(posId)) {
				listener.onNoAD(new AdError(5004, "no ad for an empty block id"));
			} else {
				listener.onADReceive();
				if (isAttachedToWindow()) {
					listener.onADExposure();
				}
			}
		});
	}
}
