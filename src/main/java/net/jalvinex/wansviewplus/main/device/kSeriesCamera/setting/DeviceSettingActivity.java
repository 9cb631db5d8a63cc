package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Collections;

import net.jalvinex.network2.model.bean.DevicesInfosBean;
import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.api.ApiCallback;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.customview.dialog.LogoffConfirmDialog;
import net.jalvinex.wansviewplus.support.tools.ClickThrottle;
import net.jalvinex.wansviewplus.util.ToastUtil;

/**
 * Settings hub of a camera opened from the device list and the classic live screen: one row per
 * entry of DeviceSettingEntries that the camera shows. A card in error (status 3 or 6) is offered
 * formatting; while it formats (status 5) the device is polled every 3 s. Shared cameras open
 * DeviceSettingShareActivity instead.
 */
public class DeviceSettingActivity extends BaseTittleActivity {
    final int refreshMessage = 1;
    View tfLayout;
    final Handler handler = new Handler(Looper.getMainLooper(), msg -> {
        if (msg.what == refreshMessage) {
            refreshDevice();
        }
        return true;
    });

    private LinearLayout items;
    private String deviceId;
    private Camera camera;
    private final ClickThrottle clickThrottle = new ClickThrottle();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_setting;
    }

    @Override
    protected boolean hasTittle() {
        return true;
    }

    @Override
    protected void initView() {
        getToolbar().setLeftImg(R.mipmap.ic_back);
        getToolbar().setTittle(R.string.set_setting);
        items = (LinearLayout) findViewById(R.id.ll_items);
    }

    @Override
    protected void initData() {
        deviceId = getIntent().getStringExtra("deviceId");
        camera = MainApplication.getInstance().getDeviceCache().get(deviceId);
        if (TextUtils.isEmpty(deviceId) || camera == null) {
            ToastUtil.showShortToastReused(R.string.common_error);
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (camera != null) {
            buildRows();
        }
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void buildRows() {
        items.removeAllViews();
        tfLayout = null;
        LayoutInflater inflater = LayoutInflater.from(this);
        for (final DeviceSettingEntries.Entry entry : DeviceSettingEntries.entries) {
            if (!entry.isShown(camera)) {
                continue;
            }
            View row = inflater.inflate(R.layout.item_device_setting_row, items, false);
            ((TextView) row.findViewById(R.id.tv_title)).setText(entry.title);
            TextView status = (TextView) row.findViewById(R.id.tv_status);
            if (entry.title == R.string.set_card_storage) {
                tfLayout = row;
                status.setText(tfStatus());
                row.setOnClickListener(v -> onTfClick());
            } else {
                row.setOnClickListener(v -> {
                    if (!clickThrottle.isWithinInterval()) {
                        clickThrottle.recordTime();
                        entry.open(this, deviceId);
                    }
                });
            }
            items.addView(row);
        }
    }

    private int tfStatus() {
        if (!camera.hasTfCard() || camera.tfcardConfig == null) {
            return R.string.set_tfcard_no;
        }
        int status = camera.tfcardConfig.status;
        if (status == 5) {
            return R.string.set_tfcard_formatting;
        }
        return status == 3 || status == 6 ? R.string.common_error : R.string.set_on;
    }

    private void onTfClick() {
        if (camera.tfcardConfig == null || !camera.hasTfCard()) {
            return;
        }
        int status = camera.tfcardConfig.status;
        if (status == 3 || status == 6) {
            LogoffConfirmDialog dialog = new LogoffConfirmDialog(this);
            dialog.setTitle(getString(R.string.set_tfcard_format_confirm));
            dialog.setListener(() -> {
                camera.tfcardConfig.status = 5;
                buildRows();
                new DeviceApiUnit(this).formatTfCard(deviceId, new DeviceSettingCallback(this));
            });
            dialog.show();
        } else if (status == 5) {
            ToastUtil.showSnackbar(tfLayout, R.string.set_tfcard_formatting);
            handler.sendEmptyMessage(refreshMessage);
        } else {
            DeviceSettingEntries.entries.stream()
                    .filter(e -> e.title == R.string.set_card_storage)
                    .findFirst()
                    .ifPresent(e -> e.open(this, deviceId));
        }
    }

    /** Reloads the device's state; a card still formatting is polled again 3 s later. */
    private void refreshDevice() {
        if (isDestroyed()) {
            return;
        }
        new DeviceApiUnit(this).getDevicesInfos(camera.getGatewayUrl(), Collections.singletonList(deviceId), new ApiCallback<DevicesInfosBean>() {
            @Override
            public void onSuccess(DevicesInfosBean result) {
                Camera cached = MainApplication.getInstance().getDeviceCache().get(deviceId);
                if (cached != null) {
                    camera = cached;
                }
                buildRows();
                if (camera.tfcardConfig != null && camera.tfcardConfig.status == 5) {
                    handler.sendEmptyMessageDelayed(refreshMessage, 3000);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (camera.tfcardConfig != null && camera.tfcardConfig.status == 5) {
                    handler.sendEmptyMessageDelayed(refreshMessage, 3000);
                }
            }
        });
    }

    @Override
    protected int setBackgroundColor() {
        return getResources().getColor(R.color.blue_light);
    }

    public static void start(Context context, String deviceId) {
        Camera camera = MainApplication.getInstance().getDeviceCache().get(deviceId);
        if (camera != null && camera.isShare()) {
            DeviceSettingShareActivity.start(context, deviceId);
            return;
        }
        Intent intent = new Intent(context, DeviceSettingActivity.class);
        intent.putExtra("deviceId", deviceId);
        context.startActivity(intent);
    }
}
