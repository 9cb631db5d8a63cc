/*
 * Edits the floodlight's automatic policy (its on/off switch and a lighting duration of up to 60
 * s) for one camera taken from the application's device cache. initData finds the camera by its
 * deviceId extra, works on a deep copy of its floodlight config, adds a default AutoPolicy if one
 * is missing, caps the duration at 60, and binds the config to the switch and slider. The slider's
 * change listener keeps the seconds text in sync with the slider and with the plus/minus buttons.
 * Pressing back calls saveConfig, which copies the switch and slider into the config, sends it
 * through DeviceApiUnit, and puts the copy back on the cached camera only if the call succeeds.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.SwitchCompat;

import com.google.android.material.slider.Slider;

import java.util.Collections;

import net.jalvinex.network2.model.bean.AutoPolicy;
import net.jalvinex.network2.model.bean.FloodLightConfig;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import net.jalvinex.wansviewplus.support.core.device.Camera;

import net.jalvinex.wansviewplus.support.core.api.ApiCallback;
import net.jalvinex.wansviewplus.util.CloneUtils;
import net.jalvinex.wansviewplus.support.tools.Logger;
public class DetectiveLightSettingActivity extends BaseTittleActivity {
    public DeviceApiUnit cameraApi;
    public String deviceId;
    public Camera camera;
    public FloodLightConfig floodLightConfig;

    public SwitchCompat enableSwitch;
    public RelativeLayout detailLayout;
    public TextView lightingDurText;
    public ImageView decreaseButton;
    public ImageView increaseButton;
    public Slider durationSlider;

    public static void launch(Context context, String deviceId) {
        Intent i = new Intent(context, DetectiveLightSettingActivity.class);
        i.putExtra("deviceId", deviceId);
        context.startActivity(i);
    }

    /**
     * finish() does not return, so execution goes on past the first check. The floodLightConfig
     * null check is what stops the method. initData sets floodLightConfig only when a camera was
     * found, so past that check camera is non-null.
     */
    private void saveConfig() {
        if (camera == null || floodLightConfig == null) {
            finish();
        }
        progressDialogManager.show("LOADING", this);
        if (floodLightConfig == null) {
            progressDialogManager.dismiss("LOADING", 0);
            finish();
            return;
        }
        int duration = (int) durationSlider.getValue();
        int enable = enableSwitch.isChecked() ? 1 : 0;
        floodLightConfig.getAutoPolicy().setEnable(enable);
        floodLightConfig.getAutoPolicy().setLightingDur(duration);
        Logger.log(TAG, floodLightConfig.toString());
        // Both outcomes dismiss the progress dialog and close the screen. Only success writes the
        // edited copy into the cached camera, so after a failure the cache keeps its old config.
        cameraApi.setFloodlightConfig(deviceId, floodLightConfig, new ApiCallback() {
            @Override
            public void onFail(int code, String msg) {
                DetectiveLightSettingActivity.this.progressDialogManager.dismiss("LOADING", 0);
                finish();
            }

            @Override
            public void onSuccess(Object result) {
                DetectiveLightSettingActivity.this.progressDialogManager.dismiss("LOADING", 0);
                camera.floodlightConfig = floodLightConfig;
                finish();
            }
        });
    }

    private void setDetailVisible(CompoundButton compoundButton, boolean checked) {
        detailLayout.setVisibility(checked ? View.VISIBLE : View.GONE);
    }

    /**
     * Takes one second off unless the value is already 0: 15 becomes 14, and 0 stays 0. The text
     * then updates through the slider's change listener.
     */
    public final void decreaseDuration(View v) {
        float duration = durationSlider.getValue();
        if (duration != 0.0F) {
            duration -= 1.0F;
        }
        durationSlider.setValue(duration);
    }

    /**
     * The 60 s ceiling matches the cap that initData applies to the stored duration.
     */
    public final void increaseDuration(View v) {
        float duration = durationSlider.getValue();
        if (duration != 60.0F) {
            duration += 1.0F;
        }
        durationSlider.setValue(duration);
    }

    public final void updateDurationText(Slider slider, float value, boolean fromUser) {
        // Truncates to whole seconds, so 14.0 is shown as "14s".
        String text = (int) value + "s";
        lightingDurText.setText(text);
    }

    /**
     * Sets the visibility directly as well as setting the switch, because setChecked does not call
     * setDetailVisible when the switch's state does not change.
     */
    private void bindConfig(FloodLightConfig floodLightConfig) {
        if (floodLightConfig != null) {
            boolean enable = floodLightConfig.isAutoPolicyEnable();
            int duration = floodLightConfig.getAutoPolicy().getLightingDur();
            enableSwitch.setChecked(enable);
            detailLayout.setVisibility(enable ? View.VISIBLE : View.GONE);
            lightingDurText.setText(duration + "s");
            durationSlider.setValue(duration);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.T;
    }

    @Override
    public boolean hasTittle() {
        return true;
    }

    @Override
    public void initData() {
        cameraApi = new DeviceApiUnit(this);
        if (getIntent() != null) {
            deviceId = getIntent().getStringExtra("deviceId");
            camera = MainApplication.getInstance().getDeviceCache().get(deviceId);
            if (camera != null && camera.floodlightConfig != null) {
                // Edits a deep copy so the cached camera stays unchanged until setFloodlightConfig
                // succeeds.
                floodLightConfig = (FloodLightConfig) CloneUtils.deepCopy(camera.floodlightConfig);
            }
            if (floodLightConfig != null) {
                if (floodLightConfig.getAutoPolicy() == null) {
                    // Runs only when the config has no AutoPolicy. It builds one from 0, 15 and a
                    // single "action-detect" entry.
                    AutoPolicy autoPolicy = new AutoPolicy(0, 15, Collections.singletonList("action-detect"));
                    floodLightConfig.setAutoPolicy(autoPolicy);
                }
                // yes, 60s is max ligting duration
                floodLightConfig.getAutoPolicy().setLightingDur(Math.min(floodLightConfig.getAutoPolicy().getLightingDur(), 60));
                bindConfig(floodLightConfig);
            }
        }
        // The back callback is registered even when no config was found; saveConfig then just
        // closes the screen.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                saveConfig();
            }
        });
    }

    @Override
    public void initView() {
        getToolbar().setTittle(getResources().getString(R.string.Mf));
        getToolbar().setLeftImg(R.drawable.D);
        enableSwitch = findViewById(R.id.xq);
        detailLayout = findViewById(R.id.Ia);
        lightingDurText = findViewById(R.id.ix);
        durationSlider = findViewById(R.id.N0);
        decreaseButton = findViewById(R.id.Ue);
        increaseButton = findViewById(R.id.sf);
        enableSwitch.setOnCheckedChangeListener((compoundButton, b) -> setDetailVisible(compoundButton, b));
        durationSlider.addOnChangeListener(((slider, value, fromUser) -> updateDurationText(slider, value, fromUser)));
        decreaseButton.setOnClickListener(view -> decreaseDuration(view));
        increaseButton.setOnClickListener(view -> increaseDuration(view));
    }

    @Override
    public int setBackgroundColor() {
        return getResources().getColor(R.color.f);
    }
}
