/*
 * Keeps the pay plugins that PluginFactory built: those named in PAY_PLUGINS, in that order, minus
 * any that failed to load. The list is empty until init runs, and each call to init replaces it.
 */
package com.ym.sdk.plugins;

import com.ym.sdk.YMSDK;

import java.util.ArrayList;
import java.util.List;

/**
 * The pay plugins named in PAY_PLUGINS, in that order.
 */
public class YMPay {
    private static YMPay instance;

    private List<Object> payPlugins = new ArrayList<>();

    private YMPay() {
    }

    public static YMPay getInstance() {
        if (instance == null) {
            instance = new YMPay();
        }
        return instance;
    }

    public void init() {
        payPlugins = PluginFactory.getInstance().initPlugins(YMSDK.TYPE_PAY);
    }

    /**
     * Returns the field itself rather than a copy, so every caller shares one list.
     */
    public List<Object> getympayPluginlist() {
        return payPlugins;
    }
}
