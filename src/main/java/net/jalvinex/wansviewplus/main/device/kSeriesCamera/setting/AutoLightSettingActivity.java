/*
 * Edits a camera's automatic floodlight policy: five check boxes choose one trigger
 * ("action-detect", "night-mode", "timing", "infrared") or disable automatic lighting, and a
 * slider with minus and plus buttons sets the lighting duration. loadConfig deep-copies the cached
 * floodlight config, fills in a default policy, trigger list and time policies where they are
 * missing, caps the duration at 60 and calls refreshViews to show it. Each listener writes
 * straight into that working copy. Timing schedules are edited on AutoLightTimingSettingActivity
 * and come back through onActivityResult. On back, saveConfig checks the timing schedules, sends
 * the copy with setFloodlightConfig, and replaces the cached config only when the device accepts
 * it.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;

import androidx.activity.OnBackPressedCallback;

import com.google.android.material.slider.Slider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.jalvinex.network2.model.bean.AutoPolicy;
import net.jalvinex.network2.model.bean.FloodLightConfig;
import net.jalvinex.network2.model.bean.FloodLightTimePolicies;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import net.jalvinex.wansviewplus.support.core.device.Camera;

import net.jalvinex.wansviewplus.util.CloneUtils;
import net.jalvinex.wansviewplus.databinding.ActivityAutoLightSettingBinding;
import net.jalvinex.wansviewplus.support.core.api.ApiCallback;
import net.jalvinex.wansviewplus.support.core.api.ApiConfig;
import net.jalvinex.wansviewplus.support.tools.Logger;
import net.jalvinex.wansviewplus.util.ToastUtil;

/**
 * 自动补光灯设置
 */
public class AutoLightSettingActivity extends BaseTittleActivity {
    public String deviceId;
    public Camera camera;
    /**
     * Working copy that every listener edits; it becomes the camera's cached config only after a
     * successful save.
     */
    public FloodLightConfig floodLightConfig;
    public DeviceApiUnit deviceApi;
    public ActivityAutoLightSettingBinding binding;

    @Override
    public boolean hasTittle() {
        return true;
    }

    @Override
    public void initData() {
        deviceApi = new DeviceApiUnit(this);
        if (getIntent() != null) {
            deviceId = getIntent().getStringExtra("deviceId");
            loadConfig();
        }

        // Back runs saveConfig instead of closing; if the timing check fails, saveConfig returns
        // before any request and the user stays on the screen.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                saveConfig();
            }
        });
    }

    @Override
    public void initView() {
        binding = ActivityAutoLightSettingBinding.bind(getContentView());
        getToolbar().setTittle(getResources().getString(R.string.he));
        getToolbar().setLeftImg(R.drawable.D);
        binding.checkDetection.setOnCheckedChangeListener(this::onActionDetectChecked);
        binding.checkNight.setOnCheckedChangeListener(this::onNightModeChecked);
        binding.checkTiming.setOnCheckedChangeListener(this::onTimingChecked);
        binding.checkInfrared.setOnCheckedChangeListener(this::onInfraredChecked);
        binding.checkOff.setOnCheckedChangeListener(this::onAutoDisabledChecked);
        // The slider listener also runs on programmatic setValue calls, so the minus and plus
        // buttons and refreshViews update the label and the policy through it.
        binding.sliderDetectionDelay.addOnChangeListener(this::onLightingDurChanged);
        binding.imageMinus.setOnClickListener(this::onDurationDecrement);
        binding.imagePlus.setOnClickListener(this::onDurationIncrement);
        binding.layoutTimingDetail.setOnClickListener(this::openTimingSettings);
    }

    /**
     * Checking this box clears the other four. Their listeners then run with isChecked false and
     * change nothing in the policy. A user tap that would uncheck the box is reverted.
     */
    private void onActionDetectChecked(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.isPressed() && !isChecked) {
            buttonView.setChecked(true);
            return;
        }
        if (isChecked) {
            binding.checkNight.setChecked(false);
            binding.checkTiming.setChecked(false);
            binding.checkInfrared.setChecked(false);
            binding.checkOff.setChecked(false);
        }
        // The duration row is visible only while motion detection is the chosen trigger.
        binding.layoutDetectionDelay.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        if (floodLightConfig.getAutoPolicy() != null) {
            if (isChecked) {
                floodLightConfig.getAutoPolicy().setEnable(1);
                // The trigger list is replaced by a one-element list, so the saved policy holds
                // exactly one trigger.
                floodLightConfig.getAutoPolicy().setTriggersOn(Collections.singletonList("action-detect"));
            }
        }
    }

    private void onNightModeChecked(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.isPressed() && !isChecked) {
            buttonView.setChecked(true);
            return;
        }
        if (isChecked) {
            binding.checkDetection.setChecked(false);
            binding.checkTiming.setChecked(false);
            binding.checkInfrared.setChecked(false);
            binding.checkOff.setChecked(false);
        }
        if (floodLightConfig.getAutoPolicy() != null) {
            if (isChecked) {
                floodLightConfig.getAutoPolicy().setEnable(1);
                floodLightConfig.getAutoPolicy().setTriggersOn(Collections.singletonList("night-mode"));
            }
        }
    }

    private void onTimingChecked(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.isPressed() && !isChecked) {
            buttonView.setChecked(true);
            return;
        }
        if (isChecked) {
            binding.checkDetection.setChecked(false);
            binding.checkNight.setChecked(false);
            binding.checkInfrared.setChecked(false);
            binding.checkOff.setChecked(false);
        }
        // The timing-detail row needs the box to be checked and the device to support floodlight
        // timing mode.
        binding.layoutTimingDetail.setVisibility(isChecked && camera.isSupportFloodlightTimingMode() ? View.VISIBLE : View.GONE);
        if (floodLightConfig.getAutoPolicy() != null) {
            if (isChecked) {
                floodLightConfig.getAutoPolicy().setEnable(1);
                floodLightConfig.getAutoPolicy().setTriggersOn(Collections.singletonList("timing"));
            }
        }
    }

    public final void onInfraredChecked(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.isPressed() && !isChecked) {
            buttonView.setChecked(true);
            return;
        }
        if (isChecked) {
            binding.checkDetection.setChecked(false);
            binding.checkTiming.setChecked(false);
            binding.checkNight.setChecked(false);
            binding.checkOff.setChecked(false);
        }
        if (floodLightConfig.getAutoPolicy() != null) {
            if (isChecked) {
                floodLightConfig.getAutoPolicy().setEnable(1);
                floodLightConfig.getAutoPolicy().setTriggersOn(Collections.singletonList("infrared"));
            }
        }
    }


    public final void onAutoDisabledChecked(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.isPressed() && !isChecked) {
            buttonView.setChecked(true);
            return;
        }
        if (isChecked) {
            binding.checkDetection.setChecked(false);
            binding.checkTiming.setChecked(false);
            binding.checkNight.setChecked(false);
            binding.checkInfrared.setChecked(false);
        }
        if (floodLightConfig.getAutoPolicy() != null) {
            if (isChecked) {
                // Only enable is set to 0; triggersOn keeps the last chosen trigger, and
                // saveConfig tests enable before it looks at the trigger.
                floodLightConfig.getAutoPolicy().setEnable(0);
            }
        }
    }

    public final void onLightingDurChanged(Slider slider, float value, boolean fromUser) {
        // The float is truncated to whole seconds; for example a value of 15.0 shows "15s" and
        // stores 15.
        binding.textDetectionDelay.setText((int) value + "s");
        if (floodLightConfig.getAutoPolicy() != null) {
            floodLightConfig.getAutoPolicy().setLightingDur((int) value);
        }
    }

    public final void onDurationDecrement(View view) {
        float duration = binding.sliderDetectionDelay.getValue();
        // Steps down by one second and stops at 0; for example 15 becomes 14 and 0 stays 0.
        binding.sliderDetectionDelay.setValue(duration != 0 ? duration - 1 : 0);
    }

    public final void onDurationIncrement(View view) {
        float duration = binding.sliderDetectionDelay.getValue();
        // Steps up by one second and stops at 60, the same cap that loadConfig applies to the
        // stored duration.
        binding.sliderDetectionDelay.setValue(duration != 60 ? duration + 1 : 60);
    }

    public final void openTimingSettings(View view) {
        // The current time-policy list is handed over; the edited list comes back through
        // onActivityResult.
        AutoLightTimingSettingActivity.launchForResult(this, floodLightConfig.getTimePolicies());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 10 with RESULT_OK is accepted. The returned list replaces the whole
        // time-policy list, and the summary is redrawn.
        if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
            List<FloodLightTimePolicies> timePolicies = (List<FloodLightTimePolicies>) data.getSerializableExtra("timePolicies");
            floodLightConfig.setTimePolicies(timePolicies);
            refreshViews(floodLightConfig);
        }
    }

    @Override
    public int setBackgroundColor() {
        return getResources().getColor(R.color.f);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_auto_light_setting;
    }

    private void loadConfig() {
        camera = MainApplication.getInstance().getDeviceCache().get(deviceId);
        // Uses binding, so it depends on initView having bound the layout first. Battery cameras
        // show extra tips under the detection and night options.
        if (camera.isBatteryCamera()) {
            binding.tipsDetectionBattery.setVisibility(View.VISIBLE);
            binding.tipsNightBattery.setVisibility(View.VISIBLE);
        } else {
            binding.tipsDetectionBattery.setVisibility(View.GONE);
            binding.tipsNightBattery.setVisibility(View.GONE);
        }
        if (camera.floodlightConfig != null) {
            floodLightConfig = (FloodLightConfig) CloneUtils.deepCopy(camera.floodlightConfig);
        }
        // When the camera has no cached floodlight config, a new one is built so that every
        // listener has an object to write to.
        if (floodLightConfig == null) {
            floodLightConfig = new FloodLightConfig("off", 0,null,null);
        }
        if (floodLightConfig.getAutoPolicy() == null) {
            AutoPolicy autoPolicy = new AutoPolicy(0, 15, Collections.singletonList("action-detect"));
            floodLightConfig.setAutoPolicy(autoPolicy);
        }
        // Ensures the trigger list is non-empty, because refreshViews and saveConfig read get(0)
        // without checking.
        if (floodLightConfig.getAutoPolicy().getTriggersOn() == null || floodLightConfig.getAutoPolicy().getTriggersOn().isEmpty()) {
            floodLightConfig.getAutoPolicy().setTriggersOn(Collections.singletonList("action-detect"));
        }
        // An empty or missing schedule list is replaced by two default policies, so the timing
        // summary and timing screen always have entries to show.
        if (floodLightConfig.getTimePolicies() == null || floodLightConfig.getTimePolicies().size() == 0) {
            FloodLightTimePolicies timePolicies1 = new FloodLightTimePolicies(1, 0, "on", "000000", "235959",
                    Arrays.asList(1, 2, 3, 4, 5, 6, 7));
            FloodLightTimePolicies timePolicies2 = new FloodLightTimePolicies(2, 1, "on", "000000", "235959",
                    Arrays.asList(1, 2, 3, 4, 5, 6, 7));
            List<FloodLightTimePolicies> timePolicies = new ArrayList<>();
            timePolicies.add(timePolicies1);
            timePolicies.add(timePolicies2);
            floodLightConfig.setTimePolicies(timePolicies);
        }
        // Caps the duration at 60; for example a stored 90 becomes 60, while values of 60 or less
        // stay as they are.
        floodLightConfig.getAutoPolicy().setLightingDur(Math.min(floodLightConfig.getAutoPolicy().getLightingDur(), 60));
        refreshViews(floodLightConfig);

    }

    /**
     * 刷新UI
     */
    public final void refreshViews(FloodLightConfig floodLightConfig) {
        if (floodLightConfig != null) {
            boolean autoEnable = floodLightConfig.isAutoPolicyEnable();
            int duration = floodLightConfig.getAutoPolicy().getLightingDur();
            // The manual-night capability decides whether the Off row is visible and which texts
            // the Off box and its tips show.
            if (camera.capability.isSupportManualNight()) {
                binding.layoutOff.setVisibility(View.VISIBLE);
                binding.checkOff.setText(R.string.yh);
                if (ApiConfig.isSpecialDevice()) {
                    binding.tipsOff.setText(R.string.Lf);
                } else {
                    binding.tipsOff.setText(R.string.Kf);
                }
            } else {
                binding.layoutOff.setVisibility(View.GONE);
                binding.checkOff.setText(R.string.zh);
                binding.tipsOff.setText(R.string.Nf);
            }
            if (camera.isSupportFloodlightNightMode()) {
                binding.layoutNight.setVisibility(View.VISIBLE);
            } else {
                binding.layoutNight.setVisibility(View.GONE);
            }
            if (camera.isSupportFloodlightTimingMode()) {
                binding.layoutTiming.setVisibility(View.VISIBLE);
            } else {
                binding.layoutTiming.setVisibility(View.GONE);
                binding.layoutTimingDetail.setVisibility(View.GONE);
            }
            // A disabled policy always checks the Off box. Otherwise the first trigger picks the
            // box, and any unrecognised trigger falls back to motion detection; for example
            // "infrared" checks the infrared box.
            if (!autoEnable) {
                binding.checkOff.setChecked(true);
            } else {
                if ("night-mode".equals(floodLightConfig.getAutoPolicy().getTriggersOn().get(0))) {
                    binding.checkNight.setChecked(true);
                } else if ("timing".equals(floodLightConfig.getAutoPolicy().getTriggersOn().get(0))) {
                    binding.checkTiming.setChecked(true);
                } else if ("infrared".equals(floodLightConfig.getAutoPolicy().getTriggersOn().get(0))) {
                    binding.checkInfrared.setChecked(true);
                } else {
                    binding.checkDetection.setChecked(true);
                }
            }
            binding.textDetectionDelay.setText(duration+"s");
            // Setting the slider fires onLightingDurChanged, which writes the same duration back
            // to the policy.
            binding.sliderDetectionDelay.setValue(duration);
            StringBuilder builder = new StringBuilder();
            // Builds the timing summary from enabled policies only. Number 1 gets one label and
            // every other number gets the second label, each followed by a space; with both
            // defaults enabled the text is the two labels separated by spaces.
            for (FloodLightTimePolicies policies : floodLightConfig.getTimePolicies()) {
                if (policies.getEnable() == 1) {
                    if (policies.getNo() == 1) {
                        builder.append(getResources().getString(R.string.Wj));
                    } else {
                        builder.append(getResources().getString(R.string.Xj));
                    }
                    builder.append(" ");
                }
            }
            binding.textTiming.setText(builder.toString());
        }
    }

    private void saveConfig() {
        if (camera == null || floodLightConfig == null) {
            finish();
        }
        boolean hasTiming = false;
        // When automatic lighting is enabled with the timing trigger, or the policy is null, at
        // least one schedule must be enabled; otherwise a toast is shown and nothing is sent.
        if (floodLightConfig.getAutoPolicy() == null || (floodLightConfig.getAutoPolicy().getEnable() != 0 &&
                "timing".equals(floodLightConfig.getAutoPolicy().getTriggersOn().get(0)))) {
            if (floodLightConfig.getTimePolicies() != null) {
                for (FloodLightTimePolicies time : floodLightConfig.getTimePolicies()) {
                    if (time.getEnable() == 1) {
                        hasTiming = true;
                    }
                }
            }
            if (!hasTiming) {
                ToastUtil.showShortToast(R.string.bk);
                return;
            }
        } else {
            // For any other trigger, or when automatic lighting is off, every schedule is disabled
            // before sending; for example choosing "night-mode" sets each schedule's enable to 0
            // in the copy.
            if (floodLightConfig.getTimePolicies() != null) {
                for (FloodLightTimePolicies time : floodLightConfig.getTimePolicies()) {
                    time.setEnable(0);
                }
            }
        }
        progressDialogManager.show("LOADING", this);
        Logger.debug(TAG, floodLightConfig.toString());
        deviceApi.setFloodlightConfig(deviceId, floodLightConfig, new ApiCallback() {
            @Override
            public void onSuccess(Object result) {
                progressDialogManager.dismiss("LOADING", 0);
                // The cache takes the edited copy only on success; on failure the screen closes
                // with no message, and the edits are dropped.
                camera.floodlightConfig = floodLightConfig;
                finish();
            }

            @Override
            public void onFail(int code, String errorMsg) {
                progressDialogManager.dismiss("LOADING", 0);
                finish();
            }
        });
    }

    /**
     * The id put in the intent extra is the one initData reads back to look up the camera.
     */
    public static void start(Context context, String deviceId) {
        Intent intent = new Intent(context, AutoLightSettingActivity.class);
        intent.putExtra("deviceId", deviceId);
        context.startActivity(intent);
    }

}
