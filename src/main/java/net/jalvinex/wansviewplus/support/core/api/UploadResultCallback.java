/*
 * Last step of the upload chain, passing the final success or failure to the original caller.
 */
package net.jalvinex.wansviewplus.support.core.api;

class UploadResultCallback implements ResultCallback<Object> {

    final UploadPngCallback pngCallback;

    UploadResultCallback(UploadPngCallback pngCallback) {
        this.pngCallback = pngCallback;
    }

    @Override
    public void onFail(int errorCode, String error) {
        pngCallback.infoCallback.callback.onFail(errorCode, error);
    }

    @Override
    public void onSuccess(Object s) {
        pngCallback.infoCallback.callback.onSuccess(s);
    }
}
