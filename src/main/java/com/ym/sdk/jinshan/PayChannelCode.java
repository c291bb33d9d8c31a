/*
 * Route codes that JinShanSDK.pay compares with paychannel; other values use FusionMain.
 */
package com.ym.sdk.jinshan;

public class PayChannelCode {
    public static final int EXTRA_PAY = 103;
    public static final int LC_PAY = 104;
    public static final int OPERATOR_PAY = 105;

}
