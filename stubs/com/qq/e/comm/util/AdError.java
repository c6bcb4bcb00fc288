/* Stand-in for GDT's ad SDK (stubs/, left out of the SDK's jar): only what GConstructClass calls. */
package com.qq.e.comm.util;

public class AdError {

	private final int errorCode;
	private final String errorMsg;

	public AdError(int errorCode, String errorMsg) {
		this.errorCode = errorCode;
		this.errorMsg = errorMsg;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public String getErrorMsg() {
		return errorMsg;
	}
}
