// Stand-in for the navigation SDK's local traffic-limit manager base: keeps its delegate.
package com.baidu.navisdk.adapter.impl.locallimit;

public class BaseLocalLimitManager implements LocalLimitManager {
    private final Object delegate;

    public BaseLocalLimitManager(Object delegate) {
        this.delegate = delegate;
    }

    public Object getDelegate() {
        return delegate;
    }
}
