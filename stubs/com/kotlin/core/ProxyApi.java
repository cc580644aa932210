// Stand-in for the ad SDK's entry point: hands everything on to the app's AdLoadManager.
package com.kotlin.core;

import android.app.Application;

import com.kotlin.core.bean.AppLuck;
import com.kotlin.core.config.ProxyConfig;

import unnamed.AdLoadManager;

public class ProxyApi {
    public static final int LUCK_FULL = 1;
    public static final int LUCK_INTER = 2;
    public static final int LUCK_REWARD = 3;
    public static final int LUCK_NATIVE = 4;

    /** Stores the application and config, then asks the ad server for the config and reports the open. */
    public static void init(Application application, ProxyConfig config) {
        AdLoadManager.init(application, config);
        AdLoadManager.requestAd(null);
        AdLoadManager.reportFirstOpenWithOaid();
    }

    public static ProxyConfig config() {
        return AdLoadManager.getProxyConfig();
    }

    public static boolean isAppSwitch() {
        return AdLoadManager.isChannelSwitchOn();
    }

    public static boolean isMarker() {
        return AdLoadManager.isChannelAllowed();
    }

    public static AppLuck getAppLuck(int source) {
        return AdLoadManager.getAppLuckBySource(source);
    }

    public static long getYynXpggTime() {
        return config().getYynXpggTime();
    }
}
