/*
 * Checks JinShanSDK's pay routing under Robolectric. FusionMain's static channelCode and paidCode
 * script the billing answers, and the shadow TelephonyManager sets the SIM state and operator.
 * startWithChannel sets the channel before start() and idles 4 s, so the channel is in use before
 * a test pays. results holds the codes that the game's listener received: 6 for paid, 7 for
 * failed.
 */
package com.ym.sdk.jinshan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.isdkiapfusion.FusionMain;
import com.ym.sdk.GameTest;
import com.ym.sdk.plugins.YMPay;
import com.ym.sdk.utils.Constants;
import com.ym.sdk.xiaomi.XiaoMiSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelephonyManager;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class JinShanSDKTest extends GameTest {

    private static ShadowTelephonyManager sim() {
        // TelephoneUtils.getProvidersType reads the operator and state set through this shadow.
        return shadowOf((TelephonyManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.TELEPHONY_SERVICE));
    }

    /** Starts the app with the channel code that FusionMain reports 4 s later. */
    private void startWithChannel(int channelCode) {
        FusionMain.channelCode = channelCode;
        start();
        idle4s();
    }

    @Test
    public void activityInitCreatesPluginsAndInitialisesFusionMain() {
        startWithChannel(7);
        // Checks order and identity: each entry is its class's getInstance() object, in
        // PAY_PLUGINS order.
        assertEquals(Arrays.asList(JinShanSDK.getInstance(), XiaoMiSDK.getInstance()),
                YMPay.getInstance().getympayPluginlist());
        // These are the ids passed to FusionMain.init. The reported channel code 7 becomes both
        // platform and paychannel.
        assertEquals("8162024", FusionMain.getInstance().channelId);
        assertEquals("1000", FusionMain.getInstance().appid);
        assertEquals("2000", FusionMain.getInstance().cpid);
        assertEquals(7, JinShanSDK.platform);
        assertEquals(7, JinShanSDK.paychannel);
    }

    @Test
    public void fusionOrderPaysOnlyItsPayCode() {
        startWithChannel(0);
        // Index "1" becomes pay code "100001" and "12" becomes "100012", so only the second order
        // below matches paidCode: 7, then 6.
        FusionMain.paidCode = "100012";
        // payover is static, so the test clears it before checking that the answered orders set
        // it.
        Constants.payover = false;
        JinShanSDK.getInstance().pay("1");
        JinShanSDK.getInstance().pay("12");
        assertEquals(Arrays.asList(7, 6), results);
        assertTrue(Constants.payover);
        // Once paidCode names index "1"'s code, the same order is answered paid and adds a 6.
        FusionMain.paidCode = "100001";
        JinShanSDK.getInstance().pay("1");
        assertEquals(Arrays.asList(7, 6, 6), results);
    }

    @Test
    public void noUsableSimOrChannel103FailsWithoutAFallbackPlugin() {
        // paidCode would make an order for index "1" paid, so each 7 shows that the pay failed
        // before such an order: first with no SIM, then on EXTRA_PAY.
        FusionMain.paidCode = "100001";
        startWithChannel(0);
        sim().setSimState(TelephonyManager.SIM_STATE_ABSENT);
        JinShanSDK.getInstance().pay("1");
        // The SIM is made ready again so that the second case fails on the channel alone.
        sim().setSimState(TelephonyManager.SIM_STATE_READY);
        startWithChannel(PayChannelCode.EXTRA_PAY);
        JinShanSDK.getInstance().pay("1");
        assertEquals(Arrays.asList(7, 7), results);
    }

    @Test
    public void operatorPayGoesToTheCarriersPlugin() {
        // This operator is in no list, so the carrier type is 0; under OPERATOR_PAY that pay
        // records no result at all.
        sim().setSimOperator("46099");
        startWithChannel(PayChannelCode.OPERATOR_PAY);
        JinShanSDK.getInstance().pay("1");
        assertEquals(Collections.emptyList(), results);

        // a China Telecom SIM: EgamePay is not in the list, so the last plugin, Xiaomi, pays
        sim().setSimOperator("46003");
        start();
        // isLogin is cleared so that the assertion below shows Xiaomi's pay started a login; the 7
        // is the failed pay before login.
        XiaoMiSDK.getInstance().isLogin = false;
        JinShanSDK.getInstance().pay("1");
        assertEquals(Arrays.asList(7), results);
        assertTrue(XiaoMiSDK.getInstance().isLogin);
    }

    @Test
    public void getPayerNumFindsAPluginElseTheLast() {
        start();
        // The lookup is by simple class name in the pay list. A name not in it, such as MMPay,
        // gives the last index, which is 1 here.
        assertEquals(0, JinShanSDK.getPayerNum("JinShanSDK"));
        assertEquals(1, JinShanSDK.getPayerNum("XiaoMiSDK"));
        assertEquals(1, JinShanSDK.getPayerNum("MMPay"));
    }

    @Test
    public void carrierTypeBySimOperator() {
        Context context = RuntimeEnvironment.getApplication();
        String[] operators = {"46007", "46009", "46011", "31026"};
        int[] types = {1, 2, 3, 0};
        for (int i = 0; i < operators.length; i++) {
            sim().setSimOperator(operators[i]);
            // The operator code is the assertion message, so a failure names its case.
            assertEquals(operators[i], types[i], TelephoneUtils.getProvidersType(context));
        }
    }
}
