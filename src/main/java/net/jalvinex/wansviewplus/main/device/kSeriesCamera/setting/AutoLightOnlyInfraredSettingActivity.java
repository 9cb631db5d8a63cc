/*
 * Lets the user pick one of three night-vision modes for a cached camera and sends the choice to
 * the device when back is pressed. initData reads the device id and calls loadConfig, which looks
 * the camera up in the application's device cache, deep-copies both night-vision configs and has
 * updateModeViews check the box that matches the stored values. The three check boxes behave as a
 * single-choice group through their listeners. On back, save chooses the newer or older protocol
 * from capability.nightVision2, sends the request, and the activity finishes from the API callback
 * whether the call succeeds or fails.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;

import androidx.activity.OnBackPressedCallback;

import net.jalvinex.wansviewplus.support.core.bean.NightVision2Config;
import net.jalvinex.wansviewplus.support.core.bean.NightVisionConfig;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import net.jalvinex.wansviewplus.support.core.device.Camera;

import net.jalvinex.wansviewplus.util.CloneUtils;
import net.jalvinex.wansviewplus.databinding.ActivityAutoLightOnlyInfraredSettingBinding;
import net.jalvinex.wansviewplus.util.ToastUtil;
import net.jalvinex.wansviewplus.support.core.api.ApiCallback;

/**
 * 仅红外补光灯夜视设置
 */
public class AutoLightOnlyInfraredSettingActivity extends BaseTittleActivity {
    /**
     * Edits go to the objects returned by CloneUtils.deepCopy; the camera's cached configs are
     * replaced only after the device accepts a save.
     */
    public String deviceId;
    public Camera camera;
    public NightVisionConfig nightVisionConfig;
    public NightVision2Config nightVision2Config;
    public DeviceApiUnit deviceApi;
    public ActivityAutoLightOnlyInfraredSettingBinding binding;

    @Override
    public boolean hasTittle() {
        return true;
    }

    @Override
    public void initData() {
        // Created before the back callback is registered, because the save methods that callback
        // reaches send through this object.
        deviceApi = new DeviceApiUnit(this);
        if (getIntent() != null) {
            deviceId = getIntent().getStringExtra("deviceId");
            loadConfig();
        }
        // Back does not close the screen directly: it starts a save, and finish is called from
        // that save's success or failure callback.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                save();
            }
        });
    }

    @Override
    public void initView() {
        binding = ActivityAutoLightOnlyInfraredSettingBinding.bind(getContentView());
        getToolbar().setTittle(getResources().getString(R.string.he));
        getToolbar().setLeftImg(R.drawable.D);
        binding.checkOff.setOnCheckedChangeListener(this::onAutoModeChanged);
        binding.checkInfrared.setOnCheckedChangeListener(this::onInfraredModeChanged);
        binding.checkInfraredOff.setOnCheckedChangeListener(this::onColorModeChanged);
    }

    /**
     * Any of the three boxes being checked clears the other two, so at most one mode is selected.
     */
    public final void onAutoModeChanged(CompoundButton buttonView, boolean isChecked) {
        // isPressed separates a user tap from the setChecked(false) calls made by sibling
        // listeners; only a tap that would uncheck the box is reverted, so the user cannot leave
        // all three boxes empty.
        if (buttonView.isPressed() && !isChecked) {
            buttonView.setChecked(true);
            return;
        }
        if (isChecked) {
            binding.checkInfrared.setChecked(false);
            binding.checkInfraredOff.setChecked(false);
        }
    }

    /**
     * Same single-choice handling as onAutoModeChanged, for the infrared box.
     */
    public final void onInfraredModeChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.isPressed() && !isChecked) {
            buttonView.setChecked(true);
            return;
        }
        if (isChecked) {
            binding.checkOff.setChecked(false);
            binding.checkInfraredOff.setChecked(false);
        }
    }

    /**
     * Same single-choice handling as onAutoModeChanged, for the infrared-off box.
     */
    public final void onColorModeChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.isPressed() && !isChecked) {
            buttonView.setChecked(true);
            return;
        }
        if (isChecked) {
            binding.checkOff.setChecked(false);
            binding.checkInfrared.setChecked(false);
        }
    }

    @Override
    public int setBackgroundColor() {
        return getResources().getColor(R.color.f);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_auto_light_only_infrared_setting;
    }

    /**
     * Needs binding to be set by initView, because updateModeViews writes to the check boxes; an
     * id that is not in the device cache closes the screen.
     */
    public final void loadConfig() {
        camera = MainApplication.getInstance().getDeviceCache().get(deviceId);
        if (camera == null) {
            finish();
            return;
        }
        // The copies are what the save methods edit and send, so leaving without a successful save
        // keeps the cached camera unchanged.
        nightVision2Config = (NightVision2Config) CloneUtils.deepCopy(camera.nightVision2Config);
        nightVisionConfig = (NightVisionConfig) CloneUtils.deepCopy(camera.nightVisionConfig);
        updateModeViews(nightVisionConfig, nightVision2Config);
    }

    /**
     * 保存配置
     */
    private void save() {
        if (camera == null) {
            finish();
        }
        // Only the exact string "1" selects the nightVision2 protocol; null or any other value
        // uses the older night-vision request.
        if (TextUtils.equals(camera.capability.nightVision2, "1")) {
            saveNightVision2Config();
        } else {
            saveNightVisionConfig();
        }
    }

    /**
     * 保存夜视配置
     */
    public final void saveNightVisionConfig() {
        progressDialogManager.show("LOADING", this);
        // Old-protocol mapping: the auto box gives nightMode "1"; the infrared-off box gives
        // colorWhenOff "1"; the infrared box gives both as "0". This is the inverse of the checks
        // in updateModeViews.
        nightVisionConfig.setNightMode(binding.checkOff.isChecked() ? "1" : "0");
        nightVisionConfig.setColorWhenOff(binding.checkInfraredOff.isChecked() ? "1" : "0");
        deviceApi.setNightVisionConfig(camera.getGatewayUrl(), camera.deviceId, nightVisionConfig.getNightMode(), nightVisionConfig.getColorWhenOff(),
                new ApiCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        // The cache is replaced with the edited copy only here, after the device
                        // accepts the change.
                        camera.nightVisionConfig = nightVisionConfig;
                        progressDialogManager.dismiss("LOADING", 0);
                        finish();
                    }

                    @Override
                    public void onFail(int code, String errorMsg) {
                        progressDialogManager.dismiss("LOADING", 0);
                        // On failure the error text is shown and the screen still closes,
                        // discarding the edits.
                        ToastUtil.showShortToast(errorMsg);
                        finish();
                    }
                });
    }

    public final void saveNightVision2Config() {
        // A new dialog is shown only when none is showing, so there is never a second loading
        // dialog under the same key.
        if (progressDialogManager.getDialog("LOADING") == null || !progressDialogManager.getDialog("LOADING").isShowing()) {
            progressDialogManager.show("LOADING", this);
        }
        // Newer-protocol mapping: auto gives nightMode "0" and ledMode "0"; infrared gives "0" and
        // "1"; infrared-off gives "2" and "1". These are the three pairs updateModeViews
        // recognises.
        if (binding.checkOff.isChecked()) {
            nightVision2Config.setNightMode("0");
            nightVision2Config.setLedMode("0");
        } else {
            if (binding.checkInfraredOff.isChecked()) {
                nightVision2Config.setNightMode("2");
            } else {
                nightVision2Config.setNightMode("0");
            }
            nightVision2Config.setLedMode("1");
        }
        deviceApi.setNightVision2Config(camera.getGatewayUrl(), camera.deviceId, nightVision2Config.getNightMode(), nightVision2Config.getLedMode(),
                new ApiCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        camera.nightVision2Config = nightVision2Config;
                        progressDialogManager.dismiss("LOADING", 0);
                        finish();
                    }

                    @Override
                    public void onFail(int code, String errorMsg) {
                        progressDialogManager.dismiss("LOADING", 0);
                        ToastUtil.showShortToast(errorMsg);
                        finish();
                    }
                });
    }

    /**
     * 刷新UI
     * @param nightVisionConfig 夜视配置
     * @param nightVision2Config 夜视配置
     */
    public final void updateModeViews(NightVisionConfig nightVisionConfig, NightVision2Config nightVision2Config) {
        // nightVision2 devices always show the infrared-off row; the remaining branch applies only
        // to the older protocol.
        if (TextUtils.equals(camera.capability.nightVision2, "1")) {
            binding.layoutInfraredOff.setVisibility(View.VISIBLE);
            if (nightVision2Config == null) {
                return;
            }
            // The match uses the camera's cached config; the parameter is only checked for null.
            // Example: nightMode "2" with ledMode "1" checks the infrared-off box. Any pair other
            // than the three listed leaves every box unchecked.
            if (TextUtils.equals(camera.nightVision2Config.getNightMode(), "0") &&
                    TextUtils.equals(camera.nightVision2Config.getLedMode(), "0")) {
                binding.checkOff.setChecked(true);
            } else if (TextUtils.equals(camera.nightVision2Config.getNightMode(), "0") &&
                    TextUtils.equals(camera.nightVision2Config.getLedMode(), "1")) {
                binding.checkInfrared.setChecked(true);
            } else if (TextUtils.equals(camera.nightVision2Config.getNightMode(), "2") &&
                    TextUtils.equals(camera.nightVision2Config.getLedMode(), "1")) {
                binding.checkInfraredOff.setChecked(true);
            }
            return;
        }
        // On the older protocol the infrared-off row appears only when nightVisionColorCtrl is
        // exactly "1".
        if (TextUtils.equals(camera.capability.nightVisionColorCtrl, "1")) {
            binding.layoutInfraredOff.setVisibility(View.VISIBLE);
        } else {
            binding.layoutInfraredOff.setVisibility(View.GONE);
        }
        // nightMode "1" takes priority over colorWhenOff. Example: nightMode "0" and colorWhenOff
        // "1" checks the infrared-off box; both "0" checks the infrared box.
        if (TextUtils.equals(nightVisionConfig.getNightMode(), "1")) {
            binding.checkOff.setChecked(true);
        } else {
            if (TextUtils.equals(nightVisionConfig.getColorWhenOff(), "1")) {
                binding.checkInfraredOff.setChecked(true);
            } else {
                binding.checkInfrared.setChecked(true);
            }
        }
    }

    /**
     * The id put in the intent extra is the one initData reads back to find the camera.
     */
    public static void start(Context context, String deviceId) {
        Intent intent = new Intent(context, AutoLightOnlyInfraredSettingActivity.class);
        intent.putExtra("deviceId", deviceId);
        context.startActivity(intent);
    }

}
