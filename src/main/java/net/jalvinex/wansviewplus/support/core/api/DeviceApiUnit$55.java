package net.jalvinex.wansviewplus.support.core.api;

import java.net.UnknownHostException;
import java.util.ArrayList;

import javax.net.ssl.SSLException;

import net.jalvinex.wansviewplus.support.core.bean.device.DeviceListBean;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.network.beans.ResponseBean;
import net.jalvinex.wansviewplus.support.core.bean.mapper.NetworkBeanMappers;
import net.jalvinex.wansviewplus.support.core.okgo.callback.JsonCallback;

import net.jalvinex.wansviewplus.support.core.api.ApiCallback;
import unnamed.ToastUtils;
import net.jalvinex.wansviewplus.support.core.okgo.model.Response;

class DeviceApiUnit$55 extends JsonCallback<ResponseBean<DeviceListBean>> {
   final DeviceApiUnit unit;
   final ApiCallback listener;

   public DeviceApiUnit$55(DeviceApiUnit unit, ApiCallback listener) {
      this.unit = unit;
      this.listener = listener;
   }

   @Override
   public void onError(Response response) {
      // The loading flag is cleared first on both paths, so it is reset even if the listener or a
      // toast throws.
      DeviceApiUnit.isLoadingDeviceList = false;
      this.listener.onFail(-100, DeviceApiUnit.getContext(this.unit).getResources().getString(R.string.D8));
      if (response.getException() instanceof SSLException) {
         // Toast codes start with 4 so they differ from the 5-prefixed device URL toasts. SSL
         // failures always show 4-999.
         ToastUtils.showWarning(MainApplication.getInstance().getString(R.string.T8) + "(4-999)");
      } else if (response.getException() instanceof UnknownHostException) {
         ToastUtils.showError(MainApplication.getInstance().getString(R.string.D8) + "(4" + response.code() + ")");
      } else {
         // getMessage() may return null, which shows as the text "null".
         ToastUtils.showError(response.getException().getMessage() + "(4" + response.code() + ")");
      }

   }

   @Override
   public void onSuccess(Response response) {
      DeviceApiUnit.isLoadingDeviceList = false;
      ResponseBean bean = (ResponseBean)response.body();
      if (!bean.isSuccess()) {
         this.listener.onFail(bean.getResultCode(), bean.message);
         ToastUtils.showError(bean.message + "(4" + bean.code + ")");
      } else {
         // The list is saved before anyone is told. Each consumer gets its own ArrayList copy of
         // getAllDevices, so one cannot change the other's list.
         DeviceApiUnit.saveDeviceList(this.unit, NetworkBeanMappers.toAppDeviceList((DeviceListBean)bean.result));
         this.listener.onSuccess(new ArrayList(MainApplication.getInstance().getDeviceManager().getAllDevices()));
         ArrayList devices = new ArrayList(MainApplication.getInstance().getDeviceManager().getAllDevices());
         this.unit.onDevicesLoaded(devices);
      }

   }
}
