/* Stand-in for GDT's ad SDK (stubs/, left out of the SDK's jar): only what GConstructClass calls. */
package com.qq.e.ads.splash;

import com.qq.e.comm.util.AdError;

public interface SplashADListener {

	void onADPresent();

	void onNoAD(AdError adError);

	void onADClicked();

	void onADDismissed();
}
