/*
 * Adapts the file-download callback to a DownloadCompleteListener. A successful response hands
 * over the downloaded file, and an error hands over the response's exception, or a new IOException
 * when the response carries none.
 */
package net.jalvinex.wansviewplus.support.utils.network;

import java.io.File;
import java.io.IOException;

import net.jalvinex.wansviewplus.support.core.okgo.callback.FileCallback;

import net.jalvinex.wansviewplus.support.core.okgo.model.Response;

/**
 * Passes {@link FileCallback} results on to a {@link DownloadCompleteListener}.
 */
class FileDownloadCallback extends FileCallback {

    DownloadCompleteListener listener;

    public FileDownloadCallback(String destFileDir, String destFileName, DownloadCompleteListener completeListener) {
        super(destFileDir, destFileName);
        this.listener = completeListener;
    }

    @Override
    public void onSuccess(Response<File> response) {
        File file = response.body();
        listener.onDownloadSuccess(file);
    }

    @Override
    public void onError(Response<File> response) {
        Throwable t = response.getException();
        // The IOException fallback means onDownloadFailed always receives a non-null throwable,
        // even when the error response carries no exception.
        listener.onDownloadFailed(t != null ? t : new IOException("download failed"));
    }
}
