package com.zenlara.sdk.platform.ui;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.zenlara.sdk.adInterface.AdInterface;
import com.zenlara.sdk.adInterface.AdInternalInterface;
import com.zenlara.sdk.adInterface.AdListener;
import com.zenlara.sdk.platform.AppConfig;
import com.zenlara.sdk.platform.framework.SDK;
import com.zenlara.sdk.platform.framework.TConstructClass;
import com.zenlara.sdk.platform.service.MService;
import com.zenlara.sdk.platform.utils.ErrorCode;
import com.zenlara.sdk.platform.utils.Logger;

/**
 * 接入广告平台的 UI 基础类
 */
public abstract class PBase implements AdInternalInterface {

    /**
     * Action names available to the platform subclasses.
     */
    public static final String AD_TRACK_ACTION = "AD_ACTION";
    public static final String AD_TRACK_IMP = "AD_IMP";
    public static final String AD_TRACK_CLICK = "AD_CLICK";
    public static final String AD_TRACK_DOWNLOAD = "AD_DOWNLOAD";

    private String appId;
    Activity activity;
    private static final String TAG = "PBase";
    private AdInterface adInterface;
    AdListener adListener;
    /**
     * 10000 marks "no third-party source chosen". Subclasses check it in showAd.
     */
    int adSource = 10000;

    /**
     * 广告基础类
     *
     * @param activity 启动ad的activity
     * @param appId    appId
     */
    public PBase(Activity activity, String appId) {
        // Order matters: SDK and AppConfig must be set up before the service start and before the
        // subclass's initRequestTimes runs.
        this.activity = activity;
        this.appId = appId;
        SDK.init(activity.getApplication());
        AppConfig.init(activity, appId);
        /*启动服务拉活*/
        MService.startService(activity, appId);
        //重置请求次数
        this.initRequestTimes();
    }

    /**
     * 广告拉取成功后,会按照 adSource 调用不同平台的广告类 构造和调用
     *
     * @param adSource
     * @param blockId
     */
    @Override
    public void onThirdPartySource(final int adSource, String blockId) {
        // The field is written on the calling thread and read later on the main thread inside the
        // posted Runnable.
        this.adSource = adSource;
        // Posting to the main looper lets third-party ad views be created on the UI thread,
        // whatever thread the callback arrives on.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Only 1 and 9 are handled. Any other source leaves nothing created, and showAd is
                // also suppressed because adSource is no longer 10000.
                switch (PBase.this.adSource) {
                    case 1:  //广点通
                        try {
                            if (SDK.hasGDT2()) {
                                gadCreate();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Logger.logException(TAG, e);
                        }
                        break;
                    case 9: //头条
                        try {
                            // init is called first because isAvailable is checked on the same
                            // creator right after it.
                            TConstructClass.create(activity).init(activity.getApplicationContext());
                            if (TConstructClass.create(activity).isAvailable()) {
                                ttCreate();
                            } else {
                                if (adListener != null) {
                                    adListener.onLoadFail(ErrorCode.TT_INIT_ERROR.getCode(), ErrorCode.TT_INIT_ERROR.getMsg());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Logger.logException(TAG, e);
                            if (adListener != null) {
                                adListener.onLoadFail(ErrorCode.TT_INIT_ERROR.getCode(), ErrorCode.TT_INIT_ERROR.getMsg());
                            }
                        }
                        break;
                }
            }
        });
    }

    protected abstract void gadCreate();

    protected abstract void ttCreate();

    /**
     * 重置请求次数
     */
    protected abstract void initRequestTimes();

    public Activity getActivity() {
        return activity;
    }

    protected void setParams(AdInterface adInterface, AdListener adListener) {
        this.adInterface = adInterface;
        this.adListener = adListener;
        if (adInterface != null) {
            //设置 MActivity 统一监听
            adInterface.setParams(MActivity.class.getName());
        }
    }

    public int getAdSource() {
        return adSource;
    }

}
