/*
 * Maps a channel name, as stored in the UMENG_CHANNEL meta-data, to the channel id that
 * JinShanSDK.init passes to FusionMain; a name missing from the table yields null.
 */
package com.ym.sdk.jinshan;

import java.util.HashMap;
import java.util.Map;

public class JinShanMap {
    /**
     * Double-brace initialization fills an anonymous HashMap subclass once, when the class loads;
     * the map stays mutable.
     */
    public static Map<String, String> JSchannel = new HashMap<String, String>() {
        {

            put("爱奇艺", "8162001");
            put("金立通信", "8162002");
            put("金立软件商店", "8162003");
            put("华为", "8162004");
            put("PPTV", "8162005");
            put("安智网", "8162006");
            put("步步高", "8162007");
            put("OPPO", "8162008");
            put("4399", "8162009");
            put("腾讯应用宝", "8162010");
            put("QQ浏览器", "8162011");
            put("腾讯手机管家", "8162012");
            put("腾讯手机游戏", "8162013");
            put("QQ管家", "8162014");
            put("酷派", "8162015");
            put("魅族", "8162016");
            put("联想乐商店", "8162017");
            put("百度手机助手", "8162018");
            put("百度91助手", "8162019");
            put("百度多酷", "8162020");
            put("百度贴吧", "8162021");
            put("卓易市场", "8162022");
            put("二三四五", "8162023");
            put("小米渠道", "8162024");
            put("阿里云游戏", "8162025");
            put("乐视", "8162026");
            put("柠檬助手", "8162027");
            put("掌星立意900", "8162028");
            put("三星", "8162029");
            put("天天游戏", "8162030");
            put("中兴", "8162031");
            put("努比亚", "8162033");
            put("360", "8162034");

            // A second key mapped to the same id as the first entry, so a lookup by either name
            // returns that id.
            put("matrix", "8162001");

        }
    };
}
