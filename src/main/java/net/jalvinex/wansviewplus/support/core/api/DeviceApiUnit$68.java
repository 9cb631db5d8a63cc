package net.jalvinex.wansviewplus.support.core.api;

import net.jalvinex.network.beans.ResponseBean;
import net.jalvinex.wansviewplus.support.core.okgo.callback.JsonCallback;

import net.jalvinex.wansviewplus.support.core.api.ApiCallback;
import net.jalvinex.wansviewplus.support.core.okgo.model.Response;

class DeviceApiUnit$68 extends JsonCallback<ResponseBean<Object>> {
   final DeviceApiUnit unit;
   final ApiCallback listener;

   public DeviceApiUnit$68(DeviceApiUnit unit, ApiCallback listener) {
      this.unit = unit;
      this.listener = listener;
   }

   @Override
   public void onError(Response response) {
      super.onError(response);
      // Error values come from the response instead of a fixed code.
      this.listener.onFail(response.code(), response.message());
   }

   @Override
   public void onSuccess(Response response) {
      ResponseBean bean = (ResponseBean)response.body();
      if (bean.isSuccess()) {
         // onSuccess receives the whole bean, not its result field.
         this.listener.onSuccess(bean);
      } else {
         this.listener.onFail(bean.getResultCode(), bean.message);
      }

   }
}
