// Stand-in for the navigation SDK's local traffic-limit manager interface.
package com.baidu.navisdk.adapter.impl.locallimit;

public interface LocalLimitManager {
}
