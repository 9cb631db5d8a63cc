/*
 * Passes every request on unchanged. When a GET fails with an exception and its host contains
 * ".backblazeb2.com", it turns on the UrlRewriter enabled flag before rethrowing.
 */
package net.jalvinex.wansviewplus.support.core.okgo.interceptor;

import net.jalvinex.wansviewplus.util.UrlRewriter;

import okhttp3.Interceptor;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

public class B2ProxyInterceptor implements Interceptor {


    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {

        Request request = chain.request();
        // Only the host is kept, so the backblazeb2 match looks at the domain and not at the path.
        String url = request.url().host();
        String method = request.method();

        if (method.equalsIgnoreCase("GET")){
            try{
                return chain.proceed(request);
            }catch (Exception e){
                 e.printStackTrace();
                if (url.contains(".backblazeb2.com")){
                    UrlRewriter.setEnabled(true);
                }
                // Rethrown so the caller still sees the failure; this request itself is not
                // retried.
                throw e;
            }
        }
        // Non-GET requests never set the flag, even when they fail.
        return chain.proceed(request);
    }
}
