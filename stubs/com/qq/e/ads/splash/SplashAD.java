/* Stand-in for GDT's ad SDK (stubs/, left out of the SDK's jar): a solid blue splash; an empty block id fails. */
package com.qq.e.ads.splash;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

public class SplashAD {

	public SplashAD(final Activity activity, final ViewGroup adContainer, final View skipContainer, String appId,
					final String posId, final SplashADListener listener, int fetchDelay) {
		new Handler(Looper.getMainLooper()).post(() -> {
			if (TextUtils.isEmpty(posId)) {
				listener.onNoAD(new AdError(5004, "no ad for an empty block id"));
				return;
			}
			final View view = new View(activity);
			view.setBackgroundColor(Color.rgb(0x1E, 0x88, 0xE5));
			view.setOnClickListener(v -> listener.onADClicked());
			adContainer.addView(view, 0);
			skipContainer.setOnClickListener(v -> {
				adContainer.removeView(view);
				listener.onADDismissed();
			});
			listener.onADPresent();
		});
	}
}
