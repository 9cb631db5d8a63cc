/*
 * Shows the TF card capacity and usage of one camera taken from the device cache, and lets the
 * user format the card. initData reads the deviceId extra set by start, looks up the Camera, and
 * calls updateStorageUsage to fill the progress bar and the two text fields. Tapping the format
 * button opens a confirmation dialog, which sends formatTfCard with a TfFormatCallback. That
 * callback writes back into usedText, usageBar and camera.tfcardConfig.status, so those members
 * are package-visible and shared with it. Status 5, set on success, makes later format taps show a
 * snackbar instead of a new request.
 */
package net.jalvinex.wansviewplus.main.device.GSeriesGateway.setting;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.math.BigDecimal;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.network2.model.bean.LocalStorBean;
import net.jalvinex.wansviewplus.support.core.bean.TfcardConfigBean;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.customview.dialog.LogoffConfirmDialog;
import net.jalvinex.wansviewplus.support.tools.Logger;
import net.jalvinex.wansviewplus.util.ToastUtil;

/**
 * 管理TF卡
 */
public class TFGatewayCardActivity extends BaseTittleActivity {
    private TextView totalText;// TF卡总容量
    TextView usedText;// TF卡已使用
    ProgressBar usageBar;//进度条
    private Button formatButton;
    private String deviceId;
    Camera camera;
    private DeviceApiUnit deviceCommandApi;

    /**
     * Derives used bytes as capacity minus free space. It leaves the views untouched when the
     * capacity is zero or negative, when used is negative, or when used exceeds capacity. The
     * views it writes must already be bound when it runs.
     */
    private void updateStorageUsage() {
        TfcardConfigBean tfcardConfigBean = camera.tfcardConfig;
        long sum = tfcardConfigBean.capacityBytes;
        long used = tfcardConfigBean.capacityBytes - tfcardConfigBean.freespaceBytes;
        Logger.infoTagged(TAG, "1 sum:" + sum + " used :" + used);
        if (sum < used || used < 0 || sum <= 0) {
            return;
        }
        // Bytes become GB by three divisions by 1024, then are rounded to two decimals; rounding
        // mode 4 is HALF_UP. For example, 10,737,418,240 bytes used gives 10.0.
        double floatUsed = new BigDecimal((double) used * 1.0 / 1024 / 1024 / 1024).setScale(2, 4).doubleValue();
        double floatSum = new BigDecimal((double) sum * 1.0 / 1024 / 1024 / 1024).setScale(2, 4).doubleValue();
        Logger.infoTagged(TAG, "2  sum:" + sum + " used :" + used);
        // The percentage comes from the rounded GB values, not from raw bytes. With 30.0 GB total
        // and 10.0 used, B is 0.333 and setUsed is 33.33. Usage below 0.005 GB rounds to 0.0 and
        // gives a bar of 0.
        double B = floatUsed / floatSum;
        double setUsed = B * 100;
        usageBar.setMax(100);
        Logger.infoTagged(TAG, "3  floatSum:" + floatSum + " floatUsed :" + floatUsed + "B:" + B + " setUsed :" + setUsed);
        // 如果占比很少，给一点可视进度
        if (setUsed > 0 && setUsed < 1) {
            usageBar.setProgress(1);
        } else {
            // The cast truncates, so 33.9 shows as 33. Values just under 1 are lifted to 1 by the
            // branch above.
            usageBar.setProgress((int) setUsed);
        }

        totalText.setText(String.format(getString(R.string.set_tfcard_storage_total), String.valueOf(floatSum) + "GB"));
        usedText.setText(String.format(getString(R.string.set_tfcard_storage_used), String.valueOf(floatUsed) + "GB"));
    }

    private void showFormatConfirm() {
        LogoffConfirmDialog logoffConfirmDialog = new LogoffConfirmDialog(this);
        logoffConfirmDialog.setTitle(getResources().getString(R.string.set_tfcard_format_confirm));
        // The progress dialog opens under the key "format", which TfFormatCallback dismisses on
        // both success and failure.
        logoffConfirmDialog.setListener(() -> {
            progressDialogManager.show("format", TFGatewayCardActivity.this);
            deviceCommandApi.formatTfCard(camera.deviceId, new TfFormatCallback(this));
        });
        logoffConfirmDialog.show();
    }


    @Override
    protected void initData() {
        super.initData();
        deviceCommandApi = new DeviceApiUnit(this);
        // Without an intent, deviceId and camera stay unset and the usage display is not filled.
        if (getIntent() == null) {
            return;
        }
        deviceId = getIntent().getStringExtra("deviceId");
        // The camera object is the shared cache entry, so the status that TfFormatCallback writes
        // into it is seen again here by later clicks.
        camera = MainApplication.getInstance().getDeviceCache().get(deviceId);

        LocalStorBean localStorBean;
        if (camera.localStorConfig != null) {
            localStorBean = (LocalStorBean) camera.localStorConfig.deepClone();
        } else {
            localStorBean = new LocalStorBean();
        }

        updateStorageUsage();
    }

    @Override
    protected void initView() {
        super.initView();
        getToolbar().setTittle(getResources().getString(R.string.play_replay_top_TFCard));
        getToolbar().setLeftImg(R.mipmap.ic_back);

        formatButton = (Button) findViewById(R.id.btn_format);
        // The activity itself is registered as the click listener, and onClickView matches the
        // btn_format id.
        formatButton.setOnClickListener(this);

        usageBar = (ProgressBar) findViewById(R.id.pb_space_bar);
        usedText = (TextView) findViewById(R.id.tv_space_used);
        totalText = (TextView) findViewById(R.id.tv_space_available);
    }

    @Override
    public void onClickView(View v) {
        if (v.getId() == R.id.btn_format) {
            // Status 5 is the value TfFormatCallback stores after a successful format request.
            // While it holds, a repeated tap only shows the formatting snackbar.
            if (camera.tfcardConfig.status == 5) {
                ToastUtil.showSnackbar(formatButton, R.string.set_tfcard_formatting);
                return;
            }
            showFormatConfirm();
        }
    }

    /**
     * Puts the id under the "deviceId" key, the same key initData reads back.
     */
    public static void start(Context context, String deviceId) {
        Intent intent = new Intent(context, TFGatewayCardActivity.class);
        intent.putExtra("deviceId", deviceId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tf_gateway_card;
    }

    @Override
    protected boolean hasTittle() {
        return true;
    }
}
