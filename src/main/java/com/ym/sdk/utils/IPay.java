/*
 * JinShanSDK and XiaoMiSDK implement this, and they answer through the game's IYMSDKListener
 * rather than through a return value.
 */
package com.ym.sdk.utils;

/**
 * A pay plugin of PAY_PLUGINS: pays for the product at the given index.
 */
public interface IPay {
    void pay(String index);
}
