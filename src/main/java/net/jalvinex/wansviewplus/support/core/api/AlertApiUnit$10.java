package net.jalvinex.wansviewplus.support.core.api;

import net.jalvinex.network2.model.bean.SystemMsgSingleBean;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.network.beans.ResponseBean;
import net.jalvinex.wansviewplus.support.core.okgo.callback.JsonCallback;

import net.jalvinex.wansviewplus.support.core.api.ApiCallback;
import net.jalvinex.wansviewplus.support.core.okgo.model.Response;

/**
 * Callback for a single system message. Errors follow the same -100/D8 and result-code rules as
 * the other calls.
 */
class AlertApiUnit$10 extends JsonCallback<ResponseBean<SystemMsgSingleBean>> {
  final AlertApiUnit this$0;
  final ApiCallback val$listener;

  public AlertApiUnit$10(final AlertApiUnit this$0, final ApiCallback val$listener) {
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
    ResponseBean<SystemMsgSingleBean> bean = (ResponseBean<SystemMsgSingleBean>) response.body();
    if (bean.isSuccess()) {
      SystemMsgSingleBean systemMsgSingleBean = bean.result;
      // Only the message field of the result reaches the listener, not the whole bean.
      val$listener.onSuccess(systemMsgSingleBean.message);
    } else {
      val$listener.onFail(bean.getResultCode(), bean.message);
    }
  }
}
