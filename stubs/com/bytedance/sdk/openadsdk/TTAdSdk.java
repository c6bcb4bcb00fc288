/* Stand-in for TT's ad SDK (stubs/, left out of the SDK's jar): init with an empty app id fails. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.text.TextUtils;

public class TTAdSdk {

	private static boolean initSuccess;

	public static void init(Context context, TTAdConfig config) {
		initSuccess = !TextUtils.isEmpty(config.getAppId());
	}

	public static boolean isInitSuccess() {
		return initSuccess;
	}

	public static TTAdManager getAdManager() {
		return new TTAdManager();
	}
}
