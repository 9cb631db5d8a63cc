/*
 * Edits a battery camera's motion-alert settings on a working copy and sends that copy to the
 * device when the user leaves the screen. initData deep-clones the cached config into
 * actionDetect, and the switches and seek bars change only that copy. refreshView redraws the
 * screen from the copy, and onBackPressed decides whether to save. Detection times are edited in a
 * separate screen: openDetectionTime converts the copy into a MoveMonitorBean, and
 * onActivityResult copies the result back. A cloud storage order lookup runs at start, and if it
 * lists this device the controls are locked and a dialog offers the cloud storage screen.
 */
package net.jalvinex.wansviewplus.main.device.bSeriesCamera.setting;

import net.jalvinex.network2.model.bean.Policy;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.SwitchCompat;

import java.util.ArrayList;
import java.util.List;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.util.ToastUtil;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.cloudStorage.CloudStorageBatteryActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.homeAlert.DetectionTimeActivity;
import net.jalvinex.wansviewplus.support.core.api.CloudStorageApi;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import net.jalvinex.wansviewplus.support.core.api.ApiCallback;
import net.jalvinex.wansviewplus.support.core.bean.ActionDetectBean;
import net.jalvinex.network2.model.bean.LinkInfo;
import net.jalvinex.wansviewplus.support.core.bean.MoveMonitorBean;
import net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan.CloudStorageDeviceBean;
import net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan.CloudStorageOrderBean;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.customview.dialog.BottomCommonDialog;
import net.jalvinex.wansviewplus.support.customview.dialog.CommonDialog;
import net.jalvinex.wansviewplus.support.tools.Logger;

/**
 * Screen state is the editable copy in actionDetect. The cached camera config is replaced only
 * after the device accepts a save.
 */
public class BatterySettingAlertActivity extends BaseTittleActivity {
    private SwitchCompat detectionSwitch;
    private TextView sensitivityLevelView;
    private AppCompatSeekBar sensitivitySeekBar, intervalSeekBar;
    private RelativeLayout sensitivityItem, timeItem, intervalItem, cardBackupItem;
    private TextView timeTimeView, intervalTimeView, tipsView, noTfCardView;
    private SwitchCompat cardBackupSwitch;

    /**
     * Device id from the launching intent. It is used for the cache lookup, the save request, the
     * order match and the cloud storage intent.
     */
    private String deviceId;
    private Camera camera;
    /**
     * Holds the values exchanged with the detection time screen, and is reused across visits once
     * created.
     */
    private MoveMonitorBean moveMonitor;
    private ActionDetectBean actionDetect;
    private DeviceApiUnit deviceApi;
    private BottomCommonDialog noTimeDialog;

    // cloud storage order bean
    private CloudStorageOrderBean cloudStorageOrders;
    /**
     * Set from the last fetched order whose device list contains deviceId, and passed on to the
     * cloud storage screen.
     */
    private CloudStorageOrderBean.CloudStorageOrder cloudStorageOrder;
    private String orderId;
    private long validTsEnd;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_setting_alert_battery;
    }

    @Override
    protected boolean hasTittle() {
        return true;
    }

    @Override
    protected int setBackgroundColor() {
        return getResources().getColor(R.color.blue_light);
    }

    @Override
    protected void initData() {
        // The camera comes from the application device cache by the id in the intent. The config
        // is deep-cloned so that edits here stay out of the cache until saveConfig succeeds.
        deviceApi = new DeviceApiUnit(this);
        if (getIntent() != null) {
            deviceId = getIntent().getStringExtra("deviceId");
            camera = MainApplication.getInstance().getDeviceCache().get(deviceId);
            if (camera.actionDetectConfig != null) {
                actionDetect = (ActionDetectBean) camera.actionDetectConfig.deepClone();
            }
        }
        // Draws the cloned config before the order lookup, which may later lock the controls.
        refreshView();
        loadCloudStorageOrders();
    }

    @Override
    protected void initListener() {
        timeItem.setOnClickListener(this);
        // Toggling detection only flips the copy's "1"/"0" flag. refreshView then shows or hides
        // the detail rows to match.
        detectionSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (actionDetect == null) {
                return;
            }
            if (isChecked) {
                actionDetect.enable = "1";
            } else {
                actionDetect.enable = "0";
            }
            refreshView();
        });
        // Only records the backup flag; nothing is redrawn because no other view depends on it.
        cardBackupSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (actionDetect == null) {
                return;
            }
            if (isChecked) {
                actionDetect.backupToLocalStor = "1";
            } else {
                actionDetect.backupToLocalStor = "0";
            }
        });
        // The sensitivity bar has five positions, 0 to 4. Each one gets its own label while
        // dragging.
        sensitivitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (progress == 0) {
                    sensitivityLevelView.setText(R.string.set_low);
                } else if (progress == 1) {
                    sensitivityLevelView.setText(R.string.set_middle_low);
                } else if (progress == 2) {
                    sensitivityLevelView.setText(R.string.set_normal);
                } else if (progress == 3) {
                    sensitivityLevelView.setText(R.string.set_middle_high);
                } else if (progress == 4) {
                    sensitivityLevelView.setText(R.string.set_high);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // The value is stored only when the drag ends, as progress plus one, so progress 2
            // becomes susceptiveness 3 in the range 1 to 5.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (actionDetect == null) {
                    return;
                }
                int progress = seekBar.getProgress();
                actionDetect.susceptiveness = progress + 1;
            }
        });
        // Each interval step is 30 seconds. Progress 0 is pushed back to 1, so the shortest
        // interval shown and stored is 30 seconds.
        intervalSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (progress == 0) {
                    intervalSeekBar.setProgress(1);
                } else {
                    showIntervalText(progress * 30);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (actionDetect == null) {
                    return;
                }
                int progress = seekBar.getProgress();
                actionDetect.retriggerTime = progress * 30;
                Logger.error(TAG, "progress" + progress);
            }
        });
    }

    @Override
    protected void initView() {
        getToolbar().setTittle(getResources().getString(R.string.set_home_alert));
        getToolbar().setLeftImg(R.mipmap.ic_back);
        detectionSwitch = findViewById(R.id.item_detection_switch);
        sensitivityLevelView = findViewById(R.id.item_sensitivity_level);
        sensitivitySeekBar = findViewById(R.id.item_sensitivity_seekbar);
        intervalSeekBar = findViewById(R.id.item_interval_seekbar);
        sensitivityItem = findViewById(R.id.item_sensitivity);
        cardBackupItem = findViewById(R.id.item_card_backup);
        intervalItem = findViewById(R.id.item_interval);
        timeItem = findViewById(R.id.item_time);
        timeTimeView = findViewById(R.id.item_time_time);
        tipsView = findViewById(R.id.tv_tips);
        intervalTimeView = findViewById(R.id.item_interval_time);
        cardBackupSwitch = findViewById(R.id.item_card_backup_switch);
        noTfCardView = findViewById(R.id.item_card_no_tf);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0 && resultCode == RESULT_OK) {
            moveMonitor = (MoveMonitorBean) data.getSerializableExtra("MoveMonitorBean");
            applyMoveMonitor();
        }
    }

    @Override
    public void onBackPressed() {
        if (!detectionSwitch.isEnabled() || actionDetect == null) {
            finish();
            return;
        }
        /**
         * detection off: save directly
         * detection on: save if any time period is enabled,
         * otherwise ask whether to enable detection all day
         */
        if (actionDetect.enable.equals("0")) {
            saveConfig();
        } else {
            List<ActionDetectBean.Policy> policies = actionDetect.policies;
            // With detection on and no policy list, back does nothing and the screen stays open.
            if (policies == null) {
                return;
            }
            boolean save = false;
            // Policies numbered "1", "2" and "3" are the all-day slot and the two time periods.
            // Any one of them enabled is enough to save.
            for (ActionDetectBean.Policy p : policies) {
                if (TextUtils.equals(p.no, "1") && p.enable.equals("1")) {
                    save = true;
                    break;
                }
                if (TextUtils.equals(p.no, "2") && p.enable.equals("1")) {
                    save = true;
                    break;
                }
                if (TextUtils.equals(p.no, "3") && p.enable.equals("1")) {
                    save = true;
                    break;
                }
            }
            if (save) {
                saveConfig();
            } else {
                showNoDetectionTimeDialog();
            }
        }
    }

    @Override
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.btn_go_setting:
                break;
            case R.id.item_time: {
                openDetectionTime();
                break;
            }
        }
    }

    /**
     * The argument is a duration in seconds, not a bar position. For example, 90 gives minutes 1
     * and seconds 30, shown as "1" min " 30" s. 120 shows as "2" min, and 30 shows as "30" s.
     */
    private void showIntervalText(int progress) {
        String min = getResources().getString(R.string.set_min);
        String sec = getResources().getString(R.string.set_s);
        int minutes = progress / 60;
        int seconds = progress % 60;
        String text;
        if (minutes == 0) {
            text = progress + sec;
        } else if (minutes > 0 && seconds == 0) {
            text = minutes + min;
        } else {
            text = minutes + min + " " + seconds + sec;
        }
        intervalTimeView.setText(text);
    }

    /**
     * Copies the detection time screen's result into the working copy index by index. This
     * requires actionDetect.policies to hold at least as many entries as moveMonitor.policies.
     * Sensitivity comes back as a string and is parsed to an int.
     */
    private void applyMoveMonitor() {
        actionDetect.enable = String.valueOf(moveMonitor.enable);
        actionDetect.susceptiveness = Integer.parseInt(moveMonitor.susceptiveness);
        int size = moveMonitor.policies.size();
        for (int i = 0; i < size; i++) {
            actionDetect.policies.get(i).enable = String.valueOf(moveMonitor.policies.get(i).enable);
            actionDetect.policies.get(i).endTime = moveMonitor.policies.get(i).endTime;
            actionDetect.policies.get(i).no = moveMonitor.policies.get(i).no;
            actionDetect.policies.get(i).startTime = moveMonitor.policies.get(i).startTime;
            actionDetect.policies.get(i).weekDays = moveMonitor.policies.get(i).weekDays;
        }
        refreshView();
    }

    /**
     * Builds the bean for the detection time screen from the working copy. A new policy list is
     * created on each call, so entries from an earlier visit are not kept.
     */
    private void openDetectionTime() {
        if (actionDetect == null) {
            return;
        }
        if (moveMonitor == null) {
            moveMonitor = new MoveMonitorBean();
        }
        // Integer.parseInt throws if enable is not a numeric string.
        moveMonitor.enable = Integer.parseInt(actionDetect.enable);
        moveMonitor.susceptiveness = String.valueOf(actionDetect.susceptiveness);
        moveMonitor.policies = new ArrayList<>();
        int size = actionDetect.policies.size();
        for (int i = 0; i < size; i++) {
            // Each entry is converted to the network Policy type, copying enable, times, number
            // and weekdays field by field.
            Policy policy = new Policy();
            policy.enable = actionDetect.policies.get(i).enable;
            policy.endTime = actionDetect.policies.get(i).endTime;
            policy.no = actionDetect.policies.get(i).no;
            policy.startTime = actionDetect.policies.get(i).startTime;
            policy.weekDays = actionDetect.policies.get(i).weekDays;
            moveMonitor.policies.add(i, policy);
        }
        DetectionTimeActivity.startForResult(this, moveMonitor);
    }

    private void saveConfig() {
        // Both save paths send the same prepared copy. The only difference is how the device is
        // reached.
        actionDetect.respondMode = 1;
        /**
         * 一直有效
         */
        actionDetect.expireAt = -1L;

        // Device type 4 sends the request with a user token from a channel connection. Other types
        // send it directly with the device id.
        if (camera.deviceType == 4) {
            // The loading dialog has a 15 second limit. When its callback receives -1, a failure
            // toast is shown and the screen closes.
            progressDialogManager.showDialog("LOADING", this, null, (dialog, which) -> {
                if (which == -1) {
                    ToastUtil.showShortToastReused(R.string.me_security_set_gesture_fail);
                    finish();
                }
            }, 15 * 1000);
            MainApplication.getInstance().getCameraChannelHelper().connectWithCallback(deviceId, new LinkInfo.MessageCallback() {
                @Override
                public void onConnectSuccess(String userToken, int channel) {
                    deviceApi.setActionDetectConfig(camera.getGatewayUrl(), userToken, actionDetect, new ApiCallback<Object>() {
                        @Override
                        public void onSuccess(Object result) {
                            progressDialogManager.dismiss("LOADING", 0);
                            // On success the accepted copy replaces the cached camera config, so
                            // later screens read the saved values.
                            camera.actionDetectConfig = actionDetect;
                            finish();
                        }

                        @Override
                        public void onFail(int errorCode, String failMsg) {
                            progressDialogManager.dismiss("LOADING", 0);
                            // Error code -100 closes the screen without a toast. Every other
                            // failure shows the server message first, and the screen closes either
                            // way.
                            if (errorCode != -100) {
                                ToastUtil.showShortToastReused(failMsg);
                            }
                            finish();
                        }
                    });
                }

                @Override
                public void onConnectFail(String userToken, int code) {
                }
            });
        } else {
            progressDialogManager.show("LOADING", this);
            // Direct path: the device id takes the place of the user token used by the type 4
            // path.
            deviceApi.setActionDetectConfig(camera.getGatewayUrl(), deviceId, actionDetect, new ApiCallback<Object>() {
                @Override
                public void onSuccess(Object result) {
                    progressDialogManager.dismiss("LOADING", 0);
                    camera.actionDetectConfig = actionDetect;
                    finish();
                }

                @Override
                public void onFail(int errorCode, String failMsg) {
                    progressDialogManager.dismiss("LOADING", 0);
                    if (errorCode != -100) {
                        ToastUtil.showShortToastReused(failMsg);
                    }
                    finish();
                }
            });
        }
    }

    private void loadCloudStorageOrders() {
        // Requests orders with statuses 1 and 2. The WAIT dialog is dismissed on both success and
        // failure.
        progressDialogManager.show("WAIT", this);
        List<Integer> satusArray = new ArrayList<>();
        satusArray.add(1);
        satusArray.add(2);
        new CloudStorageApi(this).getCloudStorageOrders(null, satusArray, 3, new net.jalvinex.wansviewplus.support.core.api.ApiCallback<CloudStorageOrderBean>() {
            @Override
            public void onSuccess(CloudStorageOrderBean result) {
                progressDialogManager.dismiss("WAIT", 0);
                cloudStorageOrders = result;
                if (result != null && result.orders != null && result.orders.size() > 0) {
                    boolean existDevice = false;
                    // The loop has no break, so when several orders list this device, the last one
                    // decides cloudStorageOrder, orderId and validTsEnd.
                    for (CloudStorageOrderBean.CloudStorageOrder cso : result.orders) {
                        for (CloudStorageDeviceBean csdb : cso.devices) {
                            if (csdb.did.equals(deviceId)) {
                                existDevice = true;
                                cloudStorageOrder = cso;
                                orderId = cso._id;
                                validTsEnd = cso.validTsEnd;
                            }
                        }
                    }
                    // Only a match for this device locks the controls. An empty or missing order
                    // list leaves the screen editable.
                    if (existDevice) {
                        disableControls();
                    }
                }
            }

            @Override
            public void onFail(int errorCode, String failMsg) {
                progressDialogManager.dismiss("WAIT", 0);
            }
        });
    }

    /**
     * The dialog is built once and reused on later back presses.
     */
    private void showNoDetectionTimeDialog() {
        if (noTimeDialog == null) {
            noTimeDialog = new BottomCommonDialog(this);
            noTimeDialog.setTitle(getResources().getString(R.string.set_no_detection_time));
            noTimeDialog.setConfirmBackground(R.drawable.shape_blue_fill);
            noTimeDialog.setCancelBackground(R.drawable.shape_blue_stroke);
            // Confirming turns on policy "1" for all seven weekdays and then saves. refreshView
            // shows that same state as "all day".
            noTimeDialog.setListener(() -> {
                List<ActionDetectBean.Policy> policies = actionDetect.policies;
                for (ActionDetectBean.Policy p : policies) {
                    if (TextUtils.equals(p.no, "1")) {
                        p.enable = "1";
                        List<Integer> weeks = new ArrayList<>();
                        weeks.add(1);
                        weeks.add(2);
                        weeks.add(3);
                        weeks.add(4);
                        weeks.add(5);
                        weeks.add(6);
                        weeks.add(7);
                        p.weekDays = weeks;
                        break;
                    }
                }
                saveConfig();
            });
        }
        noTimeDialog.show();
    }

    /**
     * The dialog's width is fixed at 327, and its button leads to cloud storage.
     */
    private void showGoSettingDialog() {
        CommonDialog.Builder builder = new CommonDialog.Builder(this);
        builder.setContentLayout(R.layout.dialog_go_setting);
        builder.setWidth(327);
        builder.setClickListener(R.id.btn_go_setting, v -> openCloudStorage());
        CommonDialog dialog = builder.build();
        dialog.show();
    }

    private void openCloudStorage() {
        // Passes the device id and the matched order. The screen then finishes, so unsaved edits
        // here are dropped.
        Intent intent = new Intent(this, CloudStorageBatteryActivity.class);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("CloudStorageOrder", cloudStorageOrder);
        startActivity(intent);
        finish();
    }

    /**
     * Does nothing until a config exists. Otherwise it shows the detail rows only while detection
     * is "1".
     */
    private void refreshView() {
        if (actionDetect == null) {
            return;
        }
        if (actionDetect.enable.equals("1")) {
            detectionSwitch.setChecked(true);
            sensitivityItem.setVisibility(View.VISIBLE);
            timeItem.setVisibility(View.VISIBLE);
            intervalItem.setVisibility(View.VISIBLE);
            tipsView.setVisibility(View.VISIBLE);
            // The backup row is shown only for cameras that report a TF card tab.
            cardBackupItem.setVisibility(camera.isShowTfCardTab() ? View.VISIBLE : View.GONE);
            int sensitivity = actionDetect.susceptiveness;
            // Bar position is susceptiveness minus one. The label below uses only three words, so
            // positions 0 and 1 read low, 2 reads normal, and 3 and 4 read high.
            sensitivitySeekBar.setProgress(sensitivity - 1);
            switch (sensitivity - 1) {
                case 0:
                case 1:
                    sensitivityLevelView.setText(R.string.set_low);
                    break;
                case 2:
                    sensitivityLevelView.setText(R.string.set_normal);
                    break;
                case 3:
                case 4:
                    sensitivityLevelView.setText(R.string.set_high);
                    break;
            }
            List<ActionDetectBean.Policy> policies = actionDetect.policies;
            for (ActionDetectBean.Policy policy : policies) {
                // When policy "1" is on, the time row reads "all day" and the period list is
                // skipped. Otherwise each enabled period is appended with a leading space, for
                // example " period 1 period 2" when both are on.
                if (TextUtils.equals(policy.no, "1")) {
                    if (policy.enable.equals("1")) {
                        timeTimeView.setText(getResources().getString(R.string.set_all_day));
                    } else {
                        StringBuilder stringBuilder = new StringBuilder();
                        for (ActionDetectBean.Policy periodPolicy : policies) {
                            if (TextUtils.equals(periodPolicy.no, "2")) {
                                if (periodPolicy.enable.equals("1")) {
                                    stringBuilder.append(" ");
                                    stringBuilder.append(getResources().getString(R.string.set_time_period_1));
                                }
                            } else if (TextUtils.equals(periodPolicy.no, "3")) {
                                if (periodPolicy.enable.equals("1")) {
                                    stringBuilder.append(" ");
                                    stringBuilder.append(getResources().getString(R.string.set_time_period_2));
                                }
                            }
                        }
                        timeTimeView.setText(stringBuilder.toString());
                    }
                }
            }
            // With a card present, the backup switch follows the copy's flag. Without one, the
            // switch is hidden and the no-card text is set.
            if (camera.hasTfCard()) {
                cardBackupSwitch.setEnabled(true);
                noTfCardView.setVisibility(View.GONE);
                if (actionDetect.backupToLocalStor.equals("1")) {
                    cardBackupSwitch.setChecked(true);
                } else {
                    cardBackupSwitch.setChecked(false);
                }
            } else {
                cardBackupSwitch.setEnabled(false);
                cardBackupSwitch.setVisibility(View.GONE);
                noTfCardView.setText(getString(R.string.set_tfcard_no));
            }
            // The interval bar position is the stored seconds divided by 30, so 90 seconds sets
            // position 3.
            int retriggerTime = actionDetect.retriggerTime;
            showIntervalText(retriggerTime);
            intervalSeekBar.setProgress(retriggerTime / 30);
        } else {
            detectionSwitch.setChecked(false);
            sensitivityItem.setVisibility(View.GONE);
            timeItem.setVisibility(View.GONE);
            intervalItem.setVisibility(View.GONE);
            tipsView.setVisibility(View.GONE);
            cardBackupItem.setVisibility(View.GONE);
        }
    }

    /**
     * Locks every editing control when the device belongs to a cloud storage order. The disabled
     * detection switch also makes onBackPressed close without saving.
     */
    private void disableControls() {
        sensitivitySeekBar.setEnabled(false);
        intervalSeekBar.setEnabled(false);
        // Both progress tracks are tinted gray so they look disabled.
        sensitivitySeekBar.getProgressDrawable().setColorFilter(getResources().getColor(R.color.gray_second), PorterDuff.Mode.SRC_ATOP);
        intervalSeekBar.getProgressDrawable().setColorFilter(getResources().getColor(R.color.gray_second), PorterDuff.Mode.SRC_ATOP);
        // Each seekbar gets its own thumb drawable, so their bounds stay separate.
        Drawable thumb = getResources().getDrawable(R.drawable.shape_circle_progress_gray);
        thumb.setColorFilter(getResources().getColor(R.color.gray_third), PorterDuff.Mode.SRC_OVER);
        sensitivitySeekBar.setThumb(thumb);
        Drawable intervalThumb = getResources().getDrawable(R.drawable.shape_circle_progress_gray);
        intervalThumb.setColorFilter(getResources().getColor(R.color.gray_third), PorterDuff.Mode.SRC_OVER);
        intervalSeekBar.setThumb(intervalThumb);
        // Disabling the time row stops openDetectionTime from being reached by tapping it.
        detectionSwitch.setEnabled(false);
        cardBackupSwitch.setEnabled(false);
        timeItem.setEnabled(false);
        // The go-setting dialog appears right after locking, offering the cloud storage screen.
        showGoSettingDialog();
    }

    /**
     * Launches the screen with the "deviceId" extra that initData reads.
     */
    public static void start(Context context, String deviceId) {
        Intent intent = new Intent(context, BatterySettingAlertActivity.class);
        intent.putExtra("deviceId", deviceId);
        context.startActivity(intent);
    }

}
