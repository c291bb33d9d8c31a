/*
 * Integer result codes passed as the first argument to YMSDK's onResult, separating network, init,
 * login, payment and other outcomes, each with a distinct value from 0 to 11.
 */
package com.ym.sdk.utils;

public class Code {
	public static final int NO_NETWORK = 0;
	public static final int INTI_SUCCESS = 1;
	public static final int INIT_FAIL = 2;
	public static final int LOGIN_SUCCESS = 3;
	public static final int LOGIN_FAIL = 4;
	public static final int LOGIN_TIMEOUT = 5; //登陆超时
	
	public static final int PAY_SUCCESS = 6;
	public static final int PAY_FAIL = 7;
	public static final int PAY_CANCEL = 8;
	public static final int OTHER_ERR = 9;

	public static final int PAY_CHECK = 10;
	public static final int PAY_CALLBACK_CHECK = 11;
}
