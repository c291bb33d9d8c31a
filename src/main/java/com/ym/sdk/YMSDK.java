/*
 * Acts as a process-wide singleton hub that the host app drives with its Application and Activity
 * events, and that pay and user plugins hook into. onAppAttachBaseContext must run first: it reads
 * plugin settings from string resources, loads meta-data and plugin info through PluginFactory,
 * and instantiates each comma-separated proxy class named in APP_PROXY_NAME as an
 * IApplicationListener. onAppCreate and onAppConfigurationChanged then forward to those listeners.
 * init(Activity) stores the activity and initializes YMUser and YMPay. Lifecycle, result and
 * platform-setting calls fan out, in registration order, to lists whose registration methods keep
 * out nulls and duplicates.
 */
package com.ym.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.ym.sdk.plugins.PluginFactory;
import com.ym.sdk.plugins.YMPay;
import com.ym.sdk.plugins.YMUser;
import com.ym.sdk.utils.IActivityCallback;
import com.ym.sdk.utils.IApplicationListener;
import com.ym.sdk.utils.IPlatformSettingListener;
import com.ym.sdk.utils.IYMSDKListener;
import com.ym.sdk.utils.SDKParams;
import com.ym.sdk.utils.SDKTools;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class YMSDK {


    /**
     * Defaults; overwritten from string resources in strsetting(). "000" means not set.
     */
    public static String APP_PROXY_NAME = "000";
    public static String SDK_EXIT = "000";
    public static String SDK_EXITWITHJIDI = "000";
    public static String USER_PLUGINS = "000";
    public static String PAY_PLUGINS = "000";


    private List<String> sdkPluginlist;

    /**
     * Set by onAppAttachBaseContext; it stays null until that call.
     */
    public static Application mainappref;

    /**
     * Loaded in onAppAttachBaseContext, so getMetaData returns null until then; JinShanSDK.init
     * reads it and so needs that call to have happened.
     */
    private Bundle metaData;

    /**
     * Created on the first getInstance call and never reset in this class.
     */
    private static YMSDK instance;

    /**
     * The activity passed to init; it stays null until init runs.
     */
    private Activity actcontext;

    private SDKParams sdkParams = new SDKParams();

    /**
     * Result listeners; onResult calls each of them in the order they were added.
     */
    private List<IYMSDKListener> listeners = new ArrayList<>();
    /**
     * Receivers of the forwarded Activity lifecycle calls, in registration order; JinShanSDK.init
     * adds one here.
     */
    private List<IActivityCallback> activityCallbacks = new ArrayList<>();


    /**
     * Proxy application listeners, rebuilt on every onAppAttachBaseContext call, which clears the
     * list first.
     */
    private List<IApplicationListener> applicationListeners = new ArrayList<>();
    private List<IPlatformSettingListener> platformsettingListeners = new ArrayList<>();



    /**
     * Bound to the main Looper when the object is built, so runOnMainThread can be called from any
     * thread.
     */
    private Handler mainThreadHandler = new Handler(Looper.getMainLooper());

    private YMSDK() {
        // Field initializers run before this body, so every size logged here is 0.
        Log.e("YMMID", "listeners size is " + listeners.size()
                + "\nactivityCallbacks size is " + activityCallbacks.size()
                + "\napplicationListeners size is " + applicationListeners.size()
                + "\nplatformsettingListeners size is " + platformsettingListeners.size());
    }

    public static YMSDK getInstance() {
        if (instance == null) {
            instance = new YMSDK();
        }
        return instance;
    }

    /**
     * Queues the task on the main Looper, so it runs later even when called from the main thread;
     * the activity fallback is used only if the handler is null.
     */
    public void runOnMainThread(Runnable runnable) {
        if (mainThreadHandler != null) {
            mainThreadHandler.post(runnable);
        } else if (actcontext != null) {
            actcontext.runOnUiThread(runnable);
        }
    }

    public Activity getContext() {
        return actcontext;
    }

    public Bundle getMetaData() {
        return metaData;
    }

    public SDKParams getSdkParams() {
        return sdkParams;
    }

    /**
     * init SDK for activity
     *
     * @param actcontext activity
     */
    public void init(Activity actcontext) {
        // Stored before the plugins are initialized, so getContext already returns this activity
        // while they run.
        this.actcontext = actcontext;

        YMUser.getInstance().init();
        YMPay.getInstance().init();
    }




    /**
     * register IYMSDKListener Callback
     *
     * @param listener IYMSDKListener
     */
    public void setListenerCallback(IYMSDKListener listener) {
        // Duplicates are judged by equals through contains, so registering the same listener twice
        // still gives one call per result.
        if (listeners.contains(listener) || listener == null) {
            return;
        }
        listeners.add(listener);
    }

    public void setActivityCallback(IActivityCallback callback) {
        // Same null and duplicate rules as setListenerCallback.
        if (activityCallbacks.contains(callback) || callback == null) {
            return;
        }
        activityCallbacks.add(callback);
    }


    /**
     * Passes a result code and message to every registered listener.
     *
     * @param i   result code
     * @param str result message
     */
    public void onResult(int i, String str) {
        for (IYMSDKListener lis : listeners) {
            lis.onResult(i, str);
        }
    }

    // Activity lifecycle
    public void onCreate() {
        // Each lifecycle method calls every registered callback in registration order, and none of
        // them catches exceptions, so a callback that throws stops the ones after it.
        if (activityCallbacks != null) {
            for (IActivityCallback callback : activityCallbacks) {
                callback.onCreate();
            }
        }
    }

    public void onStart() {
        if (activityCallbacks != null) {
            for (IActivityCallback callback : activityCallbacks) {
                callback.onStart();
            }
        }
    }

    public void onResume() {
        if (activityCallbacks != null) {
            for (IActivityCallback callback : activityCallbacks) {
                callback.onResume();
            }
        }
    }

    public void onPause() {
        if (activityCallbacks != null) {
            for (IActivityCallback callback : activityCallbacks) {
                callback.onPause();
            }
        }
    }

    public void onStop() {
        if (activityCallbacks != null) {
            for (IActivityCallback callback : activityCallbacks) {
                callback.onStop();
            }
        }
    }

    public void onRestart() {
        if (activityCallbacks != null) {
            for (IActivityCallback callback : activityCallbacks) {
                callback.onRestart();
            }
        }
    }

    public void onBackPress() {
        if (activityCallbacks != null) {
            for (IActivityCallback callback : activityCallbacks) {
                callback.onBackPress();
            }
        }
    }

    /**
     * The intent is passed on unchanged; JinShanSDK's callback forwards it to AlipaySDK.
     */
    public void onNewIntent(Intent newintent) {
        if (activityCallbacks != null) {
            for (IActivityCallback callback : activityCallbacks) {
                callback.onNewIntent(newintent);
            }
        }
    }

    public void onDestroy() {
        if (activityCallbacks != null) {
            for (IActivityCallback callback : activityCallbacks) {
                callback.onDestroy();
            }
        }
    }

    public void onActivityResult(int reqCode, int resCode, Intent data) {
        if (activityCallbacks != null) {
            for (IActivityCallback callback : activityCallbacks) {
                callback.onActivityResult(reqCode, resCode, data);
            }
        }
    }

    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        if (activityCallbacks != null) {
            for (IActivityCallback callback : activityCallbacks) {
                callback.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }




    /**
     * Replaces the five "000" defaults with the app's string resources, so a resource left as
     * "000" keeps the not-set meaning that onAppAttachBaseContext tests.
     */
    private void strsetting(Application application) {
        APP_PROXY_NAME = application.getString(R.string.APP_PROXY_NAME);
        SDK_EXIT = application.getString(R.string.SDK_EXIT);
        SDK_EXITWITHJIDI = application.getString(R.string.SDK_EXITWITHJIDI);
        USER_PLUGINS = application.getString(R.string.USER_PLUGINS);
        PAY_PLUGINS = application.getString(R.string.PAY_PLUGINS);

    }


    public void onAppAttachBaseContext(Application app, Context context) {
        // Cleared so that a repeated call does not keep listeners from an earlier one.
        applicationListeners.clear();
        mainappref = app;
        strsetting(app);
        Log.e("YMMID", "APP_PROXY_NAME is\t" + APP_PROXY_NAME
                + "\n" + "SDK_EXIT is\t" + SDK_EXIT + "SDK_EXITWITHJIDI is\t" + SDK_EXITWITHJIDI);
        // metaData must be set here, before any Activity-side init reads it through getMetaData.
        metaData = PluginFactory.getInstance().getMetaData(context);
        PluginFactory.getInstance().loadplugininfo();
        PluginFactory.getInstance().getPayParams(context);
        Log.e("YMMID", "APPPROXYNAME IS" + APP_PROXY_NAME);
        // Example: "a.B,,c.D" splits into "a.B", "" and "c.D"; the empty entry is skipped and two
        // classes are loaded.
        if (!APP_PROXY_NAME.equals("000")) {
            String[] proxyApps = APP_PROXY_NAME.split(",");
            for (String proxy : proxyApps) {
                if (!TextUtils.isEmpty(proxy)) {
                    Log.e("YMMID", "add a new application listener: " + proxy);
                    IApplicationListener listener = newApplicationInstance(mainappref, proxy);
                    // A class that fails to load or instantiate yields null and is left out, so
                    // the remaining proxies still receive their calls.
                    if (listener != null) {
                        applicationListeners.add(listener);
                    }
                }
            }
        }
        // Only listeners built in this call receive the attach event.
        for (IApplicationListener lis : applicationListeners) {
            lis.onProxyAttachBaseContext(context);
        }
    }


    private IApplicationListener newApplicationInstance(Application application, String proxyAppName) {
        if ((proxyAppName == null) || (SDKTools.isNullOrEmpty(proxyAppName))) {
            return null;
        }
        // A relative class name is only reported; loading is still attempted
        if (proxyAppName.startsWith(".")) {
            Log.e("YMMID", "代理类名有误");
        }
        IApplicationListener listener = null;
        try {
            // Class.forName needs a fully qualified name, and newInstance needs an accessible
            // no-argument constructor; on either failure the stack trace is printed and null is
            // returned.
            Class clazz = Class.forName(proxyAppName);
            Log.e("edlog_vivo", "Class=" + clazz);
            listener = (IApplicationListener) clazz.newInstance();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return listener;
    }

    /**
     * Forwards to the listeners built in onAppAttachBaseContext; before that call the list is
     * empty and nothing happens.
     */
    public void onAppCreate() {
        for (IApplicationListener lis : applicationListeners) {
            lis.onProxyCreate();
        }
    }

    public void onAppConfigurationChanged(Configuration newConfig) {
        for (IApplicationListener lis : applicationListeners) {
            lis.onProxyConfigurationChanged(newConfig);
        }
    }


    /**
     * Same null and duplicate rules as the other registration methods.
     */
    public void setPlatformSettingCallback(IPlatformSettingListener callback) {
        if (platformsettingListeners.contains(callback) || callback == null) {
            return;
        }
        platformsettingListeners.add(callback);
    }


    /**
     * Each registered listener receives the fourteen values by position, in the order declared
     * here.
     */
    public void onPlatformSetting(int jsChannelId, int gold, int coin, int day, int SoundEffect, int jump, int roleLv, int music, int score, int num, int isSnap, int num1, int num2, int card_type) {
        for (IPlatformSettingListener listener : platformsettingListeners) {
            listener.setparams(jsChannelId, gold, coin, day, SoundEffect, jump, roleLv, music, score, num, isSnap, num1, num2, card_type);
        }
    }


    /**
     * Every registered listener receives the same JSONObject instance.
     */
    public void onPlatformSetting(JSONObject settings) {
        for (IPlatformSettingListener listener : platformsettingListeners) {
            listener.setparams(settings);
        }
    }

    public static final int TYPE_USER = 1;
    public static final int TYPE_PAY = 2;
    public static final int TYPE_ANALITICS = 3;

}
