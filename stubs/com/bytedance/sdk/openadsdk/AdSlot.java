/* Stand-in for TT's ad SDK (stubs/, left out of the SDK's jar): only what TConstructClass calls. */
package com.bytedance.sdk.openadsdk;

public class AdSlot {

	String codeId;
	int adCount = 1;
	float width;
	float height;

	public static class Builder {

		private final AdSlot slot = new AdSlot();

		public Builder setCodeId(String codeId) {
			slot.codeId = codeId;
			return this;
		}

		public Builder setAdCount(int adCount) {
			slot.adCount = adCount;
			return this;
		}

		public Builder setExpressViewAcceptedSize(float width, float height) {
			slot.width = width;
			slot.height = height;
			return this;
		}

		public AdSlot build() {
			return slot;
		}
	}
}
