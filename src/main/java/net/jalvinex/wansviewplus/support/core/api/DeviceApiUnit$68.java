package net.jalvinex.wansviewplus.support.core.api;

import net.jalvinex.wansviewplus.support.core.bean.ResponseBean;
import net.jalvinex.wansviewplus.support.network.legacy.callback.JsonCallback;

import unnamed.ApiCallback;
import unnamed.rwa;

class DeviceApiUnit$68 extends JsonCallback<ResponseBean<Object>> {
   final DeviceApiUnit unit;
   final ApiCallback listener;

   public DeviceApiUnit$68(DeviceApiUnit unit, ApiCallback listener) {
      this.unit = unit;
      this.listener = listener;
   }

   @Override
   public void onError(rwa response) {
      super.onError(response);
      // Error values come from the response instead of a fixed code.
      this.listener.onFail(response.b(), response.e());
   }

   @Override
   public void onSuccess(rwa response) {
      ResponseBean bean = (ResponseBean)response.a();
      if (bean.isSuccess()) {
         // onSuccess receives the whole bean, not its result field.
         this.listener.onSuccess(bean);
      } else {
         this.listener.onFail(bean.getResultCode(), bean.message);
      }

   }
}
