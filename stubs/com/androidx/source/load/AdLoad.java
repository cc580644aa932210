// Stand-in for the ad SDK's loader: there is no ad network, so no ad is ever shown.
package com.androidx.source.load;

import android.app.Activity;
import android.view.ViewGroup;

import com.kotlin.core.bean.AppLuck;

public class AdLoad {
    /** A full-screen ad: none to show, so the callback hears the ad closed at once. */
    public static void loadV(Activity activity, AppLuck appLuck, boolean preload, AdCallback callback) {
        if (callback != null) {
            callback.onAdClose();
        }
    }

    /** A native ad: none to show, so the group is left as it is. */
    public static void loadN(Activity activity, AppLuck appLuck, ViewGroup group, boolean preload, int style) {
    }
}
