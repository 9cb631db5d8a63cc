package net.jalvinex.wansviewplus.support.core.api;

/**
 * The answer of one cloud call: onSuccess with the parsed result, or onFail with the server's
 * code and message (-100 when the request itself failed).
 */
public interface ApiCallback<T> {

    void onSuccess(T result);

    void onFail(int errorCode, String message);
}
