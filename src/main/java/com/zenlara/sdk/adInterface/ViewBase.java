package com.zenlara.sdk.adInterface;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * 作为 Activity 内容的视图, Activity 把返回键、onResume 与 onDestroy 交给它
 */
public abstract class ViewBase extends FrameLayout {

	public ViewBase(Context context) {
		super(context);
	}

	public abstract void onActivityResume();

	public abstract void onActivityDestroy();
}
