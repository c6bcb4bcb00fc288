package com.zenlara.sdk.adInterface;

/**
 * 服务端指定第三方广告来源时, 广告对象回调 UI 类
 */
public interface AdInternalInterface {

	/**
	 * @param adSource 广告来源 1 广点通, 9 头条
	 * @param blockId  第三方广告位 id
	 */
	void onThirdPartySource(int adSource, String blockId);
}
