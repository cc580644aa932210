// Stand-in for the navigation SDK's configuration switches.
package com.baidu.navisdk;

public final class NavSdkConfig {
    private static boolean textTipSupported = true;

    public static boolean isTextTipSupported() {
        return textTipSupported;
    }

    public static void setTextTipSupported(boolean supported) {
        textTipSupported = supported;
    }
}
