/*
 * Classifies the SIM by its operator code against three fixed lists and returns a carrier number
 * from 0 to 3. The lists are checked in order and the first match wins.
 */
package com.ym.sdk.jinshan;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.Arrays;
import java.util.List;

public class TelephoneUtils {
    private static final List<String> CHINA_MOBILE = Arrays.asList("46000", "46002", "46004", "46007", "46008");
    private static final List<String> CHINA_UNICOM = Arrays.asList("46001", "46006", "46009");
    private static final List<String> CHINA_TELECOM = Arrays.asList("46003", "46005", "46011");

    /**
     * The SIM operator's carrier: 1 China Mobile, 2 China Unicom, 3 China Telecom, 0 any other.
     */
    public static int getProvidersType(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        // Matching is on the whole code: "46099" and "31026" are in no list and give 0, and so
        // does a null operator, because contains(null) on these lists is false.
        String operator = telephonyManager.getSimOperator();
        if (CHINA_MOBILE.contains(operator)) {
            return 1;
        } else if (CHINA_UNICOM.contains(operator)) {
            return 2;
        } else if (CHINA_TELECOM.contains(operator)) {
            return 3;
        }
        return 0;
    }
}
