package com.zenlara.sdk.platform.framework;

import android.app.Application;

import com.zenlara.sdk.adInterface.AdListener;
import com.zenlara.sdk.platform.utils.ErrorCode;

/**
 * 检查第三方广告平台的 SDK 是否接入, 限制对它们的请求次数
 */
public class SDK {

	/** 两次重置之间每类第三方广告允许的请求次数 */
	private static final int MAX_REQUEST_TIMES = 3;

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

	/**
	 * @return 超过次数时告知 adListener 并返回 true
	 */
	static boolean isOverLimit(int requestTimes, AdListener adListener) {
		if (requestTimes < MAX_REQUEST_TIMES) {
			return false;
		}
		adListener.onLoadFail(ErrorCode.REQUEST_LIMIT.getCode(), ErrorCode.REQUEST_LIMIT.getMsg());
		return true;
	}

	public static boolean hasGDT2() {
		return hasGDT2;
	}

	public static boolean hasTT() {
		return hasTT;
	}
}
