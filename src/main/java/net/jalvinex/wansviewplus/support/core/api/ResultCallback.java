package net.jalvinex.wansviewplus.support.core.api;

public interface ResultCallback<T> {

    void onSuccess(T result);

    void onFail(int errorCode, String error);
}
