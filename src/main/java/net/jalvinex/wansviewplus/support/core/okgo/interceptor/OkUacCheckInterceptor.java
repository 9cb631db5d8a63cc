/*
 * An OkHttp interceptor that reads every response from the UAC service, parses it as a
 * ResponseBean, and forces a logout when the code is "1008". Reading the body consumes its stream,
 * so the interceptor returns a rebuilt response that carries the buffered bytes.
 */
package net.jalvinex.wansviewplus.support.core.okgo.interceptor;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.IOException;
import java.nio.charset.Charset;

import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.api.ApiConfig;
import net.jalvinex.network.beans.ResponseBean;
import net.jalvinex.wansviewplus.support.core.okgo.utils.IOUtils;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class OkUacCheckInterceptor implements Interceptor {

    private static final String TAG = "OkGo";
    private static final Charset UTF8 = Charset.forName("UTF-8");

    private static Charset getCharset(final MediaType contentType) {
        final Charset charset = contentType != null ? contentType.charset(UTF8) : UTF8;
        return charset == null ? UTF8 : charset;
    }

    private void parseResponse(ResponseBean bean) {
        // The server's message is passed to forceLogout.
        if (TextUtils.equals(bean.code, "1008")) {
            MainApplication.getInstance().forceLogout(true, bean.message);
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        ResponseBody responseBody = response.newBuilder().build().body();
        if (responseBody == null) return response;

        try {
            String url = request.url().url().toString();

            //非uac的接口不处理
            if (!url.contains(ApiConfig.uacBaseUrl)) return response;

            //原始的字节数据
            byte[] rawData = IOUtils.toByteArray(responseBody.byteStream());

            try {
                Gson gson = new Gson();
                ResponseBean bean = gson.fromJson(new String(rawData, getCharset(responseBody.contentType())), ResponseBean.class);
                // Parse failures are only printed, so a body that is not JSON still reaches the
                // caller unchanged.
                if (bean != null) parseResponse(bean);
            } catch (Exception e) {
                e.printStackTrace();
            }
            //解析后创建新的结果
            ResponseBody newResponseBody = ResponseBody.create(responseBody.contentType(), rawData);
            Response.Builder newBuilder = response.newBuilder();
            newBuilder.body(newResponseBody);
            return newBuilder.build();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }
}
