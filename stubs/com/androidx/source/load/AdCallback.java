// Stand-in for the ad SDK's load callback.
package com.androidx.source.load;

public class AdCallback {
    public void onAdClose() {
    }
}
