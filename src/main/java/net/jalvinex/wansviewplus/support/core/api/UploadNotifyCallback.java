package net.jalvinex.wansviewplus.support.core.api;

import net.jalvinex.network2.model.bean.UploadNotifyBean;

import net.jalvinex.wansviewplus.support.core.api.ApiCallback;

/**
 * Last step of the upload chain: it forwards the notify result, or any failure, to the callback
 * held by the first UploadInfoCallback.
 */
public class UploadNotifyCallback implements ApiCallback {
   public final UploadFileCallback fileCallback;

   public UploadNotifyCallback(UploadFileCallback fileCallback) {
      this.fileCallback = fileCallback;
   }

   @Override
   public void onFail(int errorCode, String message) {
      this.fileCallback.uploadInfo.callback.onFail(errorCode, message);
   }

   @Override
   public void onSuccess(Object result) {
      this.onUploadNotify((UploadNotifyBean)result);
   }

   public void onUploadNotify(UploadNotifyBean bean) {
      this.fileCallback.uploadInfo.callback.onSuccess(bean);
   }
}
