/* Stand-in for TT's ad SDK (stubs/, left out of the SDK's jar): only what TConstructClass calls. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {

	public TTAdNative createAdNative(Context context) {
		return new TTAdNative(context);
	}
}
