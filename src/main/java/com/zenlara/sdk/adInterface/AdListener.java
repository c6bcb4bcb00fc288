package com.zenlara.sdk.adInterface;

/**
 * 广告监听
 */
public interface AdListener {

	void onLoadSuccess();

	void onLoadFail(int code, String msg);

	void onAdShow();

	void onAdClick();

	void onAdClose();
}
