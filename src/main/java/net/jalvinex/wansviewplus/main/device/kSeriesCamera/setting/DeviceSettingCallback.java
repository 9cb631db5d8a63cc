/*
 * Reports the result of a device setting request back to DeviceSettingActivity. A failure shows
 * the returned message in a snackbar on the activity's tfLayout, and a success posts the
 * activity's refresh message to its handler.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting;

import net.jalvinex.wansviewplus.util.ToastUtil;
import net.jalvinex.wansviewplus.support.core.api.ApiCallback;

class DeviceSettingCallback implements ApiCallback<Object> {
    final DeviceSettingActivity activity;

    DeviceSettingCallback(DeviceSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(int code, String msg) {
        ToastUtil.showSnackbar(activity.tfLayout, msg);
    }

    @Override
    public void onSuccess(Object result) {
        // send the refresh message after 5s
        activity.handler.sendEmptyMessageDelayed(activity.refreshMessage, 5000);
    }
}
