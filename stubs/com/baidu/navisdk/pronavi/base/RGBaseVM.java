// Stand-in for the navigation SDK's base view model: holds the context it was given.
package com.baidu.navisdk.pronavi.base;

import com.baidu.navisdk.pronavi.ui.base.RGUiContext;

public abstract class RGBaseVM {
    private RGUiContext context;

    public void setContext(RGUiContext context) {
        this.context = context;
    }

    public RGUiContext getContext() {
        return context;
    }

    public void onCreate() {
    }
}
