/*
 * Creates and initialises the USER_PLUGINS plugins through PluginFactory. It keeps no reference to
 * the list that initPlugins returns.
 */
package com.ym.sdk.plugins;

import com.ym.sdk.YMSDK;

/**
 * The user plugins named in USER_PLUGINS.
 */
public class YMUser {
    private static YMUser instance;

    private YMUser() {
    }

    public static YMUser getInstance() {
        if (instance == null) {
            instance = new YMUser();
        }
        return instance;
    }

    public void init() {
        PluginFactory.getInstance().initPlugins(YMSDK.TYPE_USER);
    }
}
