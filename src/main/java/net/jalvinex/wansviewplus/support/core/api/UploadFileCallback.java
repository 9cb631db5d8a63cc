/*
 * After a file upload succeeds, asks DeviceApiUnit to notify completion with the device ID from
 * UploadInfoCallback, the upload bean, the file path and its viewAngle.
 */
package net.jalvinex.wansviewplus.support.core.api;

import net.jalvinex.network2.model.bean.B2UploadInfoBean;

import net.jalvinex.wansviewplus.support.core.api.ApiCallback;

public class UploadFileCallback implements ApiCallback {
   public final B2UploadInfoBean bean;
   public final String filePath;
   public final UploadInfoCallback uploadInfo;

   public UploadFileCallback(UploadInfoCallback uploadInfo, B2UploadInfoBean bean, String filePath) {
      this.uploadInfo = uploadInfo;
      this.bean = bean;
      this.filePath = filePath;
   }

   @Override
   public void onFail(int errorCode, String message) {
      // Failures skip the notify step and go straight to the original callback.
      this.uploadInfo.callback.onFail(errorCode, message);
   }

   @Override
   public void onSuccess(Object result) {
      // The upload result is ignored; UploadNotifyCallback forwards the notify outcome to the
      // original callback.
      DeviceApiUnit.notifyUploadComplete(this.uploadInfo.unit, this.uploadInfo.deviceId, this.bean, this.filePath, this.bean.viewAngle, new UploadNotifyCallback(this));
   }
}
