/* Stand-in for vivo's ad SDK, an ad service not rebuilt here: ads load and show from their input alone. */
package com.vivo.mobilead.util;

public class VOpenLog {
    private static boolean sEnabled = false;

    public static void setEnableLog(boolean enable) {
        sEnabled = enable;
    }
}
