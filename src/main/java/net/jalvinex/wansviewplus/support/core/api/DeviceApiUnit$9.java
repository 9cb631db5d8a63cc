package net.jalvinex.wansviewplus.support.core.api;

import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

import net.jalvinex.wansviewplus.support.core.bean.DeviceUrlBean;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.network.beans.ResponseBean;
import net.jalvinex.wansviewplus.support.core.okgo.callback.JsonCallback;

import net.jalvinex.wansviewplus.support.core.api.ApiCallback;
import unnamed.DeviceUrlsLoadedEvent;
import unnamed.ToastUtils;
import unnamed.he5;
import net.jalvinex.wansviewplus.support.core.okgo.model.Response;

class DeviceApiUnit$9 extends JsonCallback<ResponseBean<DeviceUrlBean>> {
   final DeviceApiUnit unit;
   final ApiCallback listener;

   public DeviceApiUnit$9(DeviceApiUnit unit, ApiCallback listener) {
      this.unit = unit;
      this.listener = listener;
   }

   @Override
   public void onError(Response response) {
      // On transport errors only a toast is shown; the listener is never called.
      if (response.getException() instanceof SSLException) {
         // The 5 prefix marks toasts from this request. SSL failures always read 5-999.
         ToastUtils.showWarning(MainApplication.getInstance().getString(R.string.T8) + "(5-999)");
      } else if (response.getException() instanceof UnknownHostException) {
         ToastUtils.showError(MainApplication.getInstance().getString(R.string.D8) + "(5" + response.code() + ")");
      } else {
         ToastUtils.showError(response.getException().getMessage() + "(5" + response.code() + ")");
      }

   }

   @Override
   public void onSuccess(Response response) {
      ResponseBean bean = (ResponseBean)response.body();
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
