// Stand-in for the runtime of the string-hiding tool: the arrays in the source are empty,
// so it decodes nothing and every hidden string is "".
package com.android.lib.string.decrypt;

public final class HexDecryptUtils {
    private HexDecryptUtils() {
    }

    public static String decrypt(byte[] data, int key) {
        return "";
    }

    public static String decryptString(byte[] data, int key) {
        return "";
    }
}
