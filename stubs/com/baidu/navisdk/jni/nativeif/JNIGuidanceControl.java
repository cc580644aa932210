// Stand-in for the navigation engine's native guidance bridge: the uid codec writes the id in hex.
package com.baidu.navisdk.jni.nativeif;

public final class JNIGuidanceControl {
    private static final JNIGuidanceControl INSTANCE = new JNIGuidanceControl();

    public static JNIGuidanceControl getInstance() {
        return INSTANCE;
    }

    public String uidCodecEncode(long uid) {
        return Long.toHexString(uid);
    }
}
