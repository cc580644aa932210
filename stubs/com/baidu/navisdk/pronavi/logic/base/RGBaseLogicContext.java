// Stand-in for the navigation SDK's logic context: hands out the models it was given, by class.
package com.baidu.navisdk.pronavi.logic.base;

import java.util.HashMap;
import java.util.Map;

public class RGBaseLogicContext {
    private final Map<Class<?>, Object> models = new HashMap<>();

    public <T> void putModel(Class<T> cls, T model) {
        models.put(cls, model);
    }

    public <T> T getModel(Class<T> cls) {
        return cls.cast(models.get(cls));
    }
}
