package com.zenlara.sdk.ad;

import android.app.Activity;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenlara.sdk.adInterface.ViewBase;

/**
 * 落地页: 在 WebView 中打开 Activity 启动时带入的 url
 */
public class WebAdView extends ViewBase {

	private final WebView webView;

	public WebAdView(Activity activity) {
		super(activity);
		webView = new WebView(activity);
		webView.setWebViewClient(new WebViewClient());
		addView(webView);
		webView.loadUrl(activity.getIntent().getStringExtra(AdBase.EXTRA_URL));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onActivityResume() {
		webView.onResume();
	}

	@Override
	public void onActivityDestroy() {
		webView.destroy();
	}
}
