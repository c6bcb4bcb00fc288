package com.zenlara.sdk.platform.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zenlara.sdk.ad.AdBase;
import com.zenlara.sdk.platform.AppConfig;
import com.zenlara.sdk.platform.utils.Logger;

/**
 * 屏幕亮、灭、解锁广播, 上报广告服务器
 */
public class ScreenReceiver extends BroadcastReceiver {

	private static final String TAG = "ScreenReceiver";

	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			AdBase.track(AdBase.serverUri("report").appendQueryParameter("appid", AppConfig.getAppId())
					.appendQueryParameter("action", intent.getAction()).toString());
		} catch (Exception e) {
			e.printStackTrace();
			Logger.logException(TAG, e);
		}
	}
}
