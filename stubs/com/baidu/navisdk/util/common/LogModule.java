// Stand-in for the navigation SDK's log modules: log to android.util.Log when enabled.
package com.baidu.navisdk.util.common;

import android.util.Log;

public enum LogModule {
    PRO_NAV, ROUTE_RESULT;

    private boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public void logException(String msg, Throwable e) {
        Log.e(name(), msg, e);
    }
}
