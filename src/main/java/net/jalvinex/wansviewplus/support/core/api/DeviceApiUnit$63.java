package net.jalvinex.wansviewplus.support.core.api;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.core.bean.ResponseBean;
import net.jalvinex.wansviewplus.support.network.legacy.callback.JsonCallback;

import unnamed.ApiCallback;
import unnamed.rwa;

class DeviceApiUnit$63 extends JsonCallback<ResponseBean<Object>> {
   final DeviceApiUnit unit;
   final ApiCallback listener;

   public DeviceApiUnit$63(DeviceApiUnit unit, ApiCallback listener) {
      this.unit = unit;
      this.listener = listener;
   }

   @Override
   public void onError(rwa response) {
      super.onError(response);
      // Transport errors always use -100 and the D8 string.
      this.listener.onFail(-100, DeviceApiUnit.getContext(this.unit).getResources().getString(R.string.D8));
   }

   @Override
   public void onSuccess(rwa response) {
      ResponseBean bean = (ResponseBean)response.a();
      if (bean.isSuccess()) {
         // The whole ResponseBean is passed, not its result field, so listeners must unwrap it
         // themselves.
         this.listener.onSuccess(bean);
      } else {
         this.listener.onFail(bean.getResultCode(), bean.message);
      }

   }
}
