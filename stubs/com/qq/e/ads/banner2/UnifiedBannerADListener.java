/* Stand-in for GDT's ad SDK (stubs/, left out of the SDK's jar): only what GConstructClass calls. */
package com.qq.e.ads.banner2;

import com.qq.e.comm.util.AdError;

public interface UnifiedBannerADListener {

	void onNoAD(AdError adError);

	void onADReceive();

	void onADExposure();

	void onADClicked();

	void onADClosed();
}
