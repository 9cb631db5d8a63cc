package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.common.event.DeviceRefreshEvent;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.api.ApiCallback;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.customview.materialEditText.MaterialEditText;
import net.jalvinex.wansviewplus.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Renames a device on the account. The toolbar's right text saves; the new name goes into the
 * device cache and a DeviceRefreshEvent tells the open screens.
 */
public class DeviceSettingNameActivity extends BaseTittleActivity {
    private MaterialEditText nameEdit;
    private String deviceId;
    private Camera camera;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_setting_name;
    }

    @Override
    protected boolean hasTittle() {
        return true;
    }

    @Override
    protected void initView() {
        getToolbar().setTittle(R.string.set_setting);
        getToolbar().setLeftImg(R.mipmap.ic_back);
        getToolbar().setRightText(R.string.save);
        nameEdit = (MaterialEditText) findViewById(R.id.et_name);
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
        nameEdit.setText(getIntent().getStringExtra("name"));
    }

    @Override
    public void onClickView(View v) {
        if (v.getId() == R.id.rl_right) {
            save();
        }
    }

    private void save() {
        final String name = nameEdit.getText() == null ? "" : nameEdit.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showSnackbar(nameEdit, R.string.common_error);
            return;
        }
        progressDialogManager.show("LOADING", this);
        new DeviceApiUnit(this).updateAliasName(deviceId, name, new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                progressDialogManager.dismiss("LOADING", 0);
                camera.aliasName = name;
                EventBus.getDefault().post(new DeviceRefreshEvent(deviceId));
                finish();
            }

            @Override
            public void onFail(int code, String msg) {
                progressDialogManager.dismiss("LOADING", 0);
                ToastUtil.showSnackbar(nameEdit, msg);
            }
        });
    }

    public static void start(Context context, String deviceId, String name) {
        Intent intent = new Intent(context, DeviceSettingNameActivity.class);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("name", name);
        context.startActivity(intent);
    }
}
