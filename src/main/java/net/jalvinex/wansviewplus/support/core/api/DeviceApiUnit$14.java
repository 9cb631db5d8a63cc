package net.jalvinex.wansviewplus.support.core.api;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.network.beans.ResponseBean;
import net.jalvinex.wansviewplus.support.core.okgo.callback.JsonCallback;

import net.jalvinex.wansviewplus.support.core.api.ApiCallback;
import net.jalvinex.wansviewplus.support.core.okgo.model.Response;

class DeviceApiUnit$14 extends JsonCallback<ResponseBean<Object>> {
   final DeviceApiUnit unit;
   final ApiCallback listener;

   public DeviceApiUnit$14(DeviceApiUnit unit, ApiCallback listener) {
      this.unit = unit;
      this.listener = listener;
   }

   @Override
   public void onError(Response response) {
      super.onError(response);
      // Every transport error reports code -100 and the D8 string, so callers cannot tell these
      // errors apart.
      this.listener.onFail(-100, DeviceApiUnit.getContext(this.unit).getResources().getString(R.string.D8));
   }

   @Override
   public void onSuccess(Response response) {
      ResponseBean bean = (ResponseBean)response.body();
      // A parsed body can still carry a failure. Only its result field reaches onSuccess.
      if (bean.isSuccess()) {
         this.listener.onSuccess(bean.result);
      } else {
         this.listener.onFail(bean.getResultCode(), bean.message);
      }

   }
}
