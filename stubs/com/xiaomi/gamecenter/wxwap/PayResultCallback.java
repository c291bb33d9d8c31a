package com.xiaomi.gamecenter.wxwap;

/** Stand-in for the WeChat pay callback. */
public interface PayResultCallback {
    void onSuccess(String cpOrderId);

    void onError(int code, String msg);
}
