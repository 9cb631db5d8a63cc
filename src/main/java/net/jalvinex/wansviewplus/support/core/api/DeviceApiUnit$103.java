package net.jalvinex.wansviewplus.support.core.api;

import net.jalvinex.network.beans.ResponseBean;
import net.jalvinex.wansviewplus.support.core.okgo.callback.JsonCallback;

import net.jalvinex.wansviewplus.support.core.api.ApiCallback;
import net.jalvinex.wansviewplus.support.core.okgo.model.Response;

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
   public void onError(Response response) {
      super.onError(response);
      // The failure code and message come from the response itself, not a fixed value.
      this.listener.onFail(response.code(), response.message());
   }

   @Override
   public void onSuccess(Response response) {
      this.listener.onSuccess(response.body());
   }
}
