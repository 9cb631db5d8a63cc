/*
 * Runs a floodlight panel for one camera, with an on/off switch, a brightness slider and links to
 * the motion-light and schedule-light setting screens. The layout is bound in onContentAdded.
 * initialize and onActivate then fill camera.floodlightConfig with local defaults when it is empty
 * and render it through updateUi. Switch changes and slider drags go through requestToggle, which
 * sends the on/off state and the slider brightness to the device and, on success, writes both into
 * the shared config. While the panel is active, a background poll fetches the config on an IO
 * thread and applies each result on the main thread. refreshDisposable stops a second poll from
 * starting, and deactivate and onStop end the poll.
 */
package net.jalvinex.wansviewplus.main.device.function.controlView;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import net.jalvinex.network2.model.bean.AutoPolicy;
import net.jalvinex.network2.model.bean.FloodLightConfig;
import net.jalvinex.network2.model.bean.FloodLightTimePolicies;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.DetectiveLightSettingActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.TimingLightSettingActivity;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import net.jalvinex.wansviewplus.support.customview.CheckableImageView;
import net.jalvinex.wansviewplus.support.customview.slider.GradientSlider;

import org.json.JSONException;

import net.jalvinex.wansviewplus.support.core.api.ApiCallback;
import net.jalvinex.wansviewplus.support.customview.dialog.CommonDialog;
import net.jalvinex.wansviewplus.support.customview.dialog.DialogManager;
import net.jalvinex.wansviewplus.support.tools.Logger;
/**
 * Garden light control view.
 */
public class GardenLightControlView extends AbstractControlView implements CheckableImageView.OnCheckedChangeListener {

    /**
     * The user's taps reach onCheckedChanged; updateUi sets this switch without the callback so
     * that a redraw never sends a command.
     */
    public CheckableImageView toggleSwitch;
    /**
     * requestToggle reads this value at request time, truncated to int, so each on/off request
     * also carries the brightness.
     */
    public GradientSlider brightnessSlider;
    public TextView statusText;
    public TextView detectiveText;
    public TextView timingText;
    public TextView brightnessText;
    public ImageView detectiveButton;
    public ImageView timingButton;
    /**
     * Created in initialize; requestToggle and both fetch methods need it to exist first.
     */
    public DeviceApiUnit deviceApi;
    public Group brightnessGroup;
    public Group nightGroup;
    /**
     * Handle of the running poll; non-null means a poll was started, and it is set back to null on
     * dispose so that activate or refreshCamera can start a new one.
     */
    public Disposable refreshDisposable;

    public GardenLightControlView(Context context) {
        super(context);
    }

    /**
     * Built lazily by showDialog and reused for every later low-brightness warning.
     */
    public CommonDialog dialog = null;

    private void openDetectiveSettings(View view) {
        DetectiveLightSettingActivity.launch(getContext(), camera.deviceId);
    }

    public final void openTimingSettings(View view) {
        TimingLightSettingActivity.start(getContext(), camera.deviceId);
    }

    @Override
    public void onContentAdded(View rootView) {
        toggleSwitch = rootView.findViewById(R.id.act_control_light_status_switch);
        brightnessSlider = rootView.findViewById(R.id.act_control_light_status_slider);
        statusText = rootView.findViewById(R.id.act_control_light_status_text);
        detectiveText = rootView.findViewById(R.id.act_control_light_detective_text);
        timingText = rootView.findViewById(R.id.act_control_light_timing_text);
        brightnessText = rootView.findViewById(R.id.act_control_light_status_slider_value);
        detectiveButton = rootView.findViewById(R.id.view_control_light_detective_button);
        timingButton = rootView.findViewById(R.id.view_control_light_timing_button);
        brightnessGroup = rootView.findViewById(R.id.view_control_light_status_slider_group);
        nightGroup = rootView.findViewById(R.id.linearLayout1);

        toggleSwitch.setOnCheckedChangeListener(this);

        detectiveButton.setOnClickListener(this::openDetectiveSettings);
        timingButton.setOnClickListener(this::openTimingSettings);
        // Moving the slider only updates the label; the device is contacted only when a drag
        // starts or stops.
        brightnessSlider.setOnValueChangedListener((slider, value, fromUser) -> onSliderChanged((GradientSlider) slider, value, fromUser));
        brightnessSlider.setListener(new GradientSlider.SliderListener() {
            @Override
            public void onStartTrackingTouch(GradientSlider gradientSlider) {
                // Touching the slider switches the light on at once, sending the slider value as
                // it stands when the drag starts. onStopTrackingTouch sends the position where the
                // drag ends.
                if (isCameraReady()) {
                    requestToggle(true);
                }
            }

            @Override
            public void onStopTrackingTouch(GradientSlider gradientSlider) {
                // One drag therefore makes two requests, and each shows and dismisses its own
                // loading dialog.
                if (isCameraReady()) {
                    requestToggle(true);
                }
            }
        });
    }

    @Override
    public void initialize() {
        // Must run before any request or fetch, because those calls use deviceApi.
        deviceApi = new DeviceApiUnit(getContext());
        // Local placeholder until the poll delivers the device's config: light off, brightness 20,
        // two time policies covering days 1 to 7 between the default times, and an auto policy
        // built with 15 and "action-detect".
        if (camera.floodlightConfig == null) {
            FloodLightTimePolicies floodLightTimePolicies = new FloodLightTimePolicies(1, 0, "on", DEFAULT_STAR_TIME, DEFAULT_END_TIME, Arrays.asList(1, 2, 3, 4, 5, 6, 7));
            FloodLightTimePolicies floodLightTimePolicies2 = new FloodLightTimePolicies(2, 0, "on", DEFAULT_STAR_TIME, DEFAULT_END_TIME, Arrays.asList(1, 2, 3, 4, 5, 6, 7));
            AutoPolicy autoPolicy = new AutoPolicy(0, 15, Collections.singletonList("action-detect"));
            camera.floodlightConfig = new FloodLightConfig("off", 20, autoPolicy, Arrays.asList(floodLightTimePolicies, floodLightTimePolicies2));
        }
        updateUi(camera.floodlightConfig);
    }

    public final void updateUi(FloodLightConfig config) {
        // Shared cameras hide the motion-light link; the schedule link is also hidden for battery
        // cameras.
        detectiveButton.setVisibility(camera.isShare() ? View.GONE : View.VISIBLE);
        detectiveText.setVisibility(camera.isShare() ? View.GONE : View.VISIBLE);
        timingButton.setVisibility(!camera.isShare() && !camera.isBatteryCamera() ? View.VISIBLE : View.GONE);
        timingText.setVisibility(!camera.isShare() && !camera.isBatteryCamera() ? View.VISIBLE : View.GONE);

        // The night group shows only for a non-shared camera that supports manual night and a
        // floodlight but not a dual floodlight.
        if (camera.isShare()) {
            nightGroup.setVisibility(View.GONE);
        } else if (!camera.capability.isSupportManualNight() || !camera.isSupportFloodlight() || camera.isSupportFloodlightDual()) {
            nightGroup.setVisibility(View.GONE);
        } else {
            nightGroup.setVisibility(View.VISIBLE);
        }

        // Brightness controls depend on capability alone, even for shared cameras.
        brightnessGroup.setVisibility(camera.capability.isSupportFloodlightBrightCtrl() ? View.VISIBLE : View.GONE);

        // Visibility is set even for a null config; the state widgets then keep their previous
        // values.
        if (config == null) return;

        // Setting the switch without its callback stops this redraw from calling onCheckedChanged
        // and sending a request.
        toggleSwitch.setCheckedWithoutCallback(config.isToggle());
        statusText.setText(getResources().getString(config.isToggle() ? R.string.when_on : R.string.when_off));
        if (!camera.isShare()) {
            detectiveButton.setImageResource(config.isAutoPolicyEnable() ? R.drawable.bg_control_link_icon_on : R.drawable.bg_control_link_icon_off);
            timingButton.setImageResource(config.isTimePolicyEnable() ? R.drawable.v1_all_sliding_switch_c_on : R.drawable.v1_all_sliding_switch_c_off);
        }
        // setValue is not a user change, so onSliderChanged skips the label, and the next line
        // writes it instead.
        brightnessSlider.setValue(config.getBrightness());
        brightnessText.setText(String.format(getResources().getString(R.string.bright_value), config.getBrightness()));
    }

    @Override
    public void onActivate() {
        // Reloads the camera object from the device cache by id, so this view works on the cached
        // instance.
        camera = MainApplication.getInstance().getDeviceCache().get(camera.deviceId);
        // These defaults differ from initialize: brightness 1, auto-policy value 60, and a second
        // argument of 1 on the first time policy.
        if (camera.floodlightConfig == null) {
            FloodLightTimePolicies floodLightTimePolicies = new FloodLightTimePolicies(1, 1, "on", DEFAULT_STAR_TIME, DEFAULT_END_TIME, Arrays.asList(1, 2, 3, 4, 5, 6, 7));
            FloodLightTimePolicies floodLightTimePolicies2 = new FloodLightTimePolicies(2, 0, "on", DEFAULT_STAR_TIME, DEFAULT_END_TIME, Arrays.asList(1, 2, 3, 4, 5, 6, 7));
            AutoPolicy autoPolicy = new AutoPolicy(0, 60, Collections.singletonList("action-detect"));
            camera.floodlightConfig = new FloodLightConfig("off", 1, autoPolicy, Arrays.asList(floodLightTimePolicies, floodLightTimePolicies2));
        }
        updateUi(camera.floodlightConfig);
    }

    @Override
    public void onCheckedChanged(AppCompatImageView view, boolean checked) {
        // Only the light switch counts; other checkable views are ignored.
        if (view.getId() != R.id.act_control_light_status_switch)
            return;

        if (isCameraReady()) {
            requestToggle(checked);
        }
    }

    public final void onSliderChanged(GradientSlider slider, float value, boolean fromUser) {
        if (fromUser) {
            // The label truncates the float; for example, 42.7 shows as 42.
            brightnessText.setText(String.format(getResources().getString(R.string.bright_value), (int) value));
        }
    }

    @Override
    public String getTittle() {
        return rootView.getContext().getString(R.string.lightSwitch);
    }

    public final void requestToggle(boolean toggle) {
        // The dialog is keyed "LOADING", and both callbacks dismiss it by that key.
        DialogManager.getInstance().show("LOADING", getContext());
        deviceApi.setFloodLight(camera.deviceId, toggle, (int) brightnessSlider.getValue(), new ApiCallback() {

            @Override
            public void onFail(int errorCode, String message) {
                // On failure the config and UI stay as they were.
                DialogManager.getInstance().dismiss("LOADING", 0);
            }

            @Override
            public void onSuccess(Object result) {
                DialogManager.getInstance().dismiss("LOADING", 0);
                // Updates the shared config object in place, then redraws from it.
                camera.floodlightConfig.setToggle(toggle);
                // The slider is read again here at callback time, not taken from the sent request.
                camera.floodlightConfig.setBrightness((int) brightnessSlider.getValue());
                updateUi(camera.floodlightConfig);
                Logger.log("GardenLightControlView", camera.floodlightConfig);
                // For example, brightness 15 opens the tips dialog and 20 does not.
                if (brightnessSlider.getValue() < 20)
                    showDialog();

            }
        });
    }


    @Override
    public void refreshCamera() {
        super.refreshCamera();
        // Does nothing if a poll handle already exists or the view is inactive.
        if (refreshDisposable != null || !active) return;

        // just(1) feeds a dummy value into a blocking fetch on the IO thread. retryWhen turns
        // every error into a new attempt 2 seconds later, so no error reaches subscribe.
        // repeatWhen resubscribes 2 seconds after each success, which makes the fetch repeat
        // without end until it is disposed.
        refreshDisposable = Flowable.just(1).map(i -> fetchConfigOnResume(i))
                .retryWhen(flowable -> flowable.flatMap(throwable -> Flowable.timer(2, TimeUnit.SECONDS)))
                .repeatWhen(t -> t.delay(2, TimeUnit.SECONDS))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(floodLightConfig -> onConfigRefreshed(floodLightConfig));
    }

    private static final String DEFAULT_STAR_TIME = "000000";
    private static final String DEFAULT_END_TIME = "235900";

    /**
     * Fetch floodlight config.
     *
     * @param integer     An integer
     * @return A FloodLightConfig
     * @throws IOException   The io exception
     * @throws JSONException The json exception
     */
    public final FloodLightConfig fetchConfig(Integer integer) throws IOException, JSONException {
        // Blocking network call that runs on the poll's IO thread; an IOException or JSONException
        // triggers the 2-second retry.
        return deviceApi.fetchFloodLightConfig(camera.getGatewayUrl(), camera.deviceId);
    }

    /**
     * On config fetched.
     *
     * @param config The config
     */
    public final void onConfigFetched(FloodLightConfig config) {
        // A null result is skipped, keeping the previous config on screen.
        if (config == null) return;

        camera.floodlightConfig = config;
        updateUi(config);
    }
    /**
     * Result handler for the poll started by refreshCamera; it does the same as onConfigFetched.
     */
    public final void onConfigRefreshed(FloodLightConfig config) {
        if (config == null) return;

        camera.floodlightConfig = config;
        updateUi(config);
    }


    /**
     * Fetch config, used by the camera refresh.
     *
     * @param integer the integer
     * @return the floodlight config
     * @throws IOException   the io exception
     * @throws JSONException the json exception
     */
    public final FloodLightConfig fetchConfigOnResume(Integer integer) throws IOException, JSONException {
        FloodLightConfig config = deviceApi.fetchFloodLightConfig(camera.getGatewayUrl(), camera.deviceId);
        return config;
    }

    @Override
    public void onStop() {
        // The handle is nulled after dispose so that the non-null guards in activate and
        // refreshCamera allow a new poll.
        if (refreshDisposable != null && !refreshDisposable.isDisposed()) {
            refreshDisposable.dispose();
            refreshDisposable = null;
        }
    }

    @Override
    public void deactivate() {
        super.deactivate();
        if (refreshDisposable != null && !refreshDisposable.isDisposed()) {
            refreshDisposable.dispose();
            refreshDisposable = null;
        }
    }

    @Override
    public void activate() {
        super.activate();
        // Skipped when refreshCamera has already started a poll.
        if (refreshDisposable != null) return;
        refreshDisposable = Flowable.just(1).map(i -> fetchConfig(i))
                .retryWhen(flowable -> flowable.flatMap(throwable -> Flowable.timer(2, TimeUnit.SECONDS)))
                .repeatWhen(flowable -> flowable.delay(2, TimeUnit.SECONDS))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(config -> onConfigFetched(config));
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_control_light;
    }

    /**
     * Show dialog.
     */
    public final void showDialog() {
        // Built once: cancelable, height 327, and the got-it button closes it.
        if (dialog == null) {
            dialog = new CommonDialog.Builder(getContext())
                    .setCancelable(true)
                    .setContentLayout(R.layout.dialog_black_list_tips)
                    .setHeight(327)
                    .setClickListener(R.id.btn_got_it, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    })
                    .build();
        }
        // Stops the dialog from opening twice when low-brightness successes come in back to back.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }
}
