package com.zenlara.sdk.platform;

import android.app.Activity;

import com.zenlara.sdk.platform.service.MService;

import java.util.HashMap;
import java.util.Map;

/**
 * 平台配置: appId, 广告服务器地址, 第三方平台 appId
 */
public class AppConfig {

	/**
	 * MService 的 meta-data 中广告服务器地址的名称
	 */
	public static final String AD_SERVER_KEY = "AD_SERVER";

	private static String appId;
	private static String serverUrl;
	private static final Map<Integer, String> vendorAppIds = new HashMap<>();

	public static void init(Activity activity, String appId) {
		AppConfig.appId = appId;
		serverUrl = MService.getMetaDataFromService(activity, MService.class, AD_SERVER_KEY);
	}

	public static String getAppId() {
		return appId;
	}

	public static String getServerUrl() {
		return serverUrl;
	}

	/**
	 * @param adSource    广告来源 1 广点通, 9 头条
	 * @param vendorAppId 服务端下发的该平台 appId
	 */
	public static void setVendorAppId(int adSource, String vendorAppId) {
		vendorAppIds.put(adSource, vendorAppId);
	}

	public static String getVendorAppId(int adSource) {
		return vendorAppIds.get(adSource);
	}
}
