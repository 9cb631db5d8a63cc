/*
 * Sets "Connection: close" on every request, replacing any existing value, so the server closes
 * the connection after responding instead of keeping it for reuse.
 */
package net.jalvinex.wansviewplus.support.core.okgo.interceptor;

import okhttp3.Interceptor;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.Response;

public class OkCloseInterceptor implements Interceptor {


    @NonNull
    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request().newBuilder().header("Connection", "close").build());
    }
}
