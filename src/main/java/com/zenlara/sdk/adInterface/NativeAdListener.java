package com.zenlara.sdk.adInterface;

import android.view.View;

import java.util.List;

/**
 * 信息流广告监听
 */
public interface NativeAdListener extends AdListener {

	/**
	 * @param views 每条广告一个视图
	 */
	void onNativeLoad(List<View> views);
}
