package com.zenlara.sdk.ad;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlara.sdk.adInterface.AdInterface;
import com.zenlara.sdk.adInterface.AdInternalInterface;
import com.zenlara.sdk.adInterface.AdListener;
import com.zenlara.sdk.platform.AppConfig;
import com.zenlara.sdk.platform.utils.ErrorCode;
import com.zenlara.sdk.platform.utils.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/**
 * 自有广告基础类: 向广告服务器请求广告, 处理应答, 上报展示与点击, 打开落地页
 */
public abstract class AdBase implements AdInterface {

	/** 落地页 url 在 Intent 中的名称 */
	public static final String EXTRA_URL = "url";
	/** 自有广告来源 */
	private static final int SOURCE_OWN = 10000;
	private static final String TAG = "AdBase";
	private static final int TIMEOUT = 10000;

	Activity activity;
	AdListener adListener;
	int adNum = 1;
	final List<JSONObject> ads = new ArrayList<>();
	private final List<Bitmap> images = new ArrayList<>();
	private String appId;
	private String blockId;
	private String activityName;
	private String vendorBlockId;
	private AdInternalInterface adInternalInterface;

	public void initialize(Activity activity, String appId, String blockId) {
		this.activity = activity;
		this.appId = appId;
		this.blockId = blockId;
	}

	/** @return 请求中的广告类型 */
	abstract String getType();

	@Override
	public void setParams(String activityName) {
		this.activityName = activityName;
	}

	@Override
	public void setAdInternalInterface(AdInternalInterface adInternalInterface) {
		this.adInternalInterface = adInternalInterface;
	}

	@Override
	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	@Override
	public String getVendorBlockId() {
		return vendorBlockId;
	}

	/** 在后台线程请求广告, 在主线程回调 */
	@Override
	public void loadAd() {
		new Thread(this::fetch).start();
	}

	private void fetch() {
		JSONObject answer = null;
		final List<JSONObject> loaded = new ArrayList<>();
		final List<Bitmap> bitmaps = new ArrayList<>();
		try {
			JSONObject json = new JSONObject(request(serverUri("ad").appendQueryParameter("appid", appId)
					.appendQueryParameter("blockid", blockId).appendQueryParameter("type", getType())
					.appendQueryParameter("num", String.valueOf(adNum)).toString()));
			JSONArray array = json.optJSONArray("ads");
			for (int i = 0; array != null && i < array.length(); i++) {
				loaded.add(array.getJSONObject(i));
				try (InputStream in = new URL(array.getJSONObject(i).getString("image")).openStream()) {
					bitmaps.add(BitmapFactory.decodeStream(in));
				}
			}
			answer = json;
		} catch (Exception e) {
			e.printStackTrace();
			Logger.logException(TAG, e);
		}
		final JSONObject result = answer;
		new Handler(Looper.getMainLooper()).post(() -> onAnswer(result, loaded, bitmaps));
	}

	private void onAnswer(JSONObject answer, List<JSONObject> loaded, List<Bitmap> bitmaps) {
		if (answer == null) {
			fail(ErrorCode.NETWORK_ERROR);
			return;
		}
		int source = answer.optInt("source", SOURCE_OWN);
		if (source != SOURCE_OWN) {
			AppConfig.setVendorAppId(source, answer.optString("appId"));
			vendorBlockId = answer.optString("blockId");
			if (adInternalInterface != null) {
				adInternalInterface.onThirdPartySource(source, vendorBlockId);
			}
		} else if (loaded.isEmpty()) {
			fail(ErrorCode.NO_AD);
		} else {
			ads.clear();
			ads.addAll(loaded);
			images.clear();
			images.addAll(bitmaps);
			onLoaded();
		}
	}

	/** 自有广告已取到, 子类在此显示或交付 */
	void onLoaded() {
		if (adListener != null) {
			adListener.onLoadSuccess();
		}
	}

	private void fail(ErrorCode errorCode) {
		if (adListener != null) {
			adListener.onLoadFail(errorCode.getCode(), errorCode.getMsg());
		}
	}

	/** @return 第 index 条广告的图片视图, 点击打开落地页 */
	View createAdView(final int index) {
		ImageView imageView = new ImageView(activity);
		imageView.setImageBitmap(images.get(index));
		imageView.setOnClickListener(v -> click(index));
		return imageView;
	}

	/** @param closeListener 不为 null 时加关闭按钮 */
	FrameLayout createAdLayout(int index, View.OnClickListener closeListener) {
		FrameLayout layout = new FrameLayout(activity);
		layout.addView(createAdView(index));
		if (closeListener != null) {
			TextView closeButton = new TextView(activity);
			closeButton.setText("关闭");
			closeButton.setTextColor(Color.WHITE);
			closeButton.setBackgroundColor(Color.DKGRAY);
			closeButton.setOnClickListener(closeListener);
			layout.addView(closeButton, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
		}
		return layout;
	}

	/** 广告展示: 回调并上报曝光 */
	void onShow(int index) {
		if (adListener != null) {
			adListener.onAdShow();
		}
		track(ads.get(index).optString("imp"));
	}

	private void click(int index) {
		if (adListener != null) {
			adListener.onAdClick();
		}
		track(ads.get(index).optString("click"));
		if (activityName != null) {
			activity.startActivity(new Intent().setClassName(activity, activityName)
					.putExtra(EXTRA_URL, ads.get(index).optString("url")));
		}
	}

	/** 在对话框中显示广告, 对话框关闭即回调关闭 */
	void showInDialog(Dialog dialog, View content) {
		dialog.setContentView(content);
		dialog.setOnDismissListener(d -> close());
		dialog.show();
		onShow(0);
	}

	void close() {
		if (adListener != null) {
			adListener.onAdClose();
		}
	}

	/** @return 广告服务器上 path 的地址 */
	public static Uri.Builder serverUri(String path) {
		return Uri.parse(AppConfig.getServerUrl()).buildUpon().appendPath(path);
	}

	/** 在后台线程请求上报地址 */
	public static void track(final String url) {
		new Thread(() -> {
			try {
				request(url);
			} catch (Exception e) {
				e.printStackTrace();
				Logger.logException(TAG, e);
			}
		}).start();
	}

	/** @return 应答内容, 错误应答也返回其内容 */
	static String request(String url) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setConnectTimeout(TIMEOUT);
		connection.setReadTimeout(TIMEOUT);
		try (InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
			 Scanner scanner = new Scanner(in, "UTF-8")) {
			return scanner.useDelimiter("\\A").hasNext() ? scanner.next() : "";
		} finally {
			connection.disconnect();
		}
	}
}
