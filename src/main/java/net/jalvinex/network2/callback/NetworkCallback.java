package net.jalvinex.network2.callback;

/**
 * The answer of a NetworkCall: onSuccess with the result, or onFail with the code and message.
 */
public interface NetworkCallback<T> {

    void onSuccess(T result);

    void onFail(int code, String message);
}
