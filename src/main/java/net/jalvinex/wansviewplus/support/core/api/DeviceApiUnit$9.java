package net.jalvinex.wansviewplus.support.core.api;

import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

import net.jalvinex.network2.model.bean.DeviceUrlBean;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.bean.ResponseBean;
import net.jalvinex.wansviewplus.support.network.legacy.callback.JsonCallback;

import unnamed.ApiCallback;
import unnamed.DeviceUrlsLoadedEvent;
import unnamed.ToastUtils;
import unnamed.he5;
import unnamed.rwa;

class DeviceApiUnit$9 extends JsonCallback<ResponseBean<DeviceUrlBean>> {
   final DeviceApiUnit unit;
   final ApiCallback listener;

   public DeviceApiUnit$9(DeviceApiUnit unit, ApiCallback listener) {
      this.unit = unit;
      this.listener = listener;
   }

   @Override
   public void onError(rwa response) {
      // On transport errors only a toast is shown; the listener is never called.
      if (response.d() instanceof SSLException) {
         // The 5 prefix marks toasts from this request. SSL failures always read 5-999.
         ToastUtils.showWarning(MainApplication.getInstance().getString(R.string.T8) + "(5-999)");
      } else if (response.d() instanceof UnknownHostException) {
         ToastUtils.showError(MainApplication.getInstance().getString(R.string.D8) + "(5" + response.b() + ")");
      } else {
         ToastUtils.showError(response.d().getMessage() + "(5" + response.b() + ")");
      }

   }

   @Override
   public void onSuccess(rwa response) {
      ResponseBean bean = (ResponseBean)response.a();
      if (bean.isSuccess()) {
         DeviceUrlBean result = (DeviceUrlBean)bean.result;
         // URLs are saved before the listener and DeviceUrlsLoadedEvent run, so both see the
         // stored values. Only the devices list is forwarded.
         DeviceApiUnit.saveDeviceUrls(this.unit, result);
         this.listener.onSuccess(result.devices);
         he5.c().m(new DeviceUrlsLoadedEvent());
      } else {
         this.listener.onFail(bean.getResultCode(), bean.message);
         ToastUtils.showError(bean.message + "(5" + bean.code + ")");
      }

   }
}
