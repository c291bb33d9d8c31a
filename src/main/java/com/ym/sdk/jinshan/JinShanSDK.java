/*
 * Routes item purchases either to one of several pay plugins or to the FusionMain order flow,
 * depending on an init result code and on the device's SIM state and carrier. init reads the
 * channel name, app id and cp id from YMSDK meta-data and maps the channel name through
 * JinShanMap. It then schedules FusionMain initialization four seconds later and registers an
 * activity callback that records the carrier type on create. The init result code is stored in
 * paychannel, which pay compares against the PayChannelCode values. Pay results reach the host
 * through YMSDK.onResult and Constants.payover.
 */
package com.ym.sdk.jinshan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.isdkiapfusion.FusionMain;
import com.isdkiapfusion.OnFusionInitListener;
import com.isdkiapfusion.OnPurchaseListener;
import com.thirdparty.isdk.manager.AlipaySDK;
import com.ym.sdk.YMSDK;
import com.ym.sdk.plugins.YMPay;
import com.ym.sdk.utils.Code;
import com.ym.sdk.utils.Constants;
import com.ym.sdk.utils.IActivityCallback;
import com.ym.sdk.utils.IPay;

import java.util.HashMap;

public class JinShanSDK implements IPay {

    private FusionMain mFusionMain;

    private Activity actcontext;

    /**
     * Null when the UMENG_CHANNEL value is not a key in JinShanMap; it is passed to FusionMain as
     * it is.
     */
    private String channelId;
    private String cpid;
    private String appid;
    /**
     * Both start at 1 and are overwritten with the FusionMain init code once that callback fires;
     * until then paychannel matches none of the PayChannelCode values.
     */
    public static int platform = 1;
    public static int paychannel = 1;
    /**
     * Carrier type, read when the activity is created; pay maps 3, 1 and 2 to carrier plugins, and
     * other values match no branch.
     */
    private static int card_type;
    private static JinShanSDK instance;
    private String umengChannel;
    private static final String TAG = "edlog_JinShan";

    private JinShanSDK() {

    }

    public static JinShanSDK getInstance() {
        if (instance == null) {
            instance = new JinShanSDK();
        }
        return instance;
    }

    //初始化
    public void init(Activity act) {
        actcontext = act;


        // The meta-data comes from YMSDK.onAppAttachBaseContext, so that call must have run before
        // init.
        umengChannel = YMSDK.getInstance().getMetaData()
                .getString("UMENG_CHANNEL");
        channelId = JinShanMap.JSchannel.get(umengChannel);

        // meta-data values carry one trailing character that is cut off
        appid = YMSDK.getInstance().getMetaData()
                .getString("jinshan_appid");
        // Example: a stored value "12345x" becomes "12345".
        appid = appid.substring(0, appid.length() - 1);
        cpid = YMSDK.getInstance().getMetaData()
                .getString("jinshan_cpid");
        cpid = cpid.substring(0, cpid.length() - 1);
        Log.e(TAG, "cpid=" + cpid + "---appid：" + appid
                + "---umengChannel:" + umengChannel + "---channelId:" + channelId);


        // 金山流量计费接入
        Handler handler = new Handler();
        // mFusionMain stays null until this task runs, about 4000 ms after init.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mFusionMain = FusionMain.getInstance();
                Log.e(TAG, "金山SDK初始化");
                mFusionMain.init(actcontext, cpid, channelId, appid, false,
                        new OnFusionInitListener() {

                            @Override
                            public void setOnListener(int code, HashMap result) {
                                Log.e(TAG, "code:" + code + " \n result:" + result + "\n channelId:" + channelId);
                                // The same code is stored in both fields; pay branches on
                                // paychannel.
                                platform = code;
                                paychannel = code;

                            }
                        });
            }
        }, 4000);







        // Registered right after the task is scheduled, so card_type is filled only if
        // YMSDK.onCreate is dispatched after this point.
        cbsetup();
    }

    /**
     * Splits the list's toString() on commas and returns the first index whose text contains
     * payerName. With no match it returns the last index; for example, three plugins and no match
     * gives 2.
     */
    public static int getPayerNum(String payerName) {
        String[] payers = YMPay.getInstance().getympayPluginlist().toString().split(",");
        int i;
        for (i = 0; i < payers.length; i++) {
            if (payers[i].contains(payerName)) {
                return i;
            }
        }

        return payers.length - 1;
    }


    /**
     * True only when the SIM state is READY; any exception, for example from a missing telephony
     * service, yields false.
     */
    private static boolean getSimUsable(Context context) {
        boolean sim_usable = false;

        try {
            TelephonyManager telephonyManager = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY) {
                sim_usable = true;
            }
        } catch (Exception e) {
            return sim_usable;
        }
        return sim_usable;
    }

    // 回调监听
    private void cbsetup() {
        try {
            YMSDK.getInstance().setActivityCallback(new IActivityCallback() {

                @Override
                public void onStop() {
                }

                @Override
                public void onStart() {

                }

                @Override
                public void onResume() {
                }

                @Override
                public void onRestart() {
                }

                @Override
                public void onPause() {
                }

                @Override
                public void onNewIntent(Intent newintent) {
                    Log.d(TAG, "AlipaySDK.onNewIntent");
                    // Forwards each new intent delivered through YMSDK.onNewIntent to AlipaySDK.
                    AlipaySDK.onNewIntent(newintent);
                }

                @Override
                public void onDestroy() {
                }

                @Override
                public void onCreate() {
                    card_type = TelephoneUtils.getProvidersType(actcontext);
                }

                @Override
                public void onBackPress() {
                }

                @Override
                public void onActivityResult(int requestcode, int resultcode,
                                             Intent resultdata) {
                }

                @Override
                public void onRequestPermissionsResult(int requestCode,
                                                       String[] permissions, int[] grantResults) {
                }

            });
        } catch (Exception e) {
            // Registration failure is reported as INIT_FAIL.
            YMSDK.getInstance().onResult(Code.INIT_FAIL,
                    e.getMessage());
            e.printStackTrace();
        }

    }


    /**
     * index is the item index from the caller; on the FusionMain route it is appended to appid to
     * form the pay code.
     */
    public void pay(String index) {
        Log.e(TAG, "调用JS的pay");

        // 没有sim卡或是没有开
        if (paychannel == PayChannelCode.EXTRA_PAY || !getSimUsable(actcontext)) {
            // 只接入了三方支付时
            if (YMPay.getInstance().getympayPluginlist().size() <= 2) {
                // With two or fewer pay plugins no fallback exists, so the request is reported as
                // PAY_FAIL.
                Log.e(TAG, "缺少计费方式");
                YMSDK.getInstance().onResult(Code.PAY_FAIL, "下发道具失败");
                Constants.payover = true;
                return;
            }
            // With three or more pay plugins, the request goes to the plugin whose list text
            // contains "TheLastOne"; if none matches, getPayerNum falls back to the last plugin.
            Log.e(TAG, "使用第三方支付");
            ((IPay) YMPay.getInstance().getympayPluginlist()
                    .get(getPayerNum("TheLastOne"))).pay(index);
            // payover is set as soon as the plugin call returns, not when that plugin reports a
            // result.
            Constants.payover = true;
            return;
        }

        if (paychannel == PayChannelCode.LC_PAY) {
            // Both lookups fall back to the last index when nothing matches, and equal indexes are
            // taken to mean there is no LCPay plugin; the method then returns without calling
            // onResult or setting payover.
            if (getPayerNum("LCPay") != getPayerNum("TheLastOne")) {
                ((IPay) YMPay.getInstance().getympayPluginlist()
                        .get(getPayerNum("LCPay"))).pay(index);
            } else {
                return;
            }
        } else if (paychannel == PayChannelCode.OPERATOR_PAY) {
            // 电信
            if (card_type == 3) {
                // card_type values 3, 1 and 2 each pick a carrier plugin by name through
                // getPayerNum.
                Log.e("edlog", "调用电信支付");
                ((IPay) YMPay.getInstance().getympayPluginlist()
                        .get(getPayerNum("EgamePay"))).pay(index);
            }
            // 移动
            else if (card_type == 1) {
                Log.e("edlog", "调用移动MM支付");
                ((IPay) YMPay.getInstance().getympayPluginlist()
                        .get(getPayerNum("MMPay"))).pay(index);
            }
            // 联通
            else if (card_type == 2) {
                Log.e("edlog", "调用联通支付");
                ((IPay) YMPay.getInstance().getympayPluginlist()
                        .get(getPayerNum("UnicomPay"))).pay(index);
            }
        } else {
            // Any other paychannel, including the initial 1, places the order through FusionMain.
            Log.e(TAG, "paychannel=" + paychannel);


            // 金山流量计费接入
            String payCode;
            // Single-digit indexes are zero-padded: appid "1234" with index "5" gives "123405",
            // and with index "12" gives "123412".
            if (index.length() == 1) {
                payCode = appid + "0" + index;
            } else {
                payCode = appid + index;

            }
            Log.e(TAG, "appid=" + appid + ",index=" + index);
            // The same fixed extra data is sent with every order.
            String ext = "exdata";

            Log.e(TAG, "使用JS计费,payCode=" + payCode);
            // The order is placed on the UI thread. Code 1 reports PAY_SUCCESS, any other code
            // reports PAY_FAIL, and both set payover.
            actcontext.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    // Runs on the UI thread and uses mFusionMain, which is set only after the
                    // delayed init task has run.
                    mFusionMain.order(actcontext, payCode, ext,
                            new OnPurchaseListener() {

                                @Override
                                public void setOnListener(int code, HashMap result) {
                                    Log.i(TAG, "code:" + code);
                                    if (code == 1) {
                                        YMSDK.getInstance().onResult(Code.PAY_SUCCESS, "下发道具成功");
                                        Constants.payover = true;
                                    } else {
                                        YMSDK.getInstance().onResult(Code.PAY_FAIL, "下发道具失败");
                                        Constants.payover = true;
                                    }

                                }
                            });

                }
            });
        }

    }
}
