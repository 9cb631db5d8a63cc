package net.jalvinex.wansviewplus.support.core.okgo.request;

import net.jalvinex.wansviewplus.support.core.okgo.callback.JsonCallback;
import net.jalvinex.wansviewplus.support.utils.network.RepoHttp;

import okhttp3.OkHttpClient;

/**
 * A JSON POST: upJson takes the {meta,data} body that ApiConfig builds; execute sends it through
 * RepoHttp and answers the callback on the main thread.
 */
public class PostRequest<T> {

    private final RepoHttp.PostBuilder builder;

    public PostRequest(String url) {
        builder = RepoHttp.post(url);
    }

    public PostRequest<T> tag(Object tag) {
        builder.withTag(tag);
        return this;
    }

    public PostRequest<T> client(OkHttpClient client) {
        builder.withClient(client);
        return this;
    }

    public PostRequest<T> retryCount(int retryCount) {
        builder.retry(retryCount);
        return this;
    }

    public PostRequest<T> upJson(String json) {
        builder.parseBody(json);
        return this;
    }

    public void execute(JsonCallback<?> callback) {
        builder.enqueue(callback);
    }

    /** Sends the request on the calling thread; null when it fails. */
    public okhttp3.Response execute() {
        return builder.executeRaw();
    }
}
