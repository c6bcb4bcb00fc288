package com.zenlara.sdk.platform.ui;

import android.app.Activity;

import com.zenlara.sdk.adInterface.AdListener;
import com.zenlara.sdk.adInterface.RewardVideoAdInterface;
import com.zenlara.sdk.platform.framework.ConstructClass;
import com.zenlara.sdk.platform.utils.ErrorCode;

/**
 * Reward video wrapper. PBase receives its listener only through setAdListener.
 */
public class PRewardVideo extends PBase{

    private RewardVideoAdInterface rewardVideoAdInterface = null;
    private AdListener adListener;
    private static final String TAG = "PRewardVideo";

    public PRewardVideo(Activity activity,String appId,String blockId){
        // Empty overrides below mean an onThirdPartySource callback creates no third-party ad here.
        super(activity, appId);
        try {
            rewardVideoAdInterface = new ConstructClass(activity).getRewardVideoAd();
            rewardVideoAdInterface.initialize(activity, appId, blockId);
            rewardVideoAdInterface.setAdInternalInterface(this);

        }catch (Exception e){
            // The field stays null: setAdListener reports the failure, and the other methods do
            // nothing.
            e.printStackTrace();
        }
    }

    @Override
    protected void gadCreate() {

    }

    @Override
    protected void ttCreate() {

    }

    @Override
    protected void initRequestTimes() {

    }

    public void loadAd(){
        if(rewardVideoAdInterface != null){
            rewardVideoAdInterface.loadAd();
        }
    }

    public void setAdListener(AdListener adListener){
        if(rewardVideoAdInterface != null){
            this.adListener = adListener;
            rewardVideoAdInterface.setAdListener(adListener);
            // setParams runs only when the interface exists, so adListener stays null if
            // construction failed.
            super.setParams(rewardVideoAdInterface, adListener);
        }else if(adListener != null){
            adListener.onLoadFail(ErrorCode.AD_CONSTRUCT_ERROR.getCode(), ErrorCode.AD_CONSTRUCT_ERROR.getMsg());
        }
    }

    public void showAd(){
        if(rewardVideoAdInterface != null){
            rewardVideoAdInterface.showAd();
        }
    }


}
