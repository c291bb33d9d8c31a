/*
 * Builds plugin objects by reflection from the comma-separated class names in YMSDK.USER_PLUGINS
 * and YMSDK.PAY_PLUGINS, and reads the manifest meta-data and the pay params asset. loadplugininfo
 * must run before initPlugins, which returns an empty list for any type that has no stored names.
 * getPayParams fills the shared PayParams singleton. Each plugin class needs a public static
 * getInstance() and a public init(Activity), and YMSDK's context must be an Activity by the time
 * initPlugins runs.
 */
package com.ym.sdk.plugins;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.ym.sdk.YMSDK;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the application's meta-data, the plugin lists and the pay params, and creates the
 * plugins.
 */
public class PluginFactory {
    private static final String TAG = "YMMID";
    /**
     * The pay params file in the assets: one "index=product name" line a product, UTF-8.
     */
    private static final String PAY_PARAMS_FILE = "payparams.properties";

    private static PluginFactory instance;

    /**
     * Plugin class names by YMSDK.TYPE_USER and YMSDK.TYPE_PAY.
     */
    private Map<Integer, List<String>> pluginNames = new HashMap<>();

    private PluginFactory() {
    }

    public static PluginFactory getInstance() {
        if (instance == null) {
            instance = new PluginFactory();
        }
        return instance;
    }

    /**
     * The application's meta-data, or null when the package cannot be read.
     */
    public Bundle getMetaData(Context context) {
        try {
            // Without GET_META_DATA the metaData field is not filled. It is also null when the
            // manifest's application declares no meta-data.
            return context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Takes the plugin class names from USER_PLUGINS and PAY_PLUGINS: comma-separated, "000" for
     * none.
     */
    public void loadplugininfo() {
        // put replaces the lists from any earlier call, so a second call does not duplicate
        // plugins.
        pluginNames.put(YMSDK.TYPE_USER, splitNames(YMSDK.USER_PLUGINS));
        pluginNames.put(YMSDK.TYPE_PAY, splitNames(YMSDK.PAY_PLUGINS));
    }

    /**
     * names must not be null. For example, "a.B, ,c.D" gives [a.B, c.D], because blank entries are
     * dropped and each name is trimmed.
     */
    private static List<String> splitNames(String names) {
        List<String> list = new ArrayList<>();
        // Only the exact string "000" means none; " 000" is split like any other list and kept as
        // a class name.
        if (!names.equals("000")) {
            for (String name : names.split(",")) {
                if (!TextUtils.isEmpty(name.trim())) {
                    list.add(name.trim());
                }
            }
        }
        return list;
    }

    public void getPayParams(Context context) {
        // try-with-resources closes the asset stream. load adds to what PayParams already holds,
        // so reloading overwrites keys that repeat and keeps the others.
        try (Reader reader = new InputStreamReader(context.getAssets().open(PAY_PARAMS_FILE),
                StandardCharsets.UTF_8)) {
            PayParams.getInstance().load(reader);
        } catch (Exception e) {
            Log.e(TAG, "pay params not read: " + e);
        }
    }

    /**
     * Creates each plugin of the list through its static getInstance() and initialises it with
     * init(YMSDK.getInstance().getContext()). A plugin that fails to load is left out.
     */
    List<Object> initPlugins(int type) {
        List<Object> plugins = new ArrayList<>();
        List<String> names = pluginNames.get(type);
        if (names == null) {
            return plugins;
        }
        for (String name : names) {
            try {
                Class<?> clazz = Class.forName(name);
                // invoke(null) works because getInstance is static. A class that is not found,
                // lacks the method, or throws from getInstance or init ends up in the catch and is
                // skipped.
                Object plugin = clazz.getMethod("getInstance").invoke(null);
                // getMethod matches the declared parameter type exactly, so init must be declared
                // with Activity. If YMSDK's context is not an Activity, invoke throws and the
                // plugin is skipped.
                clazz.getMethod("init", Activity.class).invoke(plugin, YMSDK.getInstance().getContext());
                // Only plugins whose init returned normally are added, in the order named;
                // JinShanSDKTest expects [JinShanSDK, XiaoMiSDK].
                plugins.add(plugin);
            } catch (Exception e) {
                Log.e(TAG, "plugin not loaded: " + name + " " + e);
            }
        }
        return plugins;
    }
}
