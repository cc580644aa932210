/*
 * Routes guide panel API calls to the panel model: the constructor fetches the model from the
 * logic context, and execute turns two request codes into show or hide calls on it.
 */
package com.baidu.navisdk.pronavi.logic.service.guidepanel;

import com.baidu.navisdk.apicenter.Api;
import com.baidu.navisdk.apicenter.Result;
import com.baidu.navisdk.pronavi.data.model.RGGuidePanelModelM;
import com.baidu.navisdk.pronavi.logic.base.RGBaseLogicContext;
import com.baidu.navisdk.pronavi.logic.base.RGBaseLogicService;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * @描述 诱导面板模型服务，处理诱导面板模型相关的 API 调用
 *
 */
public final class RGGuidePanelModelService<C extends RGBaseLogicContext> extends RGBaseLogicService<C> {

    @NonNull
    public final RGGuidePanelModelM guidePanelModel;

    public RGGuidePanelModelService(@NonNull C context) {
        super(context);
        guidePanelModel = context.getModel(RGGuidePanelModelM.class);
    }

    @NonNull
    @Override
    public String getFuncName() {
        return "RGGuidePanelModelService";
    }

    @Nullable
    @Override
    public Result execute(@NonNull Api api) {
        // Code 30001 shows and 30002 hides, each passing the integer "paramA" to the model as a
        // priority; any other code is ignored.
        switch (api.getCode()) {
            case 30001:
                int priorityShow = api.getInt("paramA");
                guidePanelModel.show(priorityShow);
                break;
            case 30002:
                int priorityHide = api.getInt("paramA");
                guidePanelModel.hide(priorityHide);
                break;
            default:
                break;
        }
        // Returns null for every code, handled or not.
        return null;
    }
}
