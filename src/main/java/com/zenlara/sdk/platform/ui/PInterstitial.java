package com.zenlara.sdk.platform.ui;

import android.app.Activity;

import com.zenlara.sdk.adInterface.AdListener;
import com.zenlara.sdk.adInterface.InterstitialAdInterface;
import com.zenlara.sdk.platform.framework.ConstructClass;
import com.zenlara.sdk.platform.framework.GConstructClass;
import com.zenlara.sdk.platform.framework.SDK;
import com.zenlara.sdk.platform.framework.TConstructClass;
import com.zenlara.sdk.platform.utils.ErrorCode;

/**
 * 插屏 UI类
 */
public class PInterstitial extends PBase {

    /**
     * Stays null if construction fails, and the public methods then do nothing.
     */
    private InterstitialAdInterface interstitialAdInterface = null;
    private static final String TAG = "PInterstitial";
    /**
     * Hides PBase.adListener. gadCreate and ttCreate use this copy, which setAdListener keeps up
     * to date.
     */
    private AdListener adListener = null;

    /***
     * 插屏广告 UI 构造函数
     *
     * @param activity
     * @param appId
     * @param blockId
     * @param adListener
     */
    public PInterstitial(Activity activity, String appId, String blockId, AdListener adListener) {
        super(activity, appId);
        try {
            interstitialAdInterface = new ConstructClass(activity).getInterstitialAd();
            interstitialAdInterface.initialize(activity, appId, blockId);
            interstitialAdInterface.setAdInternalInterface(this);
            super.setParams(interstitialAdInterface, adListener);
            //设置 广告监听
            setAdListener(adListener);
        } catch (Exception e) {
            e.printStackTrace();
            if (adListener != null) {
                adListener.onLoadFail(ErrorCode.AD_CONSTRUCT_ERROR.getCode(), ErrorCode.AD_CONSTRUCT_ERROR.getMsg());
            }
        }
    }


    @Override
    protected void gadCreate() {
        if (SDK.hasGDT2()) {
            try {
                GConstructClass.create(getActivity()).getInterstitialAd(getActivity(), adListener, interstitialAdInterface);
            } catch (Exception e) {
                e.printStackTrace();
                if (adListener != null) {
                    adListener.onLoadFail(ErrorCode.AD_CONSTRUCT_ERROR.getCode(), ErrorCode.AD_CONSTRUCT_ERROR.getMsg());
                }
            }
        }
    }

    @Override
    protected void ttCreate() {
        try {
            TConstructClass.create(getActivity()).getInterstitial(getActivity(), adListener, interstitialAdInterface);
        } catch (Exception e) {
            e.printStackTrace();
            if (adListener != null) {
                adListener.onLoadFail(ErrorCode.AD_CONSTRUCT_ERROR.getCode(), ErrorCode.AD_CONSTRUCT_ERROR.getMsg());
            }
        }
    }

    @Override
    protected void initRequestTimes() {
        if (SDK.hasGDT2()) {
            try {
                GConstructClass.create(getActivity()).resetInterstitialRequestTimes();
            } catch (Exception e) {
                e.printStackTrace();
                if (adListener != null) {
                    adListener.onLoadFail(ErrorCode.AD_CONSTRUCT_ERROR.getCode(), ErrorCode.AD_CONSTRUCT_ERROR.getMsg());
                }
            }
        }
        if (SDK.hasTT()) {
            try {
                TConstructClass.create(getActivity()).resetInterstitialRequestTimes();
            } catch (Exception e) {
                e.printStackTrace();
                if (adListener != null) {
                    adListener.onLoadFail(ErrorCode.AD_CONSTRUCT_ERROR.getCode(), ErrorCode.AD_CONSTRUCT_ERROR.getMsg());
                }
            }
        }
    }

    /***
     * 加载插屏广告
     */
    public void loadAd() {
        if (interstitialAdInterface != null) {
            interstitialAdInterface.loadAd();
        }
    }

    /***
     * 设置插屏广告监听
     *
     * @param adListener
     */
    public void setAdListener(AdListener adListener) {
        if (interstitialAdInterface != null) {
            this.adListener = adListener;
            interstitialAdInterface.setAdListener(adListener);
        }
    }

    /***
     * 显示广告
     */
    public void showAd() {
        // The default ad is shown only while no third-party source has been chosen.
        if (interstitialAdInterface != null && getAdSource() == 10000) {
            interstitialAdInterface.showAd();
            if (SDK.hasGDT2()) {
                try {
                    // The GConstructClass interstitial is closed after the default ad is shown,
                    // unlike PBanner, which closes before showing.
                    GConstructClass.create(getActivity()).closeInterstitialAd();
                } catch (Exception e) {
                    e.printStackTrace();
                    if (adListener != null) {
                        adListener.onLoadFail(ErrorCode.AD_CONSTRUCT_ERROR.getCode(), ErrorCode.AD_CONSTRUCT_ERROR.getMsg());
                    }
                }
            }
        }
    }

    /***
     * 以对话框模式显示插屏广告
     */
    public void showAdAsDialog() {
        if (interstitialAdInterface != null && getAdSource() == 10000) {
            // This follows the same rule as showAd, only with a dialog presentation.
            interstitialAdInterface.showAdAsDialog();
            if (SDK.hasGDT2()) {
                try {
                    GConstructClass.create(getActivity()).closeInterstitialAd();
                } catch (Exception e) {
                    e.printStackTrace();
                    if (adListener != null) {
                        adListener.onLoadFail(ErrorCode.AD_CONSTRUCT_ERROR.getCode(), ErrorCode.AD_CONSTRUCT_ERROR.getMsg());
                    }
                }
            }
        }
    }

}
