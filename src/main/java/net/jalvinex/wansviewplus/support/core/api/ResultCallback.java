/*
 * Callback carrying either a typed result or an error code and message.
 */
package net.jalvinex.wansviewplus.support.core.api;

public interface ResultCallback<T> extends ApiCallback<T> {

    void onSuccess(T result);

    void onFail(int errorCode, String error);
}
