package com.zenlara.sdk.platform.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Toast;

import com.zenlara.sdk.adInterface.ViewBase;
import com.zenlara.sdk.platform.framework.ConstructClass;

/**
 * Host activity whose content view is supplied by ConstructClass. PBase.setParams passes this
 * class name to the ad objects.
 */
public class MActivity extends BaseActivity {
    private ViewBase viewBase;

    @Override
    protected void onCreateFunc(Bundle savedInstanceState) {

        ConstructClass constructClass = null;
        try {
            constructClass = new ConstructClass(MActivity.this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (constructClass != null) {
            viewBase = constructClass.getViewWeb(MActivity.this);
        }
        if (viewBase != null) {
            setContentView(viewBase);
        }
    }

    @Override
    protected void onDestroy() {
        if (viewBase != null) {
            viewBase.onActivityDestroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (viewBase != null) {
            viewBase.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (viewBase != null) {
            viewBase.onActivityResume();
        }
        Toast.makeText(MActivity.this, "加载中，请稍后", Toast.LENGTH_SHORT).show();
    }

}
