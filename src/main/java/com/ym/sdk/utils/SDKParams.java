package com.ym.sdk.utils;

/**
 * The SDK parameters that YMSDK holds; nothing reads any yet.
 */
public class SDKParams {
}
