package net.jalvinex.wansviewplus.support.core.api;

import net.jalvinex.wansviewplus.support.core.bean.AlarmListBean;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.network.beans.ResponseBean;
import net.jalvinex.wansviewplus.support.core.bean.mapper.NetworkBeanMappers;
import net.jalvinex.wansviewplus.support.core.okgo.callback.JsonCallback;

import net.jalvinex.wansviewplus.support.core.api.ApiCallback;
import net.jalvinex.wansviewplus.support.core.okgo.model.Response;

/**
 * Same handling as the callback in getAlarmList. The server list is mapped to the app's
 * AlarmListBean before delivery, and failures give -100 with D8 or the server's code and message.
 */
class AlertApiUnit$5 extends JsonCallback<ResponseBean<AlarmListBean>> {
  final AlertApiUnit this$0;
  final ApiCallback val$listener;

  public AlertApiUnit$5(final AlertApiUnit this$0, final ApiCallback val$listener) {
    super();
    this.this$0 = this$0;
    this.val$listener = val$listener;
  }

  @Override
  public void onError(Response response) {
    super.onError(response);
    val$listener.onFail(-100, this$0.context.getResources().getString(R.string.D8));
  }

  @Override
  public void onSuccess(Response response) {
    ResponseBean<AlarmListBean> bean = (ResponseBean<AlarmListBean>) response.body();
    if (bean.isSuccess()) {
      net.jalvinex.wansviewplus.support.core.bean.AlarmListBean appAlarmList = NetworkBeanMappers.toAppAlarmList(bean.result);
      val$listener.onSuccess(appAlarmList);
    } else {
      val$listener.onFail(bean.getResultCode(), bean.message);
    }
  }
}
