package net.jalvinex.network2.callback;

/**
 * Like NetworkCallback, and also told the cause when a failure has one.
 */
public interface NetworkConsumer<T> extends NetworkCallback<T> {

    void onFail(Throwable throwable);
}
