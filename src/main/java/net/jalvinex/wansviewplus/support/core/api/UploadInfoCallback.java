/*
 * First step of an upload chain. It gets B2UploadInfoBean, names the image, and calls
 * CloudApi.uploadInfo. UploadPngCallback then uploads the file, and UploadResultCallback forwards
 * the outcome to the original callback.
 */
package net.jalvinex.wansviewplus.support.core.api;

import net.jalvinex.network2.model.bean.B2UploadInfoBean;

class UploadInfoCallback implements ResultCallback<B2UploadInfoBean> {

    final CloudApi cloudApi;
    final String deviceId;
    final String localPath;
    final ResultCallback callback;

    UploadInfoCallback(CloudApi cloudApi, String deviceId, String localPath, ResultCallback callback) {
        this.cloudApi = cloudApi;
        this.deviceId = deviceId;
        this.localPath = localPath;
        this.callback = callback;
    }

    @Override
    public void onSuccess(B2UploadInfoBean result) {
        // The object name is resourceId/viewAngle.png; for example, resourceId "r1" with viewAngle
        // 2 gives "r1/2.png".
        String pngName = result.resourceId + "/" + result.viewAngle + ".png";
        cloudApi.uploadInfo(result.storageMode, pngName, deviceId,
                result, new UploadPngCallback(this, result, pngName));
    }

    @Override
    public void onFail(int errorCode, String error) {
        callback.onFail(errorCode, error);
    }
}
