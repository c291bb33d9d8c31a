package com.isdkiapfusion;

import java.util.HashMap;

/** Stand-in for the FusionMain SDK's init callback. */
public interface OnFusionInitListener {
    void setOnListener(int code, HashMap result);
}
