package net.jalvinex.wansviewplus.support.core.okgo.callback;

import net.jalvinex.wansviewplus.support.core.okgo.model.Progress;
import net.jalvinex.wansviewplus.support.core.okgo.model.Response;
import net.jalvinex.wansviewplus.support.core.okgo.utils.OkLogger;

public abstract class AbsCallback<T> implements Callback<T> {

    @Override
    public void onError(Response<T> response) {
        OkLogger.printStackTrace(response.getException());
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void downloadProgress(Progress progress) {
    }
}
