// Stand-in for the navigation SDK's API call: a code and the int parameters it was given.
package com.baidu.navisdk.apicenter;

import java.util.HashMap;
import java.util.Map;

public class Api {
    private final int code;
    private final Map<String, Integer> params = new HashMap<>();

    public Api(int code) {
        this.code = code;
    }

    public Api put(String key, int value) {
        params.put(key, value);
        return this;
    }

    public int getCode() {
        return code;
    }

    public int getInt(String key) {
        Integer v = params.get(key);
        return v == null ? 0 : v;
    }
}
