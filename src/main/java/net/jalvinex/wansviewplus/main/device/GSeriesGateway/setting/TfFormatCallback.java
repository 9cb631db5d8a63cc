/*
 * Handles the reply to a TF card format request from TFGatewayCardActivity. Both outcomes dismiss
 * the "format" progress dialog. Success resets the used text to 0GB, empties the bar and sets the
 * cached tfcardConfig status to 5, which blocks further format taps. Failure shows the message in
 * a snackbar.
 */
package net.jalvinex.wansviewplus.main.device.GSeriesGateway.setting;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.support.core.api.ApiCallback;
import net.jalvinex.wansviewplus.util.ToastUtil;

class TfFormatCallback implements ApiCallback<Object> {

    final TFGatewayCardActivity activity;

    TfFormatCallback(TFGatewayCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object s) {
        activity.progressDialogManager.dismiss("format", 0);
        // Only the used figure and the bar are reset; the total-capacity text keeps its earlier
        // value.
        activity.usedText.setText(String.format(activity.getString(R.string.set_tfcard_storage_used), 0 + "GB"));
        activity.usageBar.setProgress(0);
        activity.camera.tfcardConfig.status = 5;
    }

    @Override
    public void onFail(int retCode, String message) {
        activity.progressDialogManager.dismiss("format", 0);
        ToastUtil.showSnackbar(activity.usageBar, message);
    }
}
