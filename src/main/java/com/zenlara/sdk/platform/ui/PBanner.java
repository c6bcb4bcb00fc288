package com.zenlara.sdk.platform.ui;

import android.app.Activity;
import android.view.ViewGroup;

import com.zenlara.sdk.adInterface.AdListener;
import com.zenlara.sdk.adInterface.BannerAdInterface;
import com.zenlara.sdk.platform.framework.ConstructClass;
import com.zenlara.sdk.platform.framework.GConstructClass;
import com.zenlara.sdk.platform.framework.SDK;
import com.zenlara.sdk.platform.framework.TConstructClass;
import com.zenlara.sdk.platform.utils.ErrorCode;

/**
 * banner 广告 UI类
 */
public class PBanner extends PBase {

    /**
     * Set only if the constructor succeeds. Every public method checks it for null before use.
     */
    private BannerAdInterface bannerAdInterface;
    private static final String TAG = "PBanner";
    private ViewGroup viewGroup;
    //设置刷新频率
    private int refreshRate = 29;
    private AdListener adListener;
    /**
     * Records whether the caller chose close-button visibility, so gadCreate can tell an explicit
     * false apart from the default.
     */
    private boolean isSetShowCloseBtn = false;
    private boolean isShowCloseBtn = false;

    /**
     * banner 广告
     *
     * @param activity
     * @param viewGroup
     * @param appId
     * @param blockId
     * @param adListener
     */
    public PBanner(Activity activity, ViewGroup viewGroup, String appId, String blockId, AdListener adListener) {
        // The super constructor already starts MService and calls initRequestTimes before the
        // fields below are assigned.
        super(activity, appId);
        try {
            bannerAdInterface = new ConstructClass(activity).getBannerAd();
            bannerAdInterface.initialize(activity, viewGroup, appId, blockId);
            bannerAdInterface.setAdInternalInterface(this);
            this.viewGroup = viewGroup;
            // setParams stores the listener in PBase, while setAdListener stores it in this
            // class's own field, which hides the inherited one.
            super.setParams(bannerAdInterface, adListener);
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
                GConstructClass.create(getActivity()).getBannerAd(getActivity(), viewGroup, isSetShowCloseBtn, isShowCloseBtn, adListener, bannerAdInterface);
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
            TConstructClass.create(getActivity()).getBanner(getActivity(), viewGroup, adListener, bannerAdInterface);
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
                // This calls resetSplashRequestTimes, not a banner reset, for the GConstructClass
                // path.
                GConstructClass.create(getActivity()).resetSplashRequestTimes();
            } catch (Exception e) {
                e.printStackTrace();
                if (adListener != null) {
                    adListener.onLoadFail(ErrorCode.AD_CONSTRUCT_ERROR.getCode(), ErrorCode.AD_CONSTRUCT_ERROR.getMsg());
                }
            }
        }
        if (SDK.hasTT()) {
            try {
                TConstructClass.create(getActivity()).resetBannerRequestTimes();
            } catch (Exception e) {
                e.printStackTrace();
                if (adListener != null) {
                    adListener.onLoadFail(ErrorCode.AD_CONSTRUCT_ERROR.getCode(), ErrorCode.AD_CONSTRUCT_ERROR.getMsg());
                }
            }
        }
    }

    /***
     * 加载 banner 广告
     */
    public void loadAd() {
        if (bannerAdInterface != null) {
            bannerAdInterface.loadAd();
        }
    }

    /**
     * 设置 banner 广告监听
     *
     * @param adListener
     */
    public void setAdListener(AdListener adListener) {
        if (bannerAdInterface != null) {
            this.adListener = adListener;
            bannerAdInterface.setAdListener(adListener);
        }
    }

    /***
     * 设置 banner 广告显示的间隔 秒
     *
     * @param refreshRate  间隔秒
     */
    public void setRefreshRate(int refreshRate) {
        if (bannerAdInterface != null) {
            bannerAdInterface.setRefreshRate(refreshRate);
        }
    }

    /**
     * banner是否显示关闭按钮
     *
     * @param isShowCloseBtn
     */
    public void setShowCloseButton(boolean isShowCloseBtn) {
        if (bannerAdInterface != null) {
            isSetShowCloseBtn = true;
            this.isShowCloseBtn = isShowCloseBtn;
            bannerAdInterface.setShowCloseButton(isShowCloseBtn);
        }
    }

    /***
     * 显示 banner 广告
     */
    public void showAd() {
        // 10000 is the default adSource from PBase. Once onThirdPartySource sets another source,
        // showAd does nothing.
        if (getAdSource() == 10000) {
            if (SDK.hasGDT2()) {
                try {
                    // The GConstructClass banner is closed before the default ad is shown.
                    GConstructClass.create(getActivity()).closeBannerAd();
                } catch (Exception e) {
                    e.printStackTrace();
                    if (adListener != null) {
                        adListener.onLoadFail(ErrorCode.AD_CONSTRUCT_ERROR.getCode(), ErrorCode.AD_CONSTRUCT_ERROR.getMsg());
                    }
                }
            }

            if (bannerAdInterface != null) {
                bannerAdInterface.showAd();
            }
        }
    }
}
