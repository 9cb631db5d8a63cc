package net.jalvinex.wansviewplus.support.core.okgo.convert;

/**
 * Turns a raw OkHttp response into the body a callback receives.
 */
public interface Converter<T> {
    T convertResponse(okhttp3.Response response) throws Throwable;
}
