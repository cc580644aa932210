// Stand-in for the navigation SDK's text-to-speech manager interface.
package com.baidu.navisdk.adapter;

import com.baidu.navisdk.adapter.struct.BNTTsInitConfig;

public interface IBNTTSManager {
    void initTTS(BNTTsInitConfig config);

    BNTTsInitConfig getInitConfig();
}
