/*
 * Holds a fixed, switched-off debug flag that callers read through a static getter.
 */
package com.quatalio.mc.pc.utils;

public class GlobalConfig {
    /**
     * A compile-time constant, so changing it requires rebuilding.
     */
    private static final boolean DEBUG = false;

    public static boolean isDebug() {
        return DEBUG;
    }
}
