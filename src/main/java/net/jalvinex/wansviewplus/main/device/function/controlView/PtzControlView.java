/*
 * Drives a camera's pan-tilt control panel. It connects a single direction pad or a multi-lens pad
 * to a background handler that sends and repeats movement commands, and it also runs PTZ
 * calibration, view-angle snapshot uploads and a pet-play mode. Presses go through sendPtzMessage
 * onto ptzHandler, which runs on its own HandlerThread, calls sendPtzCommand and then schedules
 * follow-up messages. Work that must touch the UI, such as calibration and pet-play resets, is
 * posted to mainHandler on the main looper. The ptzEnabled flag and lastTouchTime are shared
 * between the two threads so a stop arriving soon after a press can cancel continued movement.
 */
package net.jalvinex.wansviewplus.main.device.function.controlView;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.jalvinex.network2.model.bean.UploadNotifyBean;
import net.jalvinex.wansviewplus.support.core.bean.ViewAnglesBean;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import net.jalvinex.wansviewplus.support.core.video.CallbackService;
import net.jalvinex.wansviewplus.support.core.video.CameraCmdUtil;
import net.jalvinex.wansviewplus.support.core.video.player.HWMedia;
import net.jalvinex.wansviewplus.support.core.video.player.PrivateMedia;
import net.jalvinex.wansviewplus.support.core.video.player.WebRTCMedia;
import net.jalvinex.wansviewplus.support.customview.camera.CloudDirectionLayout;
import net.jalvinex.wansviewplus.support.customview.camera.MultiPtzView;
import net.jalvinex.wansviewplus.support.customview.video.RealDoubleVideoPlayView;
import net.jalvinex.wansviewplus.support.customview.video.RealTripleVideoPlayView;

import net.jalvinex.wansviewplus.support.customview.dialog.CommonDialog;
import net.jalvinex.wansviewplus.support.core.api.PtzParams;
import net.jalvinex.wansviewplus.support.customview.dialog.DialogManager;
import net.jalvinex.wansviewplus.support.core.api.ApiCallback;
import net.jalvinex.wansviewplus.support.core.api.ApiConfig;
import net.jalvinex.wansviewplus.util.ToastUtil;
import net.jalvinex.wansviewplus.util.BitmapLoader;

/**
 * Receives direction and lens-selection events from the multi-lens pad, and device messages from
 * CallbackService that onMsg uses to end pet play.
 */
public class PtzControlView extends AbstractControlView implements MultiPtzView.OnDirectionListener, MultiPtzView.OnPtzSelectChangeListener, CallbackService.IMsg {
    public LinearLayout topLayout;
    public LinearLayout bottomLayout;
    public ConstraintLayout ptzContainer;
    public CloudDirectionLayout directionLayout;
    public MultiPtzView multiPtzView;
    public AppCompatButton petPlayButton;
    public CommonDialog feedingDialog;
    public DeviceApiUnit deviceApi;
    /**
     * Set true on each press. Under private live it is cleared by message 0, or by a stop within
     * 500 ms of the press. The delayed follow-up codes 1 to 4 move the camera only while this flag
     * is true.
     */
    public boolean ptzEnabled = true;
    public long lastToastTime;
    /**
     * Time of the latest press. onPlayStart and onStop compare it against a 500 ms window.
     */
    public long lastTouchTime;
    /**
     * Supplies the looper for ptzHandler, so movement commands run off the UI thread. It is
     * started in the constructor before the handler is built, because getLooper returns a usable
     * looper only after start.
     */
    public final HandlerThread handlerThread = new HandlerThread("AbstractControlView");
    public final PtzHandler ptzHandler;
    /**
     * True while pet play runs. It blocks a second start, and any press or preview start resets
     * the button.
     */
    public boolean teasingPetActive = false;
    /**
     * Kept as one instance so that schedulePetReset and cancelPetReset add and remove exactly the
     * same callback.
     */
    public final Runnable resetPetRunnable = this::resetPetIfTeasing;
    /**
     * Main-looper handler. Messages carry a String in obj and are shown as snackbars. Runnables
     * such as calibration and pet-play resets are also posted here so they run on the UI thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Throttle hint toasts to at most one every 1.5 seconds
            if (System.currentTimeMillis() - lastToastTime > 1500L) {
                ToastUtil.showSnackbar(PtzControlView.this.getRootView(), (String) msg.obj);
                lastToastTime = System.currentTimeMillis();
            }
        }
    };

    public PtzControlView(Context context) {
        super(context);
        this.handlerThread.start();
        this.ptzHandler = new PtzHandler(this.handlerThread.getLooper());
    }

    @Override
    public void onContentAdded(View view) {
        this.topLayout = view.findViewById(R.id.Fh);
        this.bottomLayout = view.findViewById(R.id.Ri);
        this.ptzContainer = view.findViewById(R.id.ao);
        this.directionLayout = view.findViewById(R.id.bo);
        this.multiPtzView = view.findViewById(R.id.co);
        this.petPlayButton = view.findViewById(R.id.r3);
        // The pad's presses go to the same handlers as the multi-lens pad's.
        this.directionLayout.directionListener = new CloudDirectionLayout.DirectionListener() {
            @Override public void onMoveUp() { onPtzUp(); }
            @Override public void onMoveDown() { onPtzDown(); }
            @Override public void onMoveLeft() { onPtzLeft(); }
            @Override public void onMoveRight() { onPtzRight(); }
            @Override public void onTouchUp() { onPtzReleased(); }
            @Override public void onStop() { onPtzReleased(); }
        };
        // The view itself takes the multi-lens pad's direction presses and lens-selection changes.
        this.multiPtzView.directionListener = this;
        this.multiPtzView.setOnPtzSelectChangeListener(this);
    }

    @Override
    public void showPtzHint() {
        // Drops any hint pending on mainHandler, so only the newest hint is waiting to be shown.
        mainHandler.removeMessages(1);
        Message msg = mainHandler.obtainMessage(1);
        // Picks the hint in priority order: low battery on a battery camera first, then low SIM
        // data, otherwise a general hint.
        if (camera.isBatteryCamera() && camera.isBatteryLowPower()) {
            msg.obj = getResources().getString(R.string.Yc);
        } else if (camera.isSimsLowData()){
            msg.obj = getResources().getString(R.string.a7);
        } else {
            msg.obj = getResources().getString(R.string.Zc);
        }
        mainHandler.sendMessage(msg);
    }

    @Override
    public void onPtzUp() {
        // The directions map to fixed handler codes: up 8, down 10, left 9, right 11. Under
        // private live, PtzHandler schedules the matching follow-ups 1, 3, 2 and 4.
        sendPtzMessage(8);
    }

    @Override
    public void onPtzDown() {
        sendPtzMessage(10);
    }

    @Override
    public void onPtzLeft() {
        sendPtzMessage(9);
    }

    @Override
    public void onPtzRight() {
        sendPtzMessage(11);
    }

    @Override
    public void onPtzReleased() {
    }

    @Override
    public void onPtzIndexSelected(int viewIndex) {
        // Mirrors the pad's lens choice onto the triple or double video view, so the highlighted
        // lens is the one that sendPtzCommand will address.
        if (camera.isSupportMultiPTZ()) {
            if (this.videoPlayView instanceof RealTripleVideoPlayView) {
                ((RealTripleVideoPlayView) this.videoPlayView).highlightPtzSelection(viewIndex);
            } else if (this.videoPlayView instanceof RealDoubleVideoPlayView) {
                ((RealDoubleVideoPlayView) this.videoPlayView).highlightPtzSelection(viewIndex);
            }
        }
    }

    @Override
    public void deactivate() {
        // Clears the highlight with -1 and detaches the video view's selection listener, so taps
        // there no longer change the pad after deactivation.
        super.deactivate();
        if (camera.isSupportMultiPTZ()) {
            if (this.videoPlayView instanceof RealTripleVideoPlayView) {
                ((RealTripleVideoPlayView) this.videoPlayView).highlightPtzSelection(-1);
                ((RealTripleVideoPlayView) this.videoPlayView).setOnPtzSelectChangeListener(null);
            } else if (this.videoPlayView instanceof RealDoubleVideoPlayView) {
                ((RealDoubleVideoPlayView) this.videoPlayView).highlightPtzSelection(-1);
                ((RealDoubleVideoPlayView) this.videoPlayView).setOnPtzSelectChangeListener(null);
            }
        }
    }

    @Override
    public void onDeactivate() {
        // Cancels any pending 60 s pet-play reset. For pet-play cameras it also undoes the
        // registration made in initialize, so onMsg stops receiving device messages.
        cancelPetReset();
        if (camera != null && camera.isSupportPetPlay()) {
            CallbackService.unregIMsg(this);
        }
        super.onDeactivate();
    }

    @Override
    public void activate() {
        // Restores the highlight from the pad's current index and routes taps on the video view
        // back to the pad. This keeps the two selections in step in both directions until
        // deactivate.
        super.activate();
        if (camera.isSupportMultiPTZ()) {
            if (this.videoPlayView instanceof RealTripleVideoPlayView) {
                ((RealTripleVideoPlayView) this.videoPlayView).highlightPtzSelection(multiPtzView.getCurrentIndex());
                ((RealTripleVideoPlayView) this.videoPlayView).setOnPtzSelectChangeListener(this::onTripleIndexChanged);
            } else if (this.videoPlayView instanceof RealDoubleVideoPlayView) {
                ((RealDoubleVideoPlayView) this.videoPlayView).highlightPtzSelection(multiPtzView.getCurrentIndex());
                ((RealDoubleVideoPlayView) this.videoPlayView).setOnPtzSelectChangeListener(this::onDoubleIndexChanged);
            }
        }
    }

    @Override
    public void onActivate() {
        super.onActivate();
        // Re-applies the layout chosen in initialize each time the panel activates.
        if (camera.isSupportPetPlay()) {
            topLayout.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
            petPlayButton.setVisibility(View.VISIBLE);
            setPetLayoutBias(true);
        } else {
            // Enabled unless the camera is a battery camera in low power. For example, battery
            // camera = true and low power = true gives !true || !true = false.
            this.bottomLayout.setEnabled(!camera.isBatteryCamera() || !camera.isBatteryLowPower());
        }
        if (camera.isSupportMultiPTZ()) {
            directionLayout.setVisibility(View.GONE);
            multiPtzView.setVisibility(View.VISIBLE);
            multiPtzView.setType(camera.getPtzType());
        } else {
            multiPtzView.setVisibility(View.GONE);
            directionLayout.setVisibility(View.VISIBLE);
            directionLayout.setType(camera.getPtzType());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.e7;
    }

    @Override
    public String getTittle() {
        return rootView.getContext().getString(R.string.zd);
    }

    @Override
    public void initialize() {
        // Creates the API helper used by calibration and by view-angle uploads, so those actions
        // rely on initialize having run.
        deviceApi = new DeviceApiUnit(getContext());
        boolean supportPetPlay = camera.isSupportPetPlay();
        // Uses the higher pad position, vertical bias 0.2, when pet play is supported.
        setPetLayoutBias(supportPetPlay);
        if (supportPetPlay) {
            setTittle(R.string.Cd);
            topLayout.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
            petPlayButton.setVisibility(View.VISIBLE);
            petPlayButton.setOnClickListener(this::onPetPlayClick);
            setTeasingPetUi(false);
            // Registers for device messages so onMsg can end pet play.
            CallbackService.regIMsg(this);
        } else {
            setTittle(R.string.zd);
            petPlayButton.setVisibility(View.GONE);
            // Shared cameras get neither row. Otherwise the top (view-angle) row needs view-angle
            // support, and the bottom (calibration) row needs both PTZ and calibration support.
            if (camera.isShare()) {
                topLayout.setVisibility(View.GONE);
            } else if (camera.isSupportViewAngles()) {
                topLayout.setVisibility(View.VISIBLE);
                topLayout.setOnClickListener(this::onViewAnglesClick);
            } else {
                topLayout.setVisibility(View.GONE);
            }
            if (camera.isShare()) {
                bottomLayout.setVisibility(View.GONE);
            } else if (camera.hasPtz() && camera.isSupportPtzCalibrate()) {
                bottomLayout.setVisibility(View.VISIBLE);
            } else {
                bottomLayout.setVisibility(View.GONE);
            }
            bottomLayout.setOnClickListener(this::onCalibrationClick);
        }
        // Multi-lens cameras get MultiPtzView and others get the single CloudDirectionLayout. Both
        // are given the camera's PTZ type.
        if (camera.isSupportMultiPTZ()) {
            directionLayout.setVisibility(View.GONE);
            multiPtzView.setVisibility(View.VISIBLE);
            multiPtzView.setType(camera.getPtzType());
        } else {
            multiPtzView.setVisibility(View.GONE);
            directionLayout.setVisibility(View.VISIBLE);
            directionLayout.setType(camera.getPtzType());
        }
    }

    @Override
    public boolean isPtzAvailable() {
        // Both checks defer to isPlayableSilently, so availability and controllability are the
        // same test.
        return isPlayableSilently();
    }

    @Override
    public boolean isPtzControllable() {
        return isPlayableSilently();
    }

    public final void onCalibrationClick(View view) {
        onCalibrateRequest();
    }

    public final void sendPtzMessage(int command) {
        // Any direction press ends the pet-play button's active state.
        resetTeasingUiIfActive();
        // Re-arms the follow-ups and stamps the press time used by the 500 ms stop window.
        this.ptzEnabled = true;
        this.lastTouchTime = System.currentTimeMillis();
        // Clears the previous direction's repeat or follow-up before the new one is queued.
        this.ptzHandler.removeCallbacksAndMessages(null);
        // The queue is cleared before this check, so a press made while playback is unavailable
        // still stops an earlier repeat without starting a new move.
        if (!isPlayable())
            return;
        this.ptzHandler.sendEmptyMessage(command);
    }

    public final void onCalibrateRequest() {
        if (!isPlayable())
            return;
        // Asks for confirmation when the build asks for it and the camera supports feeding.
        // Otherwise it goes straight to code 5.
        if (ApiConfig.shouldConfirmFeeding() && this.camera != null && this.camera.isSupportFeeding()) {
            showFeedingDialog();
        } else {
            this.ptzHandler.sendEmptyMessage(5);
        }
    }

    public final void onViewAnglesClick(View view) {
        if (!isPlayable())
            return;
        checkViewAngles(multiPtzView.getCurrentIndex());
    }

    public final void onPetPlayClick(View view) {
        startPetPlayAuto();
    }

    @Override
    public void onPlayStart() {
        if (!isPlayable())
            return;
        if (this.camera.capability.isSupportPrivateLive()) {
            long nowTime = System.currentTimeMillis();
            // A stop within 500 ms of a press clears ptzEnabled. For example, a press at t=1000
            // and a stop at t=1300 gives a 300 ms gap, so a follow-up 1 to 4 that still reaches
            // the handler sends nothing. A zero or negative gap skips this.
            if (nowTime > this.lastTouchTime && (nowTime - this.lastTouchTime) < 500L)
                this.ptzEnabled = false;
        }
        // Drops repeats and follow-ups, then queues code 0, which sendPtzCommand passes on as
        // command 0.
        this.ptzHandler.removeCallbacksAndMessages(null);
        this.ptzHandler.sendEmptyMessage(0);
    }

    @Override
    public void onStop() {
        if (!isPlayable())
            return;
        if (this.camera.capability.isSupportPrivateLive()) {
            long nowTime = System.currentTimeMillis();
            if (nowTime > this.lastTouchTime && (nowTime - this.lastTouchTime) < 500L)
                this.ptzEnabled = false;
        }
        // Same as onPlayStart: clear the queue, then send code 0.
        this.ptzHandler.removeCallbacksAndMessages(null);
        this.ptzHandler.sendEmptyMessage(0);
    }

    @Override
    public void onPreviewStart() {
        resetTeasingUiIfActive();
        isPlayable();
    }

    public final void resetTeasingUiIfActive() {
        if (!teasingPetActive) {
            return;
        }
        // Posts the reset to the main looper, so the button is always updated on the UI thread
        // whichever thread calls this.
        mainHandler.post(this::resetTeasingUi);
    }

    public final void resetTeasingUi() {
        setTeasingPetUi(false);
    }

    public final void startPetPlayAuto() {
        // A second start while pet play is active, or while playback is unavailable, does nothing.
        if (teasingPetActive || !isPlayable()) {
            return;
        }
        // Sends the start command with an empty second argument, then locks the button and arms a
        // fallback reset 60 s later.
        CameraCmdUtil.INSTANCE.startPetPlayAuto(camera.deviceId, "");
        setTeasingPetUi(true);
        schedulePetReset();
    }

    public final void schedulePetReset() {
        // Cancels first, so repeated scheduling leaves at most one pending reset.
        cancelPetReset();
        mainHandler.postDelayed(resetPetRunnable, 60_000);
    }

    public final void cancelPetReset() {
        mainHandler.removeCallbacks(resetPetRunnable);
    }

    public final void resetPetIfTeasing() {
        if (teasingPetActive) {
            setTeasingPetUi(false);
        }
    }

    private void setTeasingPetUi(boolean teasing) {
        // The flag is set before the button null check, so the state stays correct even before the
        // button is bound. Ending pet play also cancels the fallback timer.
        teasingPetActive = teasing;
        if (!teasing) {
            cancelPetReset();
        }
        if (petPlayButton == null) {
            return;
        }
        if (teasing) {
            petPlayButton.setText(R.string.Qk);
            petPlayButton.setEnabled(false);
        } else {
            petPlayButton.setText(R.string.Pk);
            petPlayButton.setEnabled(true);
        }
    }

    public void onMsg(String deviceId, int type, byte[] data, int extra1, String extra2, int extra3, int extra4) {
        // Only message type 2567 for this camera's device id ends pet play. The reset is posted to
        // the main looper because it changes the button.
        if (camera != null && TextUtils.equals(deviceId, camera.deviceId) && type == 2567) {
            mainHandler.post(this::resetPetUi);
        }
    }

    public final void resetPetUi() {
        setTeasingPetUi(false);
    }

    private void showFeedingDialog() {
        // Built once on first use and then reused. It is not cancelable, so it closes only through
        // its two buttons.
        if (feedingDialog == null) {
            feedingDialog = new CommonDialog.Builder(getContext())
                    .setCancelable(false)
                    .setContentLayout(R.layout.V1)
                    .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                    .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setStyle(R.style.g)
                    .setPadding(24, 0, 24, 0)
                    .setClickListener(R.id.f1, this::dismissFeedingDialog)
                    .setClickListener(R.id.i3, this::onFeedingConfirm)
                    .build();
        }
        // Avoids showing the same dialog again on repeated clicks.
        if (!feedingDialog.isShowing()) {
            feedingDialog.show();
        }
    }

    public final void dismissFeedingDialog(View view) {
        feedingDialog.dismiss();
    }

    public final void onFeedingConfirm(View view) {
        feedingDialog.dismiss();
        // After confirmation it follows the same path as the no-dialog case: code 5 on ptzHandler.
        ptzHandler.sendEmptyMessage(5);
    }

    public final void startPtzCalibration() {
        // Runs on the main looper, posted by PtzHandler for code 5. The loading dialog is
        // dismissed on both success and failure.
        DialogManager.getInstance().show("LOADING", getContext());
        // The sensor index is the pad's current lens only for cameras that support view angles.
        // Otherwise it is 0.
        deviceApi.controlPtz(camera.deviceId, 5, PtzParams.ofSensor(camera.isSupportViewAngles() ? this.multiPtzView.getCurrentIndex() : 0), new ApiCallback() {
            @Override
            public void onSuccess(Object result) {
                DialogManager.getInstance().dismiss("LOADING", 0);
                ToastUtil.showSnackbar(rootView, R.string.P6);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                DialogManager.getInstance().dismiss("LOADING", 0);
                ToastUtil.showSnackbar(rootView, errMsg);
            }
        });
    }

    public final void checkViewAngles(int sensorIdx) {
        // -1 when all four view angles of the sensor already have an image
        int missingViewAngle = 1;
        // With no config, or an empty list, the default 1 stays and a snapshot is taken.
        if (camera.getViewAnglesConfig() != null && !camera.getViewAnglesConfig().viewAngles.isEmpty()) {
            List<ViewAnglesBean.ViewAngle> sensorViewAngles = new ArrayList<>();
            // Keeps only the entries for the requested sensor. If none match, the default 1 stays.
            for (ViewAnglesBean.ViewAngle viewAngle : camera.getViewAnglesConfig().viewAngles) {
                if (viewAngle.sensorIdx == sensorIdx) {
                    sensorViewAngles.add(viewAngle);
                }
            }
            if (!sensorViewAngles.isEmpty()) {
                missingViewAngle = -1;
                // Finds the first angle from 1 to 4 that has no entry or an empty url. For
                // example, angles 1 and 2 with urls and no entry for 3 give 3. Only whether the
                // result is -1 matters below.
                for (int i = 1; i <= 4; i++) {
                    ViewAnglesBean.ViewAngle va = null;
                    for (ViewAnglesBean.ViewAngle viewAngle : sensorViewAngles) {
                        if (viewAngle.viewAngle == i) {
                            va = viewAngle;
                            break;
                        }
                    }
                    if (va == null || TextUtils.isEmpty(va.url)) {
                        missingViewAngle = i;
                        break;
                    }
                }
            }
        }
        // When all four angles already have images, a snackbar is shown instead of taking a new
        // snapshot.
        if (missingViewAngle == -1) {
            ToastUtil.showSnackbar(getRootView(), R.string.jd);
        } else {
            takeViewAngleSnapshot(sensorIdx);
        }
    }

    public final void takeViewAngleSnapshot(int sensorIdx) {
        File snapDir = new File(MainApplication.assetLoader.getViewAngleDir(camera.deviceId));
        if (!snapDir.exists())
            snapDir.mkdirs();
        // Empties the view-angle directory before the new snapshot is written. listFiles returns
        // null when the path cannot be listed, and the loop is then skipped.
        final File[] files = snapDir.listFiles();
        if (files != null) {
            for (File f : files)
                f.delete();
        }
        boolean ret;
        // Multi-lens cameras snapshot the given sensor, and others snapshot at 1920x1080. Both
        // write into the view-angle directory.
        if (camera.isSupportMultiPTZ()) {
            ret = this.media.takeSnapShot(sensorIdx, MainApplication.assetLoader.getViewAngleDir(camera.deviceId));
        } else {
            ret = this.media.takeSnapShot(MainApplication.assetLoader.getViewAngleDir(camera.deviceId), 1920, 1080);
        }
        // The upload runs only when the snapshot call reports success. The file path is the
        // directory string with ViewAngle.png appended directly.
        if (ret) {
            try {
                BitmapLoader.updateSnapshot(camera.deviceId);
                DialogManager.getInstance().show("SNAP_VIEW_UPLOAD_WAIT", getContext());
                // Uploads under type cam-viewangle, tagged with the sensor index. The wait dialog
                // is dismissed on both outcomes.
                deviceApi.uploadFile(camera.deviceId, MainApplication.assetLoader.getViewAngleDir(camera.deviceId) + "ViewAngle.png", "cam-viewangle", sensorIdx, new ApiCallback() {
                    public void onUploadSuccess(UploadNotifyBean uploadNotifyBean) {
                        DialogManager.getInstance().dismiss("SNAP_VIEW_UPLOAD_WAIT", 0);
                        ToastUtil.showSnackbar(getRootView(), R.string.kd);
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        DialogManager.getInstance().dismiss("SNAP_VIEW_UPLOAD_WAIT", 0);
                        ToastUtil.showSnackbar(getRootView(), R.string.E8);
                    }

                    @Override
                    public void onSuccess(Object result) {
                        // Casts the generic result to UploadNotifyBean and reuses the
                        // upload-success handling.
                        onUploadSuccess((UploadNotifyBean) result);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void setPetLayoutBias(boolean pet) {
        if (ptzContainer == null) {
            return;
        }
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) ptzContainer.getLayoutParams();
        // Vertical bias 0.2 places the pad container in the upper part of its constraints for pet
        // play, and 0.5 centres it.
        params.verticalBias = pet ? 0.2f : 0.5f;
        ptzContainer.setLayoutParams(params);
    }

    public final void onTripleIndexChanged(int index) {
        // Called when a lens is tapped on the triple video view. It updates the pad's index, so
        // later PTZ commands go to that lens, and re-highlights it. The cast relies on activate
        // registering this only for a triple view.
        multiPtzView.setCurrentIndex(index);
        ((RealTripleVideoPlayView) this.videoPlayView).highlightPtzSelection(index);
    }

    public final void onDoubleIndexChanged(int index) {
        // Double-view counterpart of onTripleIndexChanged, registered by activate only for a
        // double view.
        multiPtzView.setCurrentIndex(index);
        ((RealDoubleVideoPlayView) this.videoPlayView).highlightPtzSelection(index);
    }

    private void sendPtzCommand(int command) {
        // Sends nothing unless the camera's online status is 2, a player exists and its state is
        // 3.
        if (camera.onlineStatus != 2 || this.media == null || this.media.getPlayerState() != 3) {
            return;
        }
        int ptzCommand;
        boolean isStop = true;
        // These players use their own PTZ command codes
        if ((this.media instanceof PrivateMedia) || (this.media instanceof HWMedia) || (this.media instanceof WebRTCMedia)) {
            // Codes 5 and 8 to 11 go out with isStop true, and the follow-up codes 1 to 4 with
            // isStop false. For example, up sends 8 as 3 with true, then follow-up 1 as 3 with
            // false. Any other code, including 0, becomes 0 with false.
            if (command == 5) {
                ptzCommand = 5;
            } else if (command == 8) {
                ptzCommand = 3;
            } else if (command == 10) {
                ptzCommand = 1;
            } else if (command == 9) {
                ptzCommand = 4;
            } else if (command == 11) {
                ptzCommand = 2;
            } else if (command == 1) {
                ptzCommand = 3;
                isStop = false;
            } else if (command == 3) {
                ptzCommand = 1;
                isStop = false;
            } else if (command == 2) {
                ptzCommand = 4;
                isStop = false;
            } else if (command == 4) {
                ptzCommand = 2;
                isStop = false;
            } else {
                ptzCommand = 0;
                isStop = false;
            }
        } else {
            // Other players get the handler code unchanged, with isStop true.
            ptzCommand = command;
        }
        // Multi-lens cameras address the lens currently selected on the pad.
        if (camera.isSupportMultiPTZ()) {
            this.media.ptzControl(multiPtzView.getCurrentIndex(), ptzCommand, isStop);
        } else {
            this.media.ptzControl(ptzCommand, isStop);
        }
    }

    /**
     * Runs on handlerThread. For a direction code it sends the command, then either schedules one
     * follow-up after 500 ms (private live) or re-sends the same code every 500 ms until
     * sendPtzMessage, onStop, onPlayStart or code 5 clears the queue.
     */
    public class PtzHandler extends Handler {
        public PtzHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Under private live, code 0 also disarms follow-ups before sending command 0.
                    if (PtzControlView.this.camera.capability.isSupportPrivateLive() && PtzControlView.this.ptzEnabled)
                        PtzControlView.this.ptzEnabled = false;
                    PtzControlView.this.sendPtzCommand(0);
                    break;
                case 5:
                    // Clears pending moves and hands calibration to the main thread, where the
                    // dialog and the API call run.
                    removeCallbacksAndMessages(null);
                    PtzControlView.this.mainHandler.post(PtzControlView.this::startPtzCalibration);
                    break;
                case 8:// 上
                    PtzControlView.this.sendPtzCommand(8);
                    // Private live gets a single follow-up gated by ptzEnabled. Otherwise the
                    // handler clears its queue and re-sends 8 after 500 ms, so the camera keeps
                    // moving until the queue is cleared elsewhere.
                    if (PtzControlView.this.camera.capability.isSupportPrivateLive())
                        sendEmptyMessageDelayed(1, 500L);
                    else {
                        removeCallbacksAndMessages(null);
                        sendEmptyMessageDelayed(8, 500L);
                    }
                    break;
                case 9:// 左
                    PtzControlView.this.sendPtzCommand(9);
                    if (PtzControlView.this.camera.capability.isSupportPrivateLive())
                        sendEmptyMessageDelayed(2, 500L);
                    else {
                        removeCallbacksAndMessages(null);
                        sendEmptyMessageDelayed(9, 500L);
                    }
                    break;
                case 10:// 下
                    PtzControlView.this.sendPtzCommand(10);
                    if (PtzControlView.this.camera.capability.isSupportPrivateLive())
                        sendEmptyMessageDelayed(3, 500L);
                    else {
                        removeCallbacksAndMessages(null);
                        sendEmptyMessageDelayed(10, 500L);
                    }
                    break;
                case 11:// 右
                    PtzControlView.this.sendPtzCommand(11);
                    if (PtzControlView.this.camera.capability.isSupportPrivateLive())
                        sendEmptyMessageDelayed(4, 500L);
                    else {
                        removeCallbacksAndMessages(null);
                        sendEmptyMessageDelayed(11, 500L);
                    }
                    break;
                case 1:// 上
                    // Follow-ups send only while ptzEnabled is still set, so an early stop cancels
                    // the continued move.
                    if (PtzControlView.this.ptzEnabled && PtzControlView.this.camera.capability.isSupportPrivateLive())
                        PtzControlView.this.sendPtzCommand(1);
                    break;
                case 2:// 左
                    if (PtzControlView.this.ptzEnabled && PtzControlView.this.camera.capability.isSupportPrivateLive())
                        PtzControlView.this.sendPtzCommand(2);
                    break;
                case 3:// 下
                    if (PtzControlView.this.ptzEnabled && PtzControlView.this.camera.capability.isSupportPrivateLive())
                        PtzControlView.this.sendPtzCommand(3);
                    break;
                case 4:// 右
                    if (PtzControlView.this.ptzEnabled && PtzControlView.this.camera.capability.isSupportPrivateLive())
                        PtzControlView.this.sendPtzCommand(4);
                    break;
            }
        }
    }
}
