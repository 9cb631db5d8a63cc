package net.jalvinex.wansviewplus.support.tools.manager;

import java.io.File;

import net.jalvinex.wansviewplus.support.core.okgo.callback.FileCallback;
import net.jalvinex.wansviewplus.support.core.okgo.model.Progress;

import net.jalvinex.wansviewplus.support.core.okgo.model.Response;

/**
 * File download callback. It holds the view state and listener passed at construction; only the
 * constructor sets them.
 */
class DownloadManager$1 extends FileCallback {
    LiveViewState.LoadListener loadListener;
    LiveViewState liveViewState;

    public DownloadManager$1(LiveViewState viewState, LiveViewState.LoadListener listener){
        this.liveViewState = viewState;
        this.loadListener = listener;
    }

    @Override
    public void downloadProgress(Progress progress) {
        super.downloadProgress(progress);
        int state = progress.status;
    }

    @Override
    public void onSuccess(Response<File> response) {
        File responseFile = (File)response.body();
        throw null;
    }
}
