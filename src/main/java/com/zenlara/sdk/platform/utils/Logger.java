package com.zenlara.sdk.platform.utils;

import android.util.Log;

/**
 * 日志
 */
public class Logger {

	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}

	/**
	 * String.valueOf logs "null" when the exception carries no message.
	 */
	public static void logException(String tag, Exception e) {
		Log.e(tag, String.valueOf(e.getMessage()), e);
	}
}
