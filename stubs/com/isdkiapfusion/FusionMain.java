package com.isdkiapfusion;

import android.app.Activity;

import java.util.HashMap;

/**
 * Stand-in for the FusionMain billing SDK, which no registry serves. init reports the channel code
 * that a test sets; order answers unpaid (0) unless a test names the pay code to be paid.
 */
public class FusionMain {
    /** The channel code that init reports. */
    public static int channelCode = 0;
    /** The one pay code that order answers paid (1); null leaves every order unpaid. */
    public static String paidCode = null;

    private static FusionMain instance;

    public String cpid;
    public String channelId;
    public String appid;

    public static FusionMain getInstance() {
        if (instance == null) {
            instance = new FusionMain();
        }
        return instance;
    }

    public void init(Activity activity, String cpid, String channelId, String appid, boolean debug,
                     OnFusionInitListener listener) {
        this.cpid = cpid;
        this.channelId = channelId;
        this.appid = appid;
        listener.setOnListener(channelCode, new HashMap<String, String>());
    }

    public void order(Activity activity, String payCode, String ext, OnPurchaseListener listener) {
        HashMap<String, String> result = new HashMap<>();
        result.put("payCode", payCode);
        result.put("ext", ext);
        listener.setOnListener(payCode.equals(paidCode) ? 1 : 0, result);
    }
}
