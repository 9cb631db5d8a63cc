/*
 * Runs a simpler light panel with an on/off switch and one settings link, and it seeds and renders
 * camera.floodlightConfig the same way the garden view does. Switch changes send on/off with a
 * fixed brightness of 1. When the request fails or the camera is not ready, the view redraws from
 * the stored config so the switch shows the last known state again. startRefresh and stopRefresh
 * own a repeating background fetch: activate and refreshCamera start it, and deactivate and onStop
 * end it.
 */
package net.jalvinex.wansviewplus.main.device.function.controlView;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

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
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.AutoLightOnlyInfraredSettingActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.AutoLightSettingActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.TimingLightSettingActivity;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import net.jalvinex.wansviewplus.support.customview.CheckableImageView;

import org.json.JSONException;

import net.jalvinex.wansviewplus.support.core.api.ApiCallback;
import net.jalvinex.wansviewplus.support.customview.dialog.DialogManager;

/**
 * Light control view.
 */
public class LightControlView extends AbstractControlView implements CheckableImageView.OnCheckedChangeListener {
    public CheckableImageView toggleSwitch;
    /**
     * Opens one of three setting screens chosen in openSettings; hidden for shared cameras.
     */
    public CheckableImageView settingsButton;
    public TextView statusText;
    public TextView settingsText;
    /**
     * Created in initialize and used by both the toggle request and the poll.
     */
    public DeviceApiUnit deviceApi;
    /**
     * Handle of the poll; stopRefresh sets it back to null so that startRefresh can create a new
     * one.
     */
    public Disposable refreshDisposable;

    /**
     * Instantiates a new Light control view.
     *
     * @param context the context
     */
    public LightControlView(Context context) {
        super(context);
    }

    @Override
    public void onContentAdded(View rootView) {
        toggleSwitch = rootView.findViewById(R.id.act_control_light_status_switch);
        settingsButton = rootView.findViewById(R.id.act_control_light_status_arrow);
        statusText = rootView.findViewById(R.id.act_control_light_status_text);
        settingsText = rootView.findViewById(R.id.act_control_light_status_hint);

        toggleSwitch.setOnCheckedChangeListener(this);

        settingsButton.setOnClickListener(this::openSettings);
    }

    @Override
    public void initialize() {
        deviceApi = new DeviceApiUnit(getContext());
        // Placeholder config (off, brightness 20) until the first fetch replaces it.
        if (camera.floodlightConfig == null) {
            FloodLightTimePolicies floodLightTimePolicies = new FloodLightTimePolicies(1, 0, "on", DEFAULT_STAR_TIME, DEFAULT_END_TIME, Arrays.asList(1, 2, 3, 4, 5, 6, 7));
            FloodLightTimePolicies floodLightTimePolicies2 = new FloodLightTimePolicies(2, 0, "on", DEFAULT_STAR_TIME, DEFAULT_END_TIME, Arrays.asList(1, 2, 3, 4, 5, 6, 7));
            AutoPolicy autoPolicy = new AutoPolicy(0, 15, Collections.singletonList("action-detect"));
            camera.floodlightConfig = new FloodLightConfig("off", 20, autoPolicy, Arrays.asList(floodLightTimePolicies, floodLightTimePolicies2));
        }
        updateUi(camera.floodlightConfig);
    }

    private void updateUi(FloodLightConfig config) {
        settingsButton.setVisibility(camera.isShare() ? View.GONE : View.VISIBLE);
        settingsText.setVisibility(camera.isShare() ? View.GONE : View.VISIBLE);

        // Visibility is applied even for a null config; the switch and text are left unchanged.
        if (config == null) return;

        toggleSwitch.setCheckedWithoutCallback(config.isToggle());
        statusText.setText(getResources().getString(config.isToggle() ? R.string.when_on : R.string.when_off));
    }

    @Override
    public void onActivate() {
        // Reloads from the device cache; if the config is still empty, these defaults use
        // brightness 1 and an auto-policy value of 60.
        camera = MainApplication.getInstance().getDeviceCache().get(camera.deviceId);
        if (camera.floodlightConfig == null) {
            FloodLightTimePolicies floodLightTimePolicies = new FloodLightTimePolicies(1, 1, "on", DEFAULT_STAR_TIME, DEFAULT_END_TIME, Arrays.asList(1, 2, 3, 4, 5, 6, 7));
            FloodLightTimePolicies floodLightTimePolicies2 = new FloodLightTimePolicies(2, 0, "on", DEFAULT_STAR_TIME, DEFAULT_END_TIME, Arrays.asList(1, 2, 3, 4, 5, 6, 7));
            AutoPolicy autoPolicy = new AutoPolicy(0, 60, Collections.singletonList("action-detect"));
            camera.floodlightConfig = new FloodLightConfig("off", 1, autoPolicy, Arrays.asList(floodLightTimePolicies, floodLightTimePolicies2));
        }
        updateUi(camera.floodlightConfig);
    }


    @Override
    public void refreshCamera() {
        super.refreshCamera();
        // startRefresh returns early when a live poll exists, so repeated refreshes do not stack
        // polls.
        startRefresh();
    }

    @Override
    public String getTittle() {
        return rootView.getContext().getString(R.string.lightSwitch);
    }

    private void openSettings(View view) {
        if (!isCameraReady()) return;
        // For example, a dual-floodlight camera opens AutoLightSetting, manual night without a
        // floodlight opens the infrared-only screen, and manual night with a single floodlight
        // opens timing; any other combination opens nothing.
        if (camera.isSupportFloodlightDual() || (camera.capability.isSupportManualNight() && !camera.isSupportFloodlight())) {
            if (camera.isSupportFloodlightDual()) {
                AutoLightSettingActivity.start(getContext(), camera.deviceId);
            } else {
                AutoLightOnlyInfraredSettingActivity.start(getContext(), camera.deviceId);
            }
        } else {
            if (camera.capability.isSupportManualNight() && camera.isSupportFloodlight() && !camera.isSupportFloodlightDual()) {
                TimingLightSettingActivity.start(getContext(), camera.deviceId);
            }
        }
    }

    @Override
    public void onCheckedChanged(AppCompatImageView view, boolean checked) {
        if (view.getId() != R.id.act_control_light_status_switch)
            return;

        if (isCameraReady()) {
            requestToggle(checked);
        } else {
            // The camera is not ready, so nothing is sent and the redraw puts the switch back to
            // the stored state.
            updateUi(camera.floodlightConfig);
        }
    }

    private void requestToggle(boolean toggle) {
        DialogManager.getInstance().show("LOADING", getContext());
        // Brightness is always sent as 1, because this panel has no slider.
        deviceApi.setFloodLight(camera.deviceId, toggle, 1, new ApiCallback() {

            @Override
            public void onFail(int errorCode, String message) {
                DialogManager.getInstance().dismiss("LOADING", 0);
                // The redraw puts the switch back to the last stored state.
                updateUi(camera.floodlightConfig);
            }

            @Override
            public void onSuccess(Object result) {
                DialogManager.getInstance().dismiss("LOADING", 0);
                // Only the on/off flag changes; the stored brightness is kept.
                camera.floodlightConfig.setToggle(toggle);
                updateUi(camera.floodlightConfig);
            }
        });
    }

    /**
     * Fetch floodlight config.
     *
     * @param ignored An integer
     * @return A FloodLightConfig
     * @throws IOException   The io exception
     * @throws JSONException The json exception
     */
    public final FloodLightConfig fetchConfig(Integer ignored) throws IOException, JSONException {
        // Blocking fetch run on the poll's IO thread; a thrown exception leads to a retry 2
        // seconds later.
        return deviceApi.fetchFloodLightConfig(camera.getGatewayUrl(), camera.deviceId);
    }


    public final void onConfigLoaded(FloodLightConfig config) {
        // A null result keeps the current config.
        if (config == null) return;
        camera.floodlightConfig = config;
        updateUi(config);
    }

    private static final String DEFAULT_STAR_TIME = "000000";
    private static final String DEFAULT_END_TIME = "235900";

    public final void stopRefresh() {
        if (refreshDisposable != null && !refreshDisposable.isDisposed()) {
            refreshDisposable.dispose();
            refreshDisposable = null;
        }
    }

    public final void startRefresh() {
        // Counts a disposed handle as stopped, so a new poll can start.
        if (refreshDisposable != null && !refreshDisposable.isDisposed()) {
            return;
        }
        // Fetches on the IO thread and applies results on the main thread. Errors are retried
        // after 2 seconds without end, and each success repeats 2 seconds later until stopRefresh
        // disposes it.
        refreshDisposable = Flowable.just(1).map(i -> fetchConfig(i))
                .retryWhen(flowable -> flowable.flatMap(throwable -> Flowable.timer(2, TimeUnit.SECONDS)))
                .repeatWhen(flowable -> flowable.delay(2, TimeUnit.SECONDS))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onConfigLoaded);
    }

    @Override
    public void activate() {
        super.activate();
        startRefresh();
    }

    @Override
    public void deactivate() {
        super.deactivate();
        stopRefresh();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops polling when the host stops, in addition to the superclass handling.
        stopRefresh();
    }

    @Override
    public int getLayoutId() {
        // Uses its own layout, which must contain the switch, arrow and hint ids bound in
        // onContentAdded.
        return R.layout.act_control_light_green;
    }
}
