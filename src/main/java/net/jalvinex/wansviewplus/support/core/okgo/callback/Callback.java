package net.jalvinex.wansviewplus.support.core.okgo.callback;

import net.jalvinex.wansviewplus.support.core.okgo.convert.Converter;
import net.jalvinex.wansviewplus.support.core.okgo.model.Progress;
import net.jalvinex.wansviewplus.support.core.okgo.model.Response;

/**
 * What a request reports back, on the main thread: onSuccess or onError, then onFinish.
 */
public interface Callback<T> extends Converter<T> {

    void onSuccess(Response<T> response);

    void onError(Response<T> response);

    void onFinish();

    void downloadProgress(Progress progress);
}
