/*
 * In the tests, 6 follows a paid order and 7 follows a failed one.
 */
package com.ym.sdk.utils;

/**
 * The game's listener: receives every result code (see Code) and message.
 */
public interface IYMSDKListener {
    void onResult(int code, String msg);
}
