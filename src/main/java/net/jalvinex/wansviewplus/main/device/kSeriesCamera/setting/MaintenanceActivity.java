package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import net.jalvinex.network2.repository.NetworkRepositories;
import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.common.event.DeviceDeletedEvent;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.home.HomeActivity;
import net.jalvinex.wansviewplus.support.core.api.ApiCallback;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import net.jalvinex.wansviewplus.support.core.api.PtzParams;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.customview.dialog.LogoffConfirmDialog;
import net.jalvinex.wansviewplus.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Device maintenance: restart, restore factory settings and remove the device from the account.
 * Each asks for confirmation first. The calibration row shows only for devices that can turn.
 */
public class MaintenanceActivity extends BaseTittleActivity {
    private static final String LOADING = "LOADING";

    private String deviceId;
    private Camera camera;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_maintenance;
    }

    @Override
    protected boolean hasTittle() {
        return true;
    }

    @Override
    protected void initView() {
        getToolbar().setLeftImg(R.mipmap.ic_back);
        getToolbar().setTittle(R.string.set_maintenance);
    }

    @Override
    protected void initData() {
        deviceId = getIntent().getStringExtra("deviceId");
        camera = MainApplication.getInstance().getDeviceCache().get(deviceId);
        if (TextUtils.isEmpty(deviceId) || camera == null) {
            ToastUtil.showShortToastReused(R.string.common_error);
            finish();
            return;
        }
        findViewById(R.id.item_calibration).setVisibility(camera.hasPtz() ? View.VISIBLE : View.GONE);
        boolean online = camera.isOnline();
        findViewById(R.id.item_restart).setEnabled(online);
        findViewById(R.id.item_restore).setEnabled(online);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.item_calibration).setOnClickListener(this);
        findViewById(R.id.item_restart).setOnClickListener(this);
        findViewById(R.id.item_restore).setOnClickListener(this);
        findViewById(R.id.item_delete).setOnClickListener(this);
    }

    @Override
    public void onClickView(View v) {
        int id = v.getId();
        if (id == R.id.item_restart) {
            confirm(R.string.set_restart_tips, () -> NetworkRepositories.INSTANCE.getDevice()
                    .restart(camera.getGatewayUrl(), deviceId, camera.deviceType).enqueue(done(R.string.set_restart_sent)));
        } else if (id == R.id.item_restore) {
            confirm(R.string.set_restore_tips, () -> NetworkRepositories.INSTANCE.getDevice()
                    .restore(camera.getGatewayUrl(), deviceId, camera.deviceType).enqueue(done(R.string.set_restore_sent)));
        } else if (id == R.id.item_calibration) {
            confirm(R.string.set_calibration_tips, () -> new DeviceApiUnit(this)
                    .controlPtz(deviceId, 5, PtzParams.ofSensor(0), done(R.string.set_calibration_sent)));
        } else if (id == R.id.item_delete) {
            confirm(R.string.set_delete_tips, this::deleteDevice);
        }
    }

    private void confirm(int title, Runnable action) {
        LogoffConfirmDialog dialog = new LogoffConfirmDialog(this);
        dialog.setTitle(getString(title));
        dialog.setListener(action::run);
        dialog.show();
    }

    private ApiCallback<Object> done(final int message) {
        progressDialogManager.show(LOADING, this);
        return new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                progressDialogManager.dismiss(LOADING, 1);
                ToastUtil.showSnackbar(getContentView(), message);
            }

            @Override
            public void onFail(int code, String msg) {
                progressDialogManager.dismiss(LOADING, 0);
                ToastUtil.showSnackbar(getContentView(), msg);
            }
        };
    }

    private void deleteDevice() {
        progressDialogManager.show(LOADING, this);
        new DeviceApiUnit(this).unbindDevice(deviceId, camera.deviceType, new String[0], new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                progressDialogManager.dismiss(LOADING, 1);
                MainApplication.getInstance().getDeviceCache().remove(deviceId);
                EventBus.getDefault().post(new DeviceDeletedEvent(deviceId));
                startActivity(new Intent(MaintenanceActivity.this, HomeActivity.class));
            }

            @Override
            public void onFail(int code, String msg) {
                progressDialogManager.dismiss(LOADING, 0);
                ToastUtil.showSnackbar(getContentView(), msg);
            }
        });
    }

    @Override
    protected int setBackgroundColor() {
        return getResources().getColor(R.color.blue_light);
    }

    public static void start(Context context, String deviceId) {
        Intent intent = new Intent(context, MaintenanceActivity.class);
        intent.putExtra("deviceId", deviceId);
        context.startActivity(intent);
    }
}
