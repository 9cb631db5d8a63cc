package net.jalvinex.wansviewplus.support.core.api;

import net.jalvinex.wansviewplus.support.core.bean.ResponseBean;
import net.jalvinex.wansviewplus.support.network.legacy.callback.JsonCallback;

import unnamed.ApiCallback;
import unnamed.rwa;

/**
 * Forwards the parsed body exactly as received; it never checks isSuccess, so a failed body still
 * goes to onSuccess.
 */
class DeviceApiUnit$103 extends JsonCallback<ResponseBean<Object>> {
   final DeviceApiUnit unit;
   final ApiCallback listener;

   public DeviceApiUnit$103(DeviceApiUnit unit, ApiCallback listener) {
      this.unit = unit;
      this.listener = listener;
   }

   @Override
   public void onError(rwa response) {
      super.onError(response);
      // The failure code and message come from the response itself, not a fixed value.
      this.listener.onFail(response.b(), response.e());
   }

   @Override
   public void onSuccess(rwa response) {
      this.listener.onSuccess(response.a());
   }
}
