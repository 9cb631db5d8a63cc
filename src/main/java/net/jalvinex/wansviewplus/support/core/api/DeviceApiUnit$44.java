package net.jalvinex.wansviewplus.support.core.api;

import net.jalvinex.network2.model.bean.LiveSrcBean;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.network.beans.ResponseBean;
import net.jalvinex.wansviewplus.support.core.okgo.callback.JsonCallback;

import net.jalvinex.wansviewplus.support.core.api.ApiCallback;
import net.jalvinex.wansviewplus.support.core.okgo.model.Response;

class DeviceApiUnit$44 extends JsonCallback<ResponseBean<LiveSrcBean>> {
   final DeviceApiUnit unit;
   final ApiCallback listener;

   public DeviceApiUnit$44(DeviceApiUnit unit, ApiCallback listener) {
      this.unit = unit;
      this.listener = listener;
   }

   @Override
   public void onError(Response response) {
      super.onError(response);
      // Every transport error collapses to -100 and the D8 string, and the response's own code is
      // dropped.
      this.listener.onFail(-100, DeviceApiUnit.getContext(this.unit).getResources().getString(R.string.D8));
   }

   @Override
   public void onSuccess(Response response) {
      ResponseBean bean = (ResponseBean)response.body();
      if (bean.isSuccess()) {
         // The result is cast to LiveSrcBean. A null result passes through as null.
         LiveSrcBean result = (LiveSrcBean)bean.result;
         this.listener.onSuccess(result);
      } else {
         this.listener.onFail(bean.getResultCode(), bean.message);
      }

   }
}
