// Stand-in for the ad SDK's callback that receives a string result.
package com.kotlin.core.callback;

public interface StringCallback {
    void onResult(String result);
}
