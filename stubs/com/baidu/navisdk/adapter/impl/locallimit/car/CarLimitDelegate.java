// Stand-in for the navigation SDK's car traffic-limit delegate.
package com.baidu.navisdk.adapter.impl.locallimit.car;

public class CarLimitDelegate {
}
