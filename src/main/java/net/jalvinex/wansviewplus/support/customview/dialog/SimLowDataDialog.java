package net.jalvinex.wansviewplus.support.customview.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import net.jalvinex.wansviewplus.R;

/**
 * Tells that a 4G camera's SIM card is in low-data mode, naming the card by its ICCID, before a
 * setting that needs the camera's data is opened.
 */
public class SimLowDataDialog extends ConfirmDialog {
    public SimLowDataDialog(@NonNull Context context, String deviceId, String iccid) {
        super(context);
        setMessage(context.getString(R.string.sim_low_data_tip, deviceId, iccid));
    }
}
