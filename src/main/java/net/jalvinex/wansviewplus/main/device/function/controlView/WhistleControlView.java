/*
 * Shows and switches a camera's siren and its automatic trigger policy. While active, an RxJava
 * chain fetches the siren config on an io thread every two seconds and delivers it on the main
 * thread, where it is stored on the camera and drawn as toggle images, status texts and a Lottie
 * animation. getWhistleStatus fills cachedSirenConfig, which getPirStatus and both setters read
 * and change, so it has to run first. Clicks send changes through DeviceApiUnit behind a shared
 * progress dialog.
 */
package net.jalvinex.wansviewplus.main.device.function.controlView;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.jalvinex.wansviewplus.support.core.bean.SirenConfig;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.whistle.WhistleSetActivity;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;

import org.json.JSONException;

import net.jalvinex.wansviewplus.support.core.api.ApiCallback;
import net.jalvinex.wansviewplus.support.customview.dialog.DialogManager;
import net.jalvinex.wansviewplus.util.ToastUtil;

public class WhistleControlView extends AbstractControlView{

    public LinearLayout autoPolicyLayout;
    public ImageView whistleToggle;
    public ImageView pirToggle;
    public ImageView settingsButton;
    public LinearLayout sirenLayout;
    public LottieAnimationView animationView;

    public TextView whistleStatusText;
    public TextView pirStatusText;

    public DeviceApiUnit apiUnit;
    /**
     * Non-null while polling runs; activate and refreshCamera start a poll only when it is null,
     * and deactivate and onStop dispose it and set it back to null, so a later activation can
     * start a fresh poll.
     */
    public Disposable subscription;
    /**
     * Working copy of the siren config shared by the status getters and the setters; null until
     * getWhistleStatus has run once.
     */
    public SirenConfig cachedSirenConfig;
    /**
     * Key under which DialogManager tracks the progress dialog shown while a setter request is
     * pending.
     */
    public final String dialogTag = "SHOW_DIALOG";
    public DialogManager dialogManager = DialogManager.getInstance();


    public WhistleControlView(Context context) {
        super(context);
    }

    @Override
    public void onContentAdded(View view) {
        autoPolicyLayout = (LinearLayout) view.findViewById(R.id.uj);
        whistleToggle = (ImageView) view.findViewById(R.id.yg);
        pirToggle = view.findViewById(R.id.zg);
        settingsButton = view.findViewById(R.id.Ag);
        sirenLayout = view.findViewById(R.id.vj);
        whistleStatusText = view.findViewById(R.id.dB);
        pirStatusText = view.findViewById(R.id.cB);
        animationView = (LottieAnimationView) view.findViewById(R.id.Ig);

        // Each click handler acts only when isCameraReady is true; otherwise the tap is ignored.
        whistleToggle.setOnClickListener(v -> onWhistleToggleClick(v));
        pirToggle.setOnClickListener(v -> onPirToggleClick(v));
        settingsButton.setOnClickListener(v -> onSettingsClick(v));
    }

    @Override
    public void deactivate() {
        super.deactivate();

        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
            subscription = null;
        }
    }

    @Override
    public void activate() {
        super.activate();

        // Poll the siren config every 2 seconds, retrying after failures
        if (subscription == null) {
            // just(1) emits once and map makes the blocking request. retryWhen turns an error into
            // a 2 second timer and resubscribes, so failures never reach the subscriber or end the
            // stream; repeatWhen waits 2 seconds after each completed fetch and runs it again.
            // Example: a fetch that throws at t=0 is retried at about t=2s, and a successful one
            // is followed by the next request 2 seconds after it completes.
            subscription = Flowable.just(1)
                    .map(i -> fetchSirenConfig(i))
                    .retryWhen(throwable -> throwable.flatMap(e -> Flowable.timer(2, TimeUnit.SECONDS)))
                    .repeatWhen(objectFlowable -> objectFlowable.delay(2, TimeUnit.SECONDS))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(sirenConfig -> onSirenConfigLoaded(sirenConfig));
        }
    }

    @Override
    public void onActivate() {
        super.onActivate();
        // Replaces camera with the cached entry for the same deviceId, so the statuses drawn below
        // come from the latest cached state.
        camera = MainApplication.getInstance().getDeviceCache().get(camera.deviceId);
        updateWhistleStatus(getWhistleStatus());
        updatePirStatus(getPirStatus());
    }

    @Override
    public void refreshCamera() {
        // Starts a poll only when none is running and the view is active; the chain matches the
        // one in activate.
        if (subscription == null && active) {
            subscription = Flowable.just(1)
                    .map(i -> fetchSirenConfigRetry(i))
                    .retryWhen(throwable -> throwable.flatMap(e -> Flowable.timer(2, TimeUnit.SECONDS)))
                    .repeatWhen(objectFlowable -> objectFlowable.delay(2, TimeUnit.SECONDS))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(sirenConfig -> onSirenConfigRefreshed(sirenConfig));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.p7;
    }

    @Override
    public String getTittle() {
        return rootView.getContext().getString(R.string.nc);
    }

    private void onWhistleToggleClick(View v) {
        if (isCameraReady()) {
            boolean lastStatus = getWhistleStatus();
            setWhistleEnabled(!lastStatus);
        }
    }

    private void onPirToggleClick(View v) {
        if (isCameraReady()) {
            int status = getPirStatus();
            // getPirStatus returns only 0 or 1, so the click always flips the policy to the
            // opposite value.
            if (status == 1) {
                setPirEnabled(false);
            } else if (status == 0) {
                setPirEnabled(true);
            }
        }
    }

    private void onSettingsClick(View v) {
        if (isCameraReady()) {
            WhistleSetActivity.Companion.start(contextRef.get(), camera.deviceId);
        }
    }

    public final void updatePirStatus(int status) {
        // Shared cameras hide the auto-policy row, and its icon and text are left untouched.
        autoPolicyLayout.setVisibility(!camera.isShare() ? View.VISIBLE : View.GONE);
        if (!camera.isShare()) {
            String statusMsg = rootView.getContext().getString(R.string.Jd);
            if (status == 1) {
                pirToggle.setImageResource(R.drawable.R5);
            } else if (status == 0) {
                pirToggle.setImageResource(R.drawable.Q5);
            } else {
                pirToggle.setImageResource(R.drawable.P5);
            }
            pirStatusText.setText(statusMsg);
        }
    }

    private int getPirStatus() {
        // Returns 1 only when an autoPolicy exists and its enable string is exactly "1"; a missing
        // policy, "0" or any other text gives 0. Needs cachedSirenConfig to be non-null.
        if (cachedSirenConfig.getAutoPolicy() == null
                || !TextUtils.equals(cachedSirenConfig.getAutoPolicy().getEnable(), "1")) {
            return 0;
        }
        return 1;
    }

    public final void updateWhistleStatus(boolean status) {
        String statusMsg;
        if (status) {
            statusMsg = rootView.getContext().getString(R.string.Ld);
            whistleToggle.setImageResource(R.drawable.F7);
        } else {
            statusMsg = rootView.getContext().getString(R.string.Kd);
            whistleToggle.setImageResource(R.drawable.E7);
        }

        whistleStatusText.setText(statusMsg);
        setAnimation(status);
    }

    // Falls back to a default "off" config when the camera has none
    private boolean getWhistleStatus() {
        // When the camera has a config, the cache holds that same object, so filling in the policy
        // below also changes camera.sirenConfig.
        cachedSirenConfig = camera.sirenConfig;
        if (cachedSirenConfig == null) {
            List<String> detectTyeps = new ArrayList<>();
            detectTyeps.add("action-detect");
            cachedSirenConfig = new SirenConfig(
                    "off", new SirenConfig.AutoPolicy(
                    "0", detectTyeps));
        }
        // A missing policy is replaced by a disabled one for "action-detect", so later code can
        // call getAutoPolicy without a null check.
        if (cachedSirenConfig.getAutoPolicy() == null) {
            List<String> detectTyeps = new ArrayList<>();
            detectTyeps.add("action-detect");
            cachedSirenConfig.setAutoPolicy(new SirenConfig.AutoPolicy(
                    "0", detectTyeps
            ));
        }
        // The siren counts as on only for the exact toggle text "on".
        return cachedSirenConfig.getToggle().equals("on");
    }

    private void setAnimation(boolean status) {
        if (status) {
            animationView.playAnimation();
        } else {
            // Pausing and then setting progress 0 rewinds the animation to its first frame, so the
            // off state shows a still image.
            animationView.pauseAnimation();
            animationView.setProgress(0);
        }
    }

    @Override
    public void onStop() {
        // Stops polling the same way as deactivate, but without calling the superclass.
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
            subscription = null;
        }
    }

    @Override
    public void initialize() {
        // apiUnit is created here and used by both polling chains and both setters, so initialize
        // has to run before activate.
        apiUnit = new DeviceApiUnit(contextRef.get());
        updateWhistleStatus(getWhistleStatus());
        updatePirStatus(getPirStatus());
        // INVISIBLE keeps the siren row's space in the layout; the row is shown only for a
        // non-null camera that supports siren sounds and isn't shared.
        sirenLayout.setVisibility(camera != null && camera.isSupportSirenSounds() && !camera.isShare() ? View.VISIBLE : View.INVISIBLE);
    }

    public final void onSirenConfigLoaded(SirenConfig sirenConfig) {
        // A null result is ignored. Otherwise the config is stored on the camera first, because
        // getWhistleStatus reloads the cache from camera.sirenConfig.
        if (sirenConfig != null) {
            camera.sirenConfig = sirenConfig;
            updateWhistleStatus(getWhistleStatus());
            updatePirStatus(getPirStatus());
        }
    }

    public final void onSirenConfigRefreshed(SirenConfig sirenConfig) {
        if (sirenConfig != null) {
            camera.sirenConfig = sirenConfig;
            updateWhistleStatus(getWhistleStatus());
            updatePirStatus(getPirStatus());
        }
    }

    public final SirenConfig fetchSirenConfig(Integer i) throws IOException, JSONException {
        return apiUnit.getSirenConfig(camera.getGatewayUrl(), camera.deviceId);
    }

    public final SirenConfig fetchSirenConfigRetry(Integer i) throws IOException, JSONException {
        return apiUnit.getSirenConfig(camera.getGatewayUrl(), camera.deviceId);
    }

    public final void setWhistleEnabled(final boolean enable) {
        // Shows the dialog only if it isn't already showing, so overlapping clicks don't stack
        // dialogs.
        if (dialogManager.getDialog(dialogTag) == null || !dialogManager.getDialog(dialogTag).isShowing()) {
            dialogManager.show(dialogTag, contextRef.get());
        }
        // The cache changes only in onSuccess; on failure the cached toggle and the UI keep their
        // previous state and the error message is toasted.
        apiUnit.setSirenToggle(camera.deviceId, enable, new ApiCallback() {
            @Override
            public void onFail(int errorCode, String msg) {
                dialogManager.dismiss(dialogTag, 1);
                ToastUtil.showShortToast(msg);
            }

            @Override
            public void onSuccess(Object entity) {
                dialogManager.dismiss(dialogTag, 1);
                cachedSirenConfig.setToggle((enable) ? "on" : "off");
                camera.sirenConfig = cachedSirenConfig;
                updateWhistleStatus(enable);
                setAnimation(enable);
            }
        });
    }

    public final void setPirEnabled(final boolean enable) {
        if (dialogManager.getDialog(dialogTag) == null || !dialogManager.getDialog(dialogTag).isShowing()) {
            dialogManager.show(dialogTag, contextRef.get());
        }
        // The policy flag is changed before the request, because the whole cached config is sent;
        // onFail restores it. Example: enable=true sets "1", and a failure sets it back to "0".
        cachedSirenConfig.getAutoPolicy().setEnable((enable) ? "1" : "0");
        apiUnit.setSirenConfig(camera.deviceId, cachedSirenConfig, new ApiCallback() {
            @Override
            public void onFail(int errorCode, String msg) {
                dialogManager.dismiss(dialogTag, 1);
                cachedSirenConfig.getAutoPolicy().setEnable((enable) ? "0" : "1");
                ToastUtil.showShortToast(msg);
            }

            @Override
            public void onSuccess(Object entity) {
                dialogManager.dismiss(dialogTag, 1);
                camera.sirenConfig = cachedSirenConfig;
                // Draws the new state straight from the requested value instead of reading the
                // config again.
                updatePirStatus((enable) ? 1 : 0);
            }
        });
    }
}
