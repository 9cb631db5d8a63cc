package net.jalvinex.wansviewplus.support.core.api;

import net.jalvinex.network2.model.bean.SystemMsgStatusBean;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.network.beans.ResponseBean;
import net.jalvinex.wansviewplus.support.core.okgo.callback.JsonCallback;

import net.jalvinex.wansviewplus.support.core.api.ApiCallback;
import net.jalvinex.wansviewplus.support.core.okgo.model.Response;

/**
 * Callback for system-message status. The result bean is passed through unchanged. A transport
 * error gives -100 with D8, and a failed result gives the server's code and message.
 */
class AlertApiUnit$9 extends JsonCallback<ResponseBean<SystemMsgStatusBean>> {
  final AlertApiUnit this$0;
  final ApiCallback val$listener;

  public AlertApiUnit$9(final AlertApiUnit this$0, final ApiCallback val$listener) {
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
    ResponseBean<SystemMsgStatusBean> bean = (ResponseBean<SystemMsgStatusBean>) response.body();
    if (bean.isSuccess()) {
      SystemMsgStatusBean systemMsgStatusBean = bean.result;
      val$listener.onSuccess(systemMsgStatusBean);
    } else {
      val$listener.onFail(bean.getResultCode(), bean.message);
    }
  }
}
