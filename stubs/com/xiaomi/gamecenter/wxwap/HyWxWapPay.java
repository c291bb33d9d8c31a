package com.xiaomi.gamecenter.wxwap;

import android.app.Activity;

import com.xiaomi.gamecenter.wxwap.purchase.Purchase;
import com.xiaomi.gamecenter.wxwap.purchase.UnrepeatPurchase;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for Xiaomi's WeChat pay service, which no registry serves. pay answers onError unless a
 * test sets paid; a one-off (unrepeatable) charge code is sold once only.
 */
public class HyWxWapPay {
    public static boolean paid = false;

    private static HyWxWapPay instance;

    private final Set<String> bought = new HashSet<>();

    public static HyWxWapPay getInstance() {
        if (instance == null) {
            instance = new HyWxWapPay();
        }
        return instance;
    }

    public void pay(Activity activity, Purchase purchase, PayResultCallback callback) {
        boolean once = purchase instanceof UnrepeatPurchase;
        if (!paid) {
            callback.onError(-1, "not paid");
        } else if (once && bought.contains(purchase.getChargeCode())) {
            callback.onError(-2, "already bought");
        } else {
            if (once) {
                bought.add(purchase.getChargeCode());
            }
            callback.onSuccess(purchase.getCpOrderId());
        }
    }
}
