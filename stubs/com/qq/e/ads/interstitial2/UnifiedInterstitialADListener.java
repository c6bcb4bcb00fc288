/* Stand-in for GDT's ad SDK (stubs/, left out of the SDK's jar): only what GConstructClass calls. */
package com.qq.e.ads.interstitial2;

import com.qq.e.comm.util.AdError;

public interface UnifiedInterstitialADListener {

	void onADReceive();

	void onNoAD(AdError adError);

	void onADExposure();

	void onADClicked();

	void onADClosed();
}
