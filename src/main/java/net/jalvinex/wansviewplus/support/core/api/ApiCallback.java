package net.jalvinex.wansviewplus.support.core.api;

import net.jalvinex.network2.callback.NetworkCallback;

/**
 * The answer of one cloud call: onSuccess with the parsed result, or onFail with the server's
 * code and message (-100 when the request itself failed).
 */
public interface ApiCallback<T> extends NetworkCallback<T> {

    @Override
    void onSuccess(T result);

    @Override
    void onFail(int errorCode, String message);
}
