// Stand-in for the ad SDK's OkHttp helper: its common interceptor hands the request on unchanged.
package com.androidx.ok.utils;

import okhttp3.Interceptor;

public final class OkUtils {
    private OkUtils() {
    }

    public static final Interceptor commonInterceptor = chain -> chain.proceed(chain.request());
}
