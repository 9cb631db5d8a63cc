/*
 * Callback with only a success path, typed by its result.
 */
package net.jalvinex.wansviewplus.support.core.api;

public interface SuccessCallback<T> {

    void onSuccess(T result);

}
