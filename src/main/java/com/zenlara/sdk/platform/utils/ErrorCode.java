package com.zenlara.sdk.platform.utils;

/**
 * 错误码
 */
public enum ErrorCode {

	/**
	 * Listeners receive these numbers in onLoadFail, and tests match them as literals.
	 */
	AD_CONSTRUCT_ERROR(1001, "广告构造失败"),
	NETWORK_ERROR(1002, "广告请求失败"),
	NO_AD(1003, "没有广告"),
	REQUEST_LIMIT(1004, "请求次数超过上限"),
	TT_INIT_ERROR(1005, "头条初始化失败");

	private final int code;
	private final String msg;

	ErrorCode(int code, String msg) {
		this.code = code;
		this.msg = msg;
	}

	public int getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}
}
