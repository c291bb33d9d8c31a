/*
 * XiaoMiApplication implements this. Its onProxyCreate reads YMSDK's meta-data, so the meta-data
 * must already be available when that call comes.
 */
package com.ym.sdk.utils;

import android.content.Context;
import android.content.res.Configuration;

/**
 * An application proxy named in APP_PROXY_NAME: receives the application's events from YMSDK.
 */
public interface IApplicationListener {
    void onProxyAttachBaseContext(Context base);

    void onProxyCreate();

    void onProxyConfigurationChanged(Configuration config);
}
