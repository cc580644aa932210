// Stand-in for the navigation SDK's text-to-speech init config and its builder.
package com.baidu.navisdk.adapter.struct;

import android.content.Context;

public class BNTTsInitConfig {
    private final Context context;
    private final String authSn;

    private BNTTsInitConfig(Builder builder) {
        context = builder.context;
        authSn = builder.authSn;
    }

    public Context getContext() {
        return context;
    }

    public String getAuthSn() {
        return authSn;
    }

    public static class Builder {
        private Context context;
        private String authSn;

        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        public Builder authSn(String authSn) {
            this.authSn = authSn;
            return this;
        }

        public BNTTsInitConfig build() {
            return new BNTTsInitConfig(this);
        }
    }
}
