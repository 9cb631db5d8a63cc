package net.jalvinex.wansviewplus.support.core.api;

import net.jalvinex.wansviewplus.support.core.bean.ResponseBean;
import net.jalvinex.wansviewplus.support.network.legacy.callback.JsonCallback;

import unnamed.ApiCallback;
import unnamed.rwa;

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
   public void onError(rwa response) {
      super.onError(response);
      // Error values come from the response rather than the fixed -100 code.
      this.listener.onFail(response.b(), response.e());
   }

   @Override
   public void onSuccess(rwa response) {
      this.listener.onSuccess(response.a());
   }
}
