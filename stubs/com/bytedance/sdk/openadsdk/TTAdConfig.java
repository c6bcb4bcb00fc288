/* Stand-in for TT's ad SDK (stubs/, left out of the SDK's jar): only what TConstructClass calls. */
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {

	private String appId;

	String getAppId() {
		return appId;
	}

	public static class Builder {

		private final TTAdConfig config = new TTAdConfig();

		public Builder appId(String appId) {
			config.appId = appId;
			return this;
		}

		public TTAdConfig build() {
			return config;
		}
	}
}
