package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.Context;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.UUID;

/**
 * Stand-in for the Xiaomi game center sign-in and pay service, which no registry serves.
 * miLogin answers a failed login (-102) until Init has run for the running application, then
 * success with a new account unless a test sets another code; miUniPay answers unpaid (-18003)
 * unless a test sets another code.
 */
public class MiCommplatform {
    public static int loginCode = 0;
    public static int payCode = -18003;

    private static MiCommplatform instance;

    private Context appContext;
    private MiAppInfo appInfo;

    public static void Init(Context context, MiAppInfo appInfo) {
        getInstance().appContext = context;
        getInstance().appInfo = appInfo;
    }

    public static MiCommplatform getInstance() {
        if (instance == null) {
            instance = new MiCommplatform();
        }
        return instance;
    }

    public MiAppInfo getAppInfo() {
        return appInfo;
    }

    public void miLogin(Activity activity, OnLoginProcessListener listener) {
        if (appInfo == null || appContext != activity.getApplicationContext()) {
            listener.finishLoginProcess(-102, null);
        } else if (loginCode != 0) {
            listener.finishLoginProcess(loginCode, null);
        } else {
            listener.finishLoginProcess(0, new MiAccountInfo(UUID.randomUUID().toString(),
                    UUID.randomUUID().toString()));
        }
    }

    public void miUniPay(Activity activity, MiBuyInfo buyInfo, OnPayProcessListener listener) {
        listener.finishPayProcess(payCode);
    }
}
