/*
 * Initialises the Xiaomi game center SDK when the application is created, using the app id and key
 * from YMSDK's manifest meta-data; the other two application events do nothing. YMSDK must hold
 * the meta-data and mainappref before onProxyCreate runs. XiaoMiSDKTest checks the ids that reach
 * MiCommplatform.
 */
package com.ym.sdk.xiaomi;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.ym.sdk.YMSDK;
import com.ym.sdk.utils.IApplicationListener;

/**
 * The application proxy named in APP_PROXY_NAME: sets up the Xiaomi SDK when the application is
 * created.
 */
public class XiaoMiApplication implements IApplicationListener {

    @Override
    public void onProxyAttachBaseContext(Context base) {
        // nothing to do before the meta-data is read
    }

    @Override
    public void onProxyCreate() {
        // meta-data values carry one trailing character that is cut off
        Bundle metaData = YMSDK.getInstance().getMetaData();
        // Both keys must be present as non-empty strings. A null here throws NullPointerException
        // at the substring below, and "" throws StringIndexOutOfBoundsException.
        String appId = metaData.getString("mi_appid");
        String appKey = metaData.getString("mi_appkey");
        MiAppInfo appInfo = new MiAppInfo();
        // Dropping the last character turns a 20-character value into the 19-digit id that
        // XiaoMiSDKTest expects.
        appInfo.setAppId(appId.substring(0, appId.length() - 1));
        appInfo.setAppKey(appKey.substring(0, appKey.length() - 1));
        // Init receives YMSDK.mainappref as its Context, not an activity, so mainappref must
        // already be set.
        MiCommplatform.Init(YMSDK.mainappref, appInfo);
    }

    @Override
    public void onProxyConfigurationChanged(Configuration config) {
        // the Xiaomi SDK does not depend on the configuration
    }
}
