package com.zenlara.sdk.ad;

import android.app.Dialog;
import android.net.Uri;
import android.widget.VideoView;

import com.zenlara.sdk.adInterface.RewardVideoAdInterface;

/**
 * 自有激励视频广告: 全屏播放, 播完关闭
 */
public class RewardVideoAd extends AdBase implements RewardVideoAdInterface {

	@Override
	String getType() {
		return "reward";
	}

	@Override
	public void showAd() {
		if (ads.isEmpty()) {
			return;
		}
		final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		VideoView videoView = new VideoView(activity);
		videoView.setVideoURI(Uri.parse(ads.get(0).optString("video")));
		videoView.setOnCompletionListener(mediaPlayer -> dialog.dismiss());
		showInDialog(dialog, videoView);
		videoView.start();
	}
}
