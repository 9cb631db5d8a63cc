/*
 * Handles the reply to a gateway setting request. On success it posts the activity's refreshWhat
 * message to statusHandler after 5000 ms. On failure it shows the returned message in a snackbar
 * anchored on mItemTfStorage.
 */
package net.jalvinex.wansviewplus.main.device.GSeriesGateway.setting;

import net.jalvinex.wansviewplus.support.core.api.ApiCallback;
import net.jalvinex.wansviewplus.util.ToastUtil;

/**
 * 网关设置回调函数
 */
class GatewaySettingCallback implements ApiCallback<Object> {

    final GatewaySettingActivity activity;

    GatewaySettingCallback(GatewaySettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object s) {
        // The refresh is posted with a delay rather than run at once, so the status is reloaded
        // five seconds after the device accepts the setting.
        activity.statusHandler.sendEmptyMessageDelayed(activity.refreshWhat, 5000);
    }

    @Override
    public void onFail(int retCode, String message) {
        ToastUtil.showSnackbar(activity.mItemTfStorage, message);
    }
}
