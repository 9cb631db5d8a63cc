package net.jalvinex.wansviewplus.support.core.api;

import net.jalvinex.network2.model.bean.LiveSrcBean;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.core.bean.ResponseBean;
import net.jalvinex.wansviewplus.support.network.legacy.callback.JsonCallback;

import unnamed.ApiCallback;
import unnamed.rwa;

class DeviceApiUnit$44 extends JsonCallback<ResponseBean<LiveSrcBean>> {
   final DeviceApiUnit unit;
   final ApiCallback listener;

   public DeviceApiUnit$44(DeviceApiUnit unit, ApiCallback listener) {
      this.unit = unit;
      this.listener = listener;
   }

   @Override
   public void onError(rwa response) {
      super.onError(response);
      // Every transport error collapses to -100 and the D8 string, and the response's own code is
      // dropped.
      this.listener.onFail(-100, DeviceApiUnit.getContext(this.unit).getResources().getString(R.string.D8));
   }

   @Override
   public void onSuccess(rwa response) {
      ResponseBean bean = (ResponseBean)response.a();
      if (bean.isSuccess()) {
         // The result is cast to LiveSrcBean. A null result passes through as null.
         LiveSrcBean result = (LiveSrcBean)bean.result;
         this.listener.onSuccess(result);
      } else {
         this.listener.onFail(bean.getResultCode(), bean.message);
      }

   }
}
