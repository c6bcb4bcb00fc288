package com.zenlara.sdk.adInterface;

/**
 * 广告对象公共接口
 */
public interface AdInterface {

	/**
	 * @param activityName 打开落地页的 Activity 类名
	 */
	void setParams(String activityName);

	/**
	 * @param adInternalInterface 服务端指定第三方广告来源时的回调
	 */
	void setAdInternalInterface(AdInternalInterface adInternalInterface);

	void setAdListener(AdListener adListener);

	void loadAd();

	/**
	 * @return 服务端下发的第三方广告位 id
	 */
	String getVendorBlockId();
}
