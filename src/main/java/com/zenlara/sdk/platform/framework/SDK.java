package com.zenlara.sdk.platform.framework;

import android.app.Application;

/**
 * 检查第三方广告平台的 SDK 是否接入
 */
public class SDK {

	private static boolean hasGDT2;
	private static boolean hasTT;

	public static void init(Application application) {
		hasGDT2 = hasClass(application, "com.qq.e.ads.banner2.UnifiedBannerView");
		hasTT = hasClass(application, "com.bytedance.sdk.openadsdk.TTAdSdk");
	}

	private static boolean hasClass(Application application, String className) {
		try {
			Class.forName(className, false, application.getClassLoader());
			return true;
		} catch (ClassNotFoundException e) {
			return false;
		}
	}

	public static boolean hasGDT2() {
		return hasGDT2;
	}

	public static boolean hasTT() {
		return hasTT;
	}
}
