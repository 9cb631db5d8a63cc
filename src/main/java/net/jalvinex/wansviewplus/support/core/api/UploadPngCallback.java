/*
 * Second step of the upload chain. Once uploadInfo succeeds, it uploads the local file under
 * pngName, and any failure goes straight to the first step's callback.
 */
package net.jalvinex.wansviewplus.support.core.api;

import net.jalvinex.network2.model.bean.B2UploadInfoBean;

class UploadPngCallback implements ResultCallback<Object> {

    final UploadInfoCallback infoCallback;
    final B2UploadInfoBean uploadInfo;
    final String pngName;

    UploadPngCallback(UploadInfoCallback infoCallback, B2UploadInfoBean uploadInfo, String pngName) {
        this.infoCallback = infoCallback;
        this.uploadInfo = uploadInfo;
        this.pngName = pngName;
    }


    @Override
    public void onFail(int errorCode, String error) {
        infoCallback.callback.onFail(errorCode, error);
    }

    @Override
    public void onSuccess(Object s) {
        // localPath and the caller's callback are read back through the UploadInfoCallback that
        // created this step.
        infoCallback.cloudApi.uploadB2(infoCallback.localPath, uploadInfo, pngName, uploadInfo.viewAngle, new UploadResultCallback(this));
    }
}
