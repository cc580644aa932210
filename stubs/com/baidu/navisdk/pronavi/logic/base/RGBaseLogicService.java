// Stand-in for the navigation SDK's logic service base: keeps its context; subclasses answer API calls.
package com.baidu.navisdk.pronavi.logic.base;

import com.baidu.navisdk.apicenter.Api;
import com.baidu.navisdk.apicenter.Result;

public abstract class RGBaseLogicService<C extends RGBaseLogicContext> {
    protected final C context;

    public RGBaseLogicService(C context) {
        this.context = context;
    }

    public abstract String getFuncName();

    public abstract Result execute(Api api);
}
