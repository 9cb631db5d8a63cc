package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import net.jalvinex.network2.repository.NetworkRepositories;
import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.api.ApiCallback;
import net.jalvinex.wansviewplus.support.core.bean.LocalAccountConfig;
import net.jalvinex.wansviewplus.support.core.bean.OnvifConfigBean;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.customview.materialEditText.MaterialEditText;
import net.jalvinex.wansviewplus.util.ToastUtil;

/**
 * ONVIF service (on/off, port, login required) or, with TYPE_ACCOUNT, the camera's local account
 * used by that login. The toolbar's right text saves.
 */
public class OnIfSettingActivity extends BaseTittleActivity {
    public static final int TYPE_ONVIF = 0;
    public static final int TYPE_ACCOUNT = 1;

    private View onIfItem, portItem, verificationItem, userItem;
    private SwitchCompat onIfSwitch, verificationSwitch;
    private MaterialEditText portEdit, userNameEdit, passwordEdit;

    private String deviceId;
    private int type;
    private Camera camera;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_on_if_setting;
    }

    @Override
    protected boolean hasTittle() {
        return true;
    }

    @Override
    protected void initView() {
        getToolbar().setLeftImg(R.mipmap.ic_back);
        getToolbar().setRightText(R.string.save);
        onIfItem = findViewById(R.id.item_on_if);
        portItem = findViewById(R.id.rl_port_item);
        verificationItem = findViewById(R.id.item_verification);
        userItem = findViewById(R.id.ll_user_item);
        onIfSwitch = (SwitchCompat) findViewById(R.id.sc_on_if_status);
        verificationSwitch = (SwitchCompat) findViewById(R.id.sc_verification_status);
        portEdit = (MaterialEditText) findViewById(R.id.met_on_if_port);
        userNameEdit = (MaterialEditText) findViewById(R.id.met_user_name);
        passwordEdit = (MaterialEditText) findViewById(R.id.met_user_password);
    }

    @Override
    protected void initData() {
        deviceId = getIntent().getStringExtra("deviceId");
        type = getIntent().getIntExtra("type", TYPE_ONVIF);
        camera = MainApplication.getInstance().getDeviceCache().get(deviceId);
        if (camera == null) {
            ToastUtil.showShortToastReused(R.string.common_error);
            finish();
            return;
        }
        boolean account = type == TYPE_ACCOUNT;
        getToolbar().setTittle(R.string.set_local_application);
        onIfItem.setVisibility(account ? View.GONE : View.VISIBLE);
        userItem.setVisibility(account ? View.VISIBLE : View.GONE);
        if (account) {
            LocalAccountConfig config = camera.localAccountConfig;
            if (config != null) {
                userNameEdit.setText(config.username);
                passwordEdit.setText(config.password);
            }
        } else {
            OnvifConfigBean config = camera.onvifConfig;
            if (config != null) {
                onIfSwitch.setChecked(config.enable == 1);
                verificationSwitch.setChecked(config.verify == 1);
                portEdit.setText(config.port);
            }
            showOnvifRows(onIfSwitch.isChecked());
        }
    }

    @Override
    protected void initListener() {
        onIfSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> showOnvifRows(isChecked));
    }

    private void showOnvifRows(boolean enabled) {
        portItem.setVisibility(enabled ? View.VISIBLE : View.GONE);
        verificationItem.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClickView(View v) {
        if (v.getId() == R.id.rl_right) {
            if (type == TYPE_ACCOUNT) {
                saveAccount();
            } else {
                saveOnvif();
            }
        }
    }

    private void saveOnvif() {
        final int enable = onIfSwitch.isChecked() ? 1 : 0;
        final int verify = verificationSwitch.isChecked() ? 1 : 0;
        final String port = text(portEdit);
        if (enable == 1 && TextUtils.isEmpty(port)) {
            ToastUtil.showSnackbar(portEdit, R.string.common_error);
            return;
        }
        progressDialogManager.show("LOADING", this);
        NetworkRepositories.INSTANCE.getDevice().setOnvifConfig(camera.getGatewayUrl(), deviceId, enable, port, verify)
                .enqueue(new SaveCallback() {
                    @Override
                    void saved() {
                        if (camera.onvifConfig == null) {
                            camera.onvifConfig = new OnvifConfigBean();
                        }
                        camera.onvifConfig.enable = enable;
                        camera.onvifConfig.port = port;
                        camera.onvifConfig.verify = verify;
                    }
                });
    }

    private void saveAccount() {
        final String username = text(userNameEdit);
        final String password = text(passwordEdit);
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
            ToastUtil.showSnackbar(userNameEdit, R.string.common_error);
            return;
        }
        progressDialogManager.show("LOADING", this);
        NetworkRepositories.INSTANCE.getDevice().setLocalAccount(camera.getGatewayUrl(), deviceId, username, password)
                .enqueue(new SaveCallback() {
                    @Override
                    void saved() {
                        if (camera.localAccountConfig == null) {
                            camera.localAccountConfig = new LocalAccountConfig();
                        }
                        camera.localAccountConfig.username = username;
                        camera.localAccountConfig.password = password;
                    }
                });
    }

    private static String text(MaterialEditText edit) {
        return edit.getText() == null ? "" : edit.getText().toString().trim();
    }

    /** Closes the loading dialog; a success updates the cached config and closes the screen. */
    private abstract class SaveCallback implements ApiCallback<Object> {
        abstract void saved();

        @Override
        public void onSuccess(Object result) {
            progressDialogManager.dismiss("LOADING", 1);
            saved();
            finish();
        }

        @Override
        public void onFail(int code, String msg) {
            progressDialogManager.dismiss("LOADING", 0);
            ToastUtil.showSnackbar(getContentView(), msg);
        }
    }

    public static void start(Context context, String deviceId, int type) {
        Intent intent = new Intent(context, OnIfSettingActivity.class);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }
}
