// Stand-in for the ad SDK's callback that is told a request has finished.
package com.kotlin.core.callback;

public interface NetListener {
    void onFinish();
}
