/*
 * Checks YMSDK's core paths under Robolectric. It covers what application creation provides (the
 * plugin constants, the manifest meta-data and the pay params) and whether every activity event
 * reaches a registered IActivityCallback in framework order, with new intents also reaching
 * AlipaySDK. It also checks that null and repeated game listeners are dropped, that both setparams
 * forms pass their values through, and that runOnMainThread posts its work instead of running it
 * inline.
 */
package com.ym.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.galrozo.jisukuangbiao.lc.MainActivity;
import com.thirdparty.isdk.manager.AlipaySDK;
import com.ym.sdk.plugins.PayParams;
import com.ym.sdk.utils.IActivityCallback;
import com.ym.sdk.utils.IPlatformSettingListener;
import com.ym.sdk.utils.IYMSDKListener;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class YMSDKTest extends GameTest {

    @Test
    public void appStartReadsSettingsMetaDataAndPayParams() {
        // PAY_PLUGINS order is the order in which PluginFactory loads the plugins, which puts
        // JinShanSDK at index 0 and XiaoMiSDK at index 1.
        assertEquals("com.ym.sdk.xiaomi.XiaoMiApplication", YMSDK.APP_PROXY_NAME);
        assertEquals("com.ym.sdk.xiaomi.XiaoMiSDK", YMSDK.USER_PLUGINS);
        assertEquals("com.ym.sdk.jinshan.JinShanSDK,com.ym.sdk.xiaomi.XiaoMiSDK", YMSDK.PAY_PLUGINS);
        // This value is compared as it stands, with no trailing character cut off, unlike
        // mi_appid.
        assertEquals("小米渠道", YMSDK.getInstance().getMetaData().getString("UMENG_CHANNEL"));
        // There is no start() here: the test expects the names to be in place from the
        // application's creation alone. Index "99" is absent, so the default "" comes back.
        assertEquals("新手礼包", PayParams.getInstance().getProductName("1"));
        assertEquals("", PayParams.getInstance().getProductName("99"));
    }

    @Test
    public void activityEventsReachEveryCallback() {
        List<String> events = new ArrayList<>();
        // The callback is registered before start(), so the create, start and resume events of
        // setup are caught too.
        YMSDK.getInstance().setActivityCallback(new IActivityCallback() {
            public void onCreate() { events.add("create"); }
            public void onStart() { events.add("start"); }
            public void onResume() { events.add("resume"); }
            public void onPause() { events.add("pause"); }
            public void onStop() { events.add("stop"); }
            public void onRestart() { events.add("restart"); }
            public void onBackPress() { events.add("back"); }
            public void onNewIntent(Intent intent) { events.add("intent"); }
            public void onDestroy() { events.add("destroy"); }
            public void onActivityResult(int req, int res, Intent data) { events.add("result"); }
            public void onRequestPermissionsResult(int req, String[] p, int[] g) { events.add("permissions"); }
        });
        ActivityController<MainActivity> controller = start();
        Intent intent = new Intent("pay.return");
        // newIntent calls onNewIntent on the running activity; the same Intent object is checked
        // in AlipaySDK at the end.
        controller.newIntent(intent);
        controller.get().onBackPressed();
        controller.get().onRequestPermissionsResult(1, new String[0], new int[0]);
        Intent pick = new Intent("pick");
        // Robolectric records this request instead of launching anything. receiveResult then
        // delivers result code 0 with null data to onActivityResult.
        controller.get().startActivityForResult(pick, 1);
        shadowOf(controller.get()).receiveResult(pick, 0, null);
        // After stop(), restart() produces "restart" and then another "start", as the expected
        // list shows; destroy() adds only "destroy".
        controller.pause().stop().restart().destroy();

        // "intent", "back", "permissions" and "result" come between "resume" and "pause" because
        // each ran synchronously when the test called it.
        assertEquals(Arrays.asList("create", "start", "resume", "intent", "back",
                "permissions", "result", "pause", "stop", "restart", "start", "destroy"), events);
        // assertSame checks identity, so YMSDK must pass the very same Intent object to
        // AlipaySDK.onNewIntent.
        assertSame(intent, AlipaySDK.lastIntent);
    }

    @Test
    public void nullAndRepeatedListenersAreIgnored() {
        IYMSDKListener listener = (code, msg) -> results.add(code);
        // A null listener must be dropped without an exception, and setting the same listener
        // twice must not register it twice. A single onResult(3) then gives exactly one recorded
        // 3.
        YMSDK.getInstance().setListenerCallback(null);
        YMSDK.getInstance().setListenerCallback(listener);
        YMSDK.getInstance().setListenerCallback(listener);
        YMSDK.getInstance().onResult(3, "login");
        assertEquals(Arrays.asList(3), results);
    }

    @Test
    public void platformSettingsReachListenersInBothForms() throws Exception {
        List<Object> seen = new ArrayList<>();
        YMSDK.getInstance().setPlatformSettingCallback(new IPlatformSettingListener() {
            public void setparams(int a, int b, int c, int d, int e, int f, int g, int h, int i, int j, int k, int l, int m, int n) {
                seen.add(new int[]{a, b, c, d, e, f, g, h, i, j, k, l, m, n});
            }

            public void setparams(JSONObject json) {
                seen.add(json);
            }
        });
        JSONObject json = new JSONObject("{\"gold\":5}");
        YMSDK.getInstance().onPlatformSetting(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14);
        YMSDK.getInstance().onPlatformSetting(json);
        assertArrayEquals(new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14}, (int[]) seen.get(0));
        // assertSame checks identity: the game's own JSONObject is passed on, not a copy.
        assertSame(json, seen.get(1));
    }

    @Test
    public void runOnMainThreadQueuesWork() {
        List<String> ran = new ArrayList<>();
        YMSDK.getInstance().runOnMainThread(() -> ran.add("work"));
        // The work has not run yet: Robolectric's main looper holds posted work until idle() runs
        // it.
        assertEquals(0, ran.size());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("work"), ran);
    }
}
