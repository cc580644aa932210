// Stand-in for the ad SDK's callback that receives the server's answer, or null when the request failed.
package com.kotlin.core.callback;

public interface ResultCallback {
    void onResult(String result);
}
