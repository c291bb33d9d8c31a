package com.xiaomi.gamecenter.wxwap.purchase;

/** Stand-in: a WeChat order that may be bought again. */
public class RepeatPurchase extends Purchase {
}
