/*
 * A SuccessCallback that also receives a Throwable through onError.
 */
package net.jalvinex.wansviewplus.support.core.api;

public interface ErrorAwareCallback<T> extends SuccessCallback<T>{
    void onError(Throwable throwable);
}
