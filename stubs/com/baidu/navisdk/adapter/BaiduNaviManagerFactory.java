// Stand-in for the navigation SDK's manager factory: no engine; init reports start and success to its
// listener and the manager is inited afterwards; the TTS manager keeps the config it got.
package com.baidu.navisdk.adapter;

import android.content.Context;

import com.baidu.navisdk.adapter.struct.BNTTsInitConfig;
import com.baidu.navisdk.adapter.struct.BNaviInitConfig;

public final class BaiduNaviManagerFactory {
    private static final NaviManager NAVI = new NaviManager();
    private static final TTSManager TTS = new TTSManager();

    public static IBaiduNaviManager getBaiduNaviManager() {
        return NAVI;
    }

    public static IBNTTSManager getTTSManager() {
        return TTS;
    }

    private static final class NaviManager implements IBaiduNaviManager {
        private boolean inited;
        private boolean outLog;

        @Override
        public boolean isInited() {
            return inited;
        }

        @Override
        public void enableOutLog(boolean enable) {
            outLog = enable;
        }

        @Override
        public boolean isOutLogEnabled() {
            return outLog;
        }

        @Override
        public void init(Context context, BNaviInitConfig config) {
            INaviInitListener listener = config.getNaviInitListener();
            listener.initStart();
            inited = true;
            listener.initSuccess();
        }
    }

    private static final class TTSManager implements IBNTTSManager {
        private BNTTsInitConfig config;

        @Override
        public void initTTS(BNTTsInitConfig config) {
            this.config = config;
        }

        @Override
        public BNTTsInitConfig getInitConfig() {
            return config;
        }
    }
}
