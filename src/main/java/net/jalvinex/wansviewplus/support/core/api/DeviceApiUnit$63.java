package net.jalvinex.wansviewplus.support.core.api;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.network.beans.ResponseBean;
import net.jalvinex.wansviewplus.support.core.okgo.callback.JsonCallback;

import net.jalvinex.wansviewplus.support.core.api.ApiCallback;
import net.jalvinex.wansviewplus.support.core.okgo.model.Response;

class DeviceApiUnit$63 extends JsonCallback<ResponseBean<Object>> {
   final DeviceApiUnit unit;
   final ApiCallback listener;

   public DeviceApiUnit$63(DeviceApiUnit unit, ApiCallback listener) {
      this.unit = unit;
      this.listener = listener;
   }

   @Override
   public void onError(Response response) {
      super.onError(response);
      // Transport errors always use -100 and the D8 string.
      this.listener.onFail(-100, DeviceApiUnit.getContext(this.unit).getResources().getString(R.string.D8));
   }

   @Override
   public void onSuccess(Response response) {
      ResponseBean bean = (ResponseBean)response.body();
      if (bean.isSuccess()) {
         // The whole ResponseBean is passed, not its result field, so listeners must unwrap it
         // themselves.
         this.listener.onSuccess(bean);
      } else {
         this.listener.onFail(bean.getResultCode(), bean.message);
      }

   }
}
