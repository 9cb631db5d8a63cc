package net.jalvinex.wansviewplus.support.core.okgo.request;

import net.jalvinex.wansviewplus.support.core.okgo.callback.Callback;
import net.jalvinex.wansviewplus.support.core.okgo.convert.Converter;
import net.jalvinex.wansviewplus.support.utils.network.RepoHttp;

import okhttp3.OkHttpClient;

/**
 * A GET: execute(callback) runs it on RepoHttp's pool and converts the body with the callback;
 * adapt() gives a call that runs it on the caller's thread with the converter set here.
 */
public class GetRequest<T> {

    private RepoHttp.GetBuilder builder;

    public GetRequest(String url) {
        builder = RepoHttp.get(url);
    }

    public GetRequest<T> tag(Object tag) {
        builder.withTag(tag);
        return this;
    }

    public GetRequest<T> client(OkHttpClient client) {
        builder.withClient(client);
        return this;
    }

    public GetRequest<T> retryCount(int retryCount) {
        builder.withRetry(retryCount);
        return this;
    }

    public GetRequest<T> converter(Converter<T> converter) {
        builder = builder.withConverter(converter);
        return this;
    }

    public RepoHttp.LiveViewState adapt() {
        return builder.asLiveView();
    }

    public void execute(Callback<T> callback) {
        final RepoHttp.GetBuilder request = builder;
        RepoHttp.executor().execute(() -> request.deliver(callback));
    }
}
