package com.thirdparty.isdk.manager;

import android.content.Intent;

/**
 * Stand-in for the Alipay part of the billing SDK, which no registry serves: keeps the intent
 * that it was handed, from which the real one reads the pay result.
 */
public class AlipaySDK {
    public static Intent lastIntent;

    public static void onNewIntent(Intent intent) {
        lastIntent = intent;
    }
}
