package net.jalvinex.wansviewplus.support.core.api;

import android.os.Handler;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.network.beans.ResponseBean;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.core.okgo.callback.JsonCallback;

import net.jalvinex.wansviewplus.support.core.api.ApiCallback;
import net.jalvinex.wansviewplus.support.core.okgo.model.Response;

class DeviceApiUnit$16 extends JsonCallback<ResponseBean<Object>> {
   final DeviceApiUnit unit;
   final Camera camera;
   final String deviceId;
   final ApiCallback listener;

   public DeviceApiUnit$16(DeviceApiUnit unit, Camera camera, String deviceId, ApiCallback listener) {
      this.unit = unit;
      this.camera = camera;
      this.deviceId = deviceId;
      this.listener = listener;
   }

   @Override
   public void onError(Response response) {
      super.onError(response);
      this.listener.onFail(-100, DeviceApiUnit.getContext(this.unit).getResources().getString(R.string.D8));
   }

   @Override
   public void onSuccess(Response response) {
      ResponseBean bean = (ResponseBean)response.body();
      // On success nothing reaches the listener here; the SnapshotRefreshTask posted 3000 ms later
      // reports instead. The no-argument Handler needs a Looper on the calling thread.
      if (bean.isSuccess()) {
         // Query the device info again after a short delay
         (new Handler()).postDelayed(new SnapshotRefreshTask(this), 3000L);
      } else {
         this.listener.onFail(bean.getResultCode(), bean.message);
      }

   }
}
