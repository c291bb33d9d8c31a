/*
 * Holds the product names in one process-wide Properties singleton. It stays empty until
 * PluginFactory.getPayParams loads the asset into it, and lookups use the index as a string, such
 * as "1".
 */
package com.ym.sdk.plugins;

import java.util.Properties;

/**
 * The product names by index, loaded from the pay params file in the assets.
 */
public class PayParams extends Properties {
    private static PayParams instance;

    private PayParams() {
    }

    public static PayParams getInstance() {
        if (instance == null) {
            instance = new PayParams();
        }
        return instance;
    }

    /**
     * The product's name, or "" for an index that the file does not give.
     */
    public String getProductName(String index) {
        return getProperty(index, "");
    }
}
