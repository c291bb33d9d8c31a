package com.isdkiapfusion;

import java.util.HashMap;

/** Stand-in for the FusionMain SDK's order callback: code 1 is paid. */
public interface OnPurchaseListener {
    void setOnListener(int code, HashMap result);
}
