// Stand-in for the Umeng analytics SDK's configuration entry: keeps what the app hands it.
package com.umeng.commonsdk;

import android.content.Context;

/**
 * Only records its arguments in public static fields, whereas Umeng's calls start its analytics
 * SDK.
 */
public final class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static String appKey;
    public static String channel;
    public static int deviceType;
    public static String pushSecret;
    public static boolean preInitialized;
    public static boolean initialized;
    public static boolean processEvent;

    public static void preInit(Context context, String appKey, String channel) {
        UMConfigure.appKey = appKey;
        UMConfigure.channel = channel;
        preInitialized = true;
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        UMConfigure.appKey = appKey;
        UMConfigure.channel = channel;
        UMConfigure.deviceType = deviceType;
        UMConfigure.pushSecret = pushSecret;
        initialized = true;
    }

    public static void setProcessEvent(boolean processEvent) {
        UMConfigure.processEvent = processEvent;
    }
}
