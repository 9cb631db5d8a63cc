package net.jalvinex.wansviewplus.support.core.okgo;

import net.jalvinex.wansviewplus.support.core.okgo.request.GetRequest;
import net.jalvinex.wansviewplus.support.core.okgo.request.PostRequest;
import net.jalvinex.wansviewplus.support.utils.network.DownloadListener;
import net.jalvinex.wansviewplus.support.utils.network.RepoHttp;

import okhttp3.OkHttpClient;

/**
 * Entry point of the request builders; the requests run through RepoHttp.
 */
public class OkGo {

    private static final OkGo INSTANCE = new OkGo();

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    public static void downloadFile(String url, String dirPath, String fileName, DownloadListener listener) {
        RepoHttp.downloadFile(url, dirPath, fileName, listener);
    }

    public static void cancelAll(OkHttpClient client) {
        RepoHttp.cancelClient(client);
    }

    public void cancelTag(Object tag) {
        RepoHttp.cancelByTag(tag);
    }
}
