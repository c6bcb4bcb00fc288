package com.zenlara.sdk.platform.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zenlara.sdk.ad.AdBase;
import com.zenlara.sdk.platform.AppConfig;
import com.zenlara.sdk.platform.utils.Logger;

/**
 * 应用安装、更新、卸载广播, 上报广告服务器
 */
public class PackageChangeReceiver extends BroadcastReceiver {

	private static final String TAG = "PackageChangeReceiver";

	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			AdBase.track(AdBase.serverUri("report").appendQueryParameter("appid", AppConfig.getAppId())
					.appendQueryParameter("action", intent.getAction())
					.appendQueryParameter("pkg", intent.getData().getSchemeSpecificPart()).toString());
		} catch (Exception e) {
			e.printStackTrace();
			Logger.logException(TAG, e);
		}
	}
}
