package com.zenlara.sdk.platform.ui;

import android.app.Activity;
import android.view.View;

import com.zenlara.sdk.adInterface.NativeAdInterface;
import com.zenlara.sdk.adInterface.NativeAdListener;
import com.zenlara.sdk.platform.framework.ConstructClass;
import com.zenlara.sdk.platform.framework.SDK;
import com.zenlara.sdk.platform.framework.TConstructClass;
import com.zenlara.sdk.platform.utils.ErrorCode;

/**
 * Native (feed) ad wrapper. The listener is not a constructor argument and must be set through
 * setAdListener.
 */
public class PNative extends PBase {

    private static final String TAG = "PNative";
    private NativeAdInterface nativeAdInterface = null;
    private NativeAdListener nativeAdListener = null;

    /***
     * 信息流广告
     *
     * @param activity
     * @param appId
     * @param blockId
     */
    public PNative(Activity activity, String appId, String blockId) {
        super(activity, appId);
        try {
            nativeAdInterface = new ConstructClass(activity).getNativeAd();
            nativeAdInterface.initialize(activity, appId, blockId);
            nativeAdInterface.setAdInternalInterface(this);
            // nativeAdListener is always null at this point, so PBase receives a null listener.
            super.setParams(nativeAdInterface, nativeAdListener);
        } catch (Exception e) {
            e.printStackTrace();
            // This check is always false in the constructor, so setAdListener reports the failure.
            if (nativeAdListener != null) {
                nativeAdListener.onLoadFail(ErrorCode.AD_CONSTRUCT_ERROR.getCode(), ErrorCode.AD_CONSTRUCT_ERROR.getMsg());
            }
        }
    }

    @Override
    protected void gadCreate() {
    }

    @Override
    protected void ttCreate() {
        try {
            TConstructClass.create(getActivity()).getNative(getActivity(), nativeAdListener, nativeAdInterface);
        } catch (Exception e) {
            e.printStackTrace();
            if (nativeAdListener != null) {
                nativeAdListener.onLoadFail(ErrorCode.AD_CONSTRUCT_ERROR.getCode(), ErrorCode.AD_CONSTRUCT_ERROR.getMsg());
            }
        }
    }

    @Override
    protected void initRequestTimes() {
        if (SDK.hasTT()) {
            try {
                TConstructClass.create(getActivity()).resetNativeRequestTimes();
            } catch (Exception e) {
                e.printStackTrace();
                if (nativeAdListener != null) {
                    nativeAdListener.onLoadFail(ErrorCode.AD_CONSTRUCT_ERROR.getCode(), ErrorCode.AD_CONSTRUCT_ERROR.getMsg());
                }
            }
        }
    }

    /***
     * 加载信息流广告
     */
    public void loadAd() {
        if (nativeAdInterface != null) {
            nativeAdInterface.loadAd();
        }
    }

    /***
     * 设置信息流广告监听
     *
     * @param nativeAdListener
     */
    public void setAdListener(NativeAdListener nativeAdListener) {
        if (nativeAdInterface != null) {
            nativeAdInterface.setAdListener(nativeAdListener);
            this.nativeAdListener = nativeAdListener;
            this.adListener = nativeAdListener;
        } else if (nativeAdListener != null) {
            nativeAdListener.onLoadFail(ErrorCode.AD_CONSTRUCT_ERROR.getCode(), ErrorCode.AD_CONSTRUCT_ERROR.getMsg());
        }
    }

    /**
     * 设置信息流广告请求个数
     *
     * @param adNum
     */
    public void setAdNum(int adNum) {
        if (nativeAdInterface != null) {
            nativeAdInterface.setAdNum(adNum);
        }
    }

    /**
     * 信息流广告数据曝光
     *
     * @param view
     */
    public void exposuredAd(View view) {
        if(nativeAdInterface != null) {
            nativeAdInterface.exposuredAd(view);
        }
    }
}
