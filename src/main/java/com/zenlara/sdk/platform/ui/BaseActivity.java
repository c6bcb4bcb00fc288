package com.zenlara.sdk.platform.ui;

import android.app.Activity;
import android.os.Bundle;

/**
 * Activity 基础类, onCreate 交给子类的 onCreateFunc
 */
public abstract class BaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreateFunc(savedInstanceState);
    }

    protected abstract void onCreateFunc(Bundle savedInstanceState);
}
