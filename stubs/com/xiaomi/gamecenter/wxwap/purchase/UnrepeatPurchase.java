package com.xiaomi.gamecenter.wxwap.purchase;

/** Stand-in: a one-off WeChat order. */
public class UnrepeatPurchase extends Purchase {
}
