/*
 * Checks a device-info response for a snapshot URL and reports the outcome to the listener reached
 * through task.owner; API failures are passed on unchanged.
 */
package net.jalvinex.wansviewplus.support.core.api;

import android.text.TextUtils;

import net.jalvinex.network2.model.bean.DevicesInfosBean;

import net.jalvinex.wansviewplus.support.core.api.ApiCallback;

public class SnapshotCheckCallback implements ApiCallback {
   public final SnapshotRefreshTask task;

   public SnapshotCheckCallback(SnapshotRefreshTask task) {
      this.task = task;
   }

   public void dispatchSnapshotInfo(DevicesInfosBean bean) {
      // Only the first entry in infos is examined; if the list is null or empty, or info or base
      // is missing, neither listener method is called.
      if (bean.infos != null && !bean.infos.isEmpty() && ((DevicesInfosBean.DeviceInfoBean)bean.infos.get(0)).info != null && ((DevicesInfosBean.DeviceInfoBean)bean.infos.get(0)).info.base != null) {
         // A null or empty snapshotUrl is reported as failure code -1, otherwise the whole base
         // object goes to onSuccess.
         if (TextUtils.isEmpty(((DevicesInfosBean.DeviceInfoBean)bean.infos.get(0)).info.base.snapshotUrl)) {
            this.task.owner.listener.onFail(-1, "error");
         } else {
            this.task.owner.listener.onSuccess(((DevicesInfosBean.DeviceInfoBean)bean.infos.get(0)).info.base);
         }
      }
   }

   @Override
   public void onFail(int errorCode, String message) {
      this.task.owner.listener.onFail(errorCode, message);
   }

   @Override
   public void onSuccess(Object result) {
      this.dispatchSnapshotInfo((DevicesInfosBean)result);
   }
}
