// Stand-in for the navigation SDK's manager interface and its init listener.
package com.baidu.navisdk.adapter;

import android.content.Context;

import com.baidu.navisdk.adapter.struct.BNaviInitConfig;

public interface IBaiduNaviManager {
    boolean isInited();

    void enableOutLog(boolean enable);

    boolean isOutLogEnabled();

    void init(Context context, BNaviInitConfig config);

    interface INaviInitListener {
        void initStart();

        void onAuthResult(int status, String msg);

        void initSuccess();

        void initFailed(int errcode);
    }
}
