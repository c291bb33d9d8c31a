/*
 * Both overloads receive the game's values unchanged and in order. YMSDKTest checks all fourteen
 * ints and that the very same JSONObject instance arrives.
 */
package com.ym.sdk.utils;

import org.json.JSONObject;

/**
 * Receives the platform settings that the game passes to YMSDK.onPlatformSetting.
 */
public interface IPlatformSettingListener {
    void setparams(int jsChannelId, int gold, int coin, int day, int SoundEffect, int jump, int roleLv, int music, int score, int num, int isSnap, int num1, int num2, int card_type);

    void setparams(JSONObject settings);
}
