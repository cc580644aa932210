// Stand-in for the ad SDK's callback that is told a report succeeded.
package com.kotlin.core.callback;

public interface SuccessCallback {
    void onSuccess();
}
