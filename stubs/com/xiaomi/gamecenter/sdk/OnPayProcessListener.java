package com.xiaomi.gamecenter.sdk;

/** Stand-in for the Xiaomi SDK's pay callback: code 0 is paid. */
public interface OnPayProcessListener {
    void finishPayProcess(int code);
}
