package com.zenlara.sdk.ad;

import android.app.Dialog;

import com.zenlara.sdk.adInterface.InterstitialAdInterface;

/**
 * 自有插屏广告: 全屏或对话框显示, 带关闭按钮
 */
public class InterstitialAd extends AdBase implements InterstitialAdInterface {

	@Override
	String getType() {
		return "interstitial";
	}

	@Override
	public void showAd() {
		show(android.R.style.Theme_Black_NoTitleBar_Fullscreen);
	}

	@Override
	public void showAdAsDialog() {
		show(0);
	}

	private void show(int theme) {
		if (ads.isEmpty()) {
			return;
		}
		final Dialog dialog = new Dialog(activity, theme);
		showInDialog(dialog, createAdLayout(0, v -> dialog.dismiss()));
	}
}
