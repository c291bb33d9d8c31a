/*
 * Checks XiaoMiSDK: the Xiaomi setup done when the application is created, the delayed login after
 * the first Loading event, the failure and login when paying before login, WeChat pay when WeChat
 * is installed, and how miUniPay codes map to result codes. sdk is the shared singleton, so each
 * test sets isLogin and firstLoading itself.
 */
package com.ym.sdk.xiaomi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.wxwap.HyWxWapPay;
import com.ym.sdk.GameTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class XiaoMiSDKTest extends GameTest {
    private final XiaoMiSDK sdk = XiaoMiSDK.getInstance();

    @Test
    public void applicationCreateInitialisesMiSdkFromMetaData() {
        // Only the application's creation has run here. The ids are the mi_appid and mi_appkey
        // meta-data values with their last character removed.
        assertEquals("2882303761500000000", MiCommplatform.getInstance().getAppInfo().getAppId());
        assertEquals("5170000000000", MiCommplatform.getInstance().getAppInfo().getAppKey());
    }

    @Test
    public void loadingEventLogsInOnce4sLater() {
        start();
        sdk.isLogin = false;
        sdk.firstLoading = true;
        sdk.SendEvent("", "Loading", "");
        // The login is posted with a delay, so right after the event it has not happened; after 4
        // s it has.
        assertFalse(sdk.isLogin);
        idle4s();
        assertTrue(sdk.isLogin);

        sdk.isLogin = false;
        // firstLoading is now spent, so a second Loading event leaves isLogin false even after 4
        // s.
        sdk.SendEvent("", "Loading", "");
        idle4s();
        assertFalse(sdk.isLogin);
    }

    @Test
    public void payBeforeLoginFailsAndLogsIn() {
        start();
        sdk.isLogin = false;
        // Paying while logged out records 7 and starts a login.
        sdk.pay("3");
        assertEquals(Arrays.asList(7), results);
        assertTrue(sdk.isLogin);
    }

    @Test
    public void weChatSellsOneOffProductsOnceAndOthersAgain() {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = weChat.packageName;
        // Installing a package named com.tencent.mm sends XiaoMiSDK's pay through HyWxWapPay.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        start();
        sdk.isLogin = true;
        HyWxWapPay.paid = true;
        sdk.pay("1");
        sdk.pay("1");
        sdk.pay("3");
        sdk.pay("3");
        HyWxWapPay.paid = false;
        sdk.pay("3");
        // Index "1" can be bought only once, so its second buy gives 7. Index "3" can be bought
        // again (6, 6) and gives 7 once paid is false.
        assertEquals(Arrays.asList(6, 7, 6, 6, 7), results);
    }

    @Test
    public void miUniPayCodesGiveResults() {
        start();
        sdk.isLogin = true;
        // Each code in turn becomes a result: 0 gives 6, -18004 gives 8, -102 gives 9 and -18003
        // gives 7.
        int[] codes = {0, -18004, -102, -18003};
        for (int code : codes) {
            MiCommplatform.payCode = code;
            sdk.pay("3");
        }
        // payCode is static, so it is put back to -18003 for the tests that run later.
        MiCommplatform.payCode = -18003;
        assertEquals(Arrays.asList(6, 8, 9, 7), results);
    }
}
