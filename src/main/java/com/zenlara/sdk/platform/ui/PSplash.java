package com.zenlara.sdk.platform.ui;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.zenlara.sdk.adInterface.SplashAdInterface;
import com.zenlara.sdk.adInterface.SplashAdListener;
import com.zenlara.sdk.platform.framework.ConstructClass;
import com.zenlara.sdk.platform.framework.GConstructClass;
import com.zenlara.sdk.platform.framework.SDK;
import com.zenlara.sdk.platform.framework.TConstructClass;
import com.zenlara.sdk.platform.utils.ErrorCode;

/**
 * 开屏广告 UI 类
 */
public class PSplash extends PBase {

    private SplashAdInterface splashAdInterface;
    private static final String TAG = "PSplash";
    private ViewGroup adContainer;
    private View skipView;
    private SplashAdListener splashAdListener;

    //记录广点通开屏请求次数
    private static int gdtRequestTimes = 0;
    //记录头条开屏请求次数
    private static int ttRequestTimes = 0;

    /****
     * 开屏广告
     * @param activity
     * @param adContainer
     * @param appId
     * @param blockId
     * @param adListener
     */
    public PSplash(Activity activity, ViewGroup adContainer, String appId, String blockId,View skipView,SplashAdListener adListener) {
        // The listener is passed into initialize directly and stored for the gadCreate and
        // ttCreate paths.
        super(activity, appId);
        try {
            splashAdInterface = new ConstructClass(activity).getSplashAd();
            splashAdInterface.initialize(activity, adContainer, appId, blockId, skipView, adListener);
            splashAdInterface.setAdInternalInterface(this);
            this.adContainer = adContainer;
            this.skipView = skipView;
            this.splashAdListener = adListener;
            super.setParams(splashAdInterface, adListener);
        } catch (Exception e) {
            e.printStackTrace();
            if (adListener != null) {
                adListener.onLoadFail(ErrorCode.AD_CONSTRUCT_ERROR.getCode(), ErrorCode.AD_CONSTRUCT_ERROR.getMsg());
            }
        }

    }

    /****
     * 请求广点通开屏次数加 +1
     */
    public static void addGdtRequestTimes() {
        // This increment is not atomic, so concurrent callers can lose counts.
        PSplash.gdtRequestTimes++;
    }

    /****
     * 获取广点通开屏次数
     * @return 次数
     */

    public static int getGdtRequestTimes() {
        return gdtRequestTimes;
    }

    /****
     * 请求头条屏次数加 +1
     */
    public static void addTTRequestTimes() {
        PSplash.ttRequestTimes++;
    }

    /****
     * 获取头条屏次数
     * @return 次数
     */
    public static int getTTRequestTimes() {
        return ttRequestTimes;
    }

    /****
     * 设置广点通开屏次数为 0
     */
    public static void initGDTRequestTimes() {
        PSplash.gdtRequestTimes = 0;
    }

    /****
     * 设置头条开屏次数为 0
     */
    public static void initTTRequestTimes() {
        PSplash.ttRequestTimes = 0;
    }

    @Override
    protected void gadCreate() {
        if (SDK.hasGDT2()) {
            try {
                // If the constructor threw before the fields were assigned, adContainer, skipView
                // and the listener are still null here.
                GConstructClass.create(getActivity()).getSplashAd(getActivity(), adContainer, skipView, splashAdListener, splashAdInterface);
            } catch (Exception e) {
                e.printStackTrace();
                if (splashAdListener != null) {
                    splashAdListener.onLoadFail(ErrorCode.AD_CONSTRUCT_ERROR.getCode(), ErrorCode.AD_CONSTRUCT_ERROR.getMsg());
                }
            }
        }
    }

    @Override
    protected void initRequestTimes() {
        // At construction time splashAdListener is still null, so failures in these resets go
        // unreported.
        if (SDK.hasGDT2()) {
            try {
                GConstructClass.create(getActivity()).resetSplashRequestTimes();
            } catch (Exception e) {
                e.printStackTrace();
                if (splashAdListener != null) {
                    splashAdListener.onLoadFail(ErrorCode.AD_CONSTRUCT_ERROR.getCode(), ErrorCode.AD_CONSTRUCT_ERROR.getMsg());
                }
            }
        }

        if (SDK.hasTT()) {
            try {
                TConstructClass.create(getActivity()).resetSplashRequestTimes();
            } catch (Exception e) {
                e.printStackTrace();
                if (splashAdListener != null) {
                    splashAdListener.onLoadFail(ErrorCode.AD_CONSTRUCT_ERROR.getCode(), ErrorCode.AD_CONSTRUCT_ERROR.getMsg());
                }
            }
        }
    }

    @Override
    protected void ttCreate() {
        try {
            TConstructClass.create(getActivity()).getSplash(getActivity(), adContainer, skipView, splashAdListener, splashAdInterface);
        } catch (Exception e) {
            e.printStackTrace();
            if (splashAdListener != null) {
                splashAdListener.onLoadFail(ErrorCode.AD_CONSTRUCT_ERROR.getCode(), ErrorCode.AD_CONSTRUCT_ERROR.getMsg());
            }
        }
    }
}
