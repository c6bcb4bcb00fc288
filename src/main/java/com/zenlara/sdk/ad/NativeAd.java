package com.zenlara.sdk.ad;

import android.view.View;

import com.zenlara.sdk.adInterface.NativeAdInterface;
import com.zenlara.sdk.adInterface.NativeAdListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 自有信息流广告: 每条广告交付一个视图, 由应用放置并报告曝光
 */
public class NativeAd extends AdBase implements NativeAdInterface {

	private final List<View> views = new ArrayList<>();

	@Override
	public void setAdNum(int adNum) {
		this.adNum = adNum;
	}

	@Override
	public int getAdNum() {
		return adNum;
	}

	@Override
	public void exposuredAd(View view) {
		int index = views.indexOf(view);
		if (index >= 0) {
			onShow(index);
		}
	}

	@Override
	String getType() {
		return "native";
	}

	@Override
	void onLoaded() {
		views.clear();
		for (int i = 0; i < ads.size(); i++) {
			views.add(createAdView(i));
		}
		super.onLoaded();
		if (adListener instanceof NativeAdListener) {
			((NativeAdListener) adListener).onNativeLoad(new ArrayList<>(views));
		}
	}
}
