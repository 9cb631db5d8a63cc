package net.jalvinex.wansviewplus.support.core.api;

import net.jalvinex.network.beans.ResponseBean;
import net.jalvinex.wansviewplus.support.core.okgo.callback.JsonCallback;

import net.jalvinex.wansviewplus.support.core.api.ApiCallback;
import net.jalvinex.wansviewplus.support.core.okgo.model.Response;

/**
 * Passes the parsed body straight to onSuccess with no isSuccess check.
 */
class DeviceApiUnit$108 extends JsonCallback<ResponseBean<Object>> {
   final DeviceApiUnit unit;
   final ApiCallback listener;

   public DeviceApiUnit$108(DeviceApiUnit unit, ApiCallback listener) {
      this.unit = unit;
      this.listener = listener;
   }

   @Override
   public void onError(Response response) {
      super.onError(response);
      // Error values come from the response rather than the fixed -100 code.
      this.listener.onFail(response.code(), response.message());
   }

   @Override
   public void onSuccess(Response response) {
      this.listener.onSuccess(response.body());
   }
}
