/*
 * Lets the user edit a camera's motion-detection recording settings and attach a selected
 * cloud-storage plan to that camera. initData reads the device id and the chosen order from the
 * intent, looks up the cached Camera and deep-clones its detection config into actionDetectBean.
 * refreshViews then renders that copy, and every switch and seek-bar listener writes user edits
 * straight back into it. Schedule edits go out to DetectionTimeActivity as a MoveMonitorBean and
 * return through onActivityResult. The remove item binds the order, with or without a prior
 * updateCloudStorage call, and back press checks the schedule policies before pushing the copy to
 * the device.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.cloudStorage;

import net.jalvinex.network2.model.bean.Policy;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.common.event.CloudStorageBindEvent;
import net.jalvinex.wansviewplus.common.event.CloudStorageRefreshEvent;
import net.jalvinex.wansviewplus.util.ToastUtil;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.homeAlert.DetectionTimeActivity;
import net.jalvinex.wansviewplus.support.core.api.ApiCallback;
import net.jalvinex.wansviewplus.support.core.api.CloudStorageApi;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import net.jalvinex.wansviewplus.support.core.bean.ActionDetectBean;
import net.jalvinex.network2.model.bean.LinkInfo;
import net.jalvinex.wansviewplus.support.core.bean.MoveMonitorBean;
import net.jalvinex.network2.model.bean.UpdateBean;
import net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan.CloudStorageOrderBean;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.customview.dialog.BottomCommonDialog;
import net.jalvinex.wansviewplus.support.tools.Logger;

import org.greenrobot.eventbus.EventBus;

/**
 * Every save and bind path ends with finish(). The result code it sets tells the caller which path
 * ran: 10 after a bind, 11 after a successful detection save, and 0 after a failed save.
 */
public class CloudStorageBatteryActivity extends BaseTittleActivity {
    private String deviceId;
    private RelativeLayout removeLayout, cardBackupLayout, sensitivityLayout, earlyStopLayout, timeLayout, recordingLayout, intervalLayout;
    private ImageView timeArrowView;
    private SwitchCompat switchEnable, earlyStopSwitch, cardBackupSwitch;
    private RelativeLayout timeItemLayout;
    private TextView timeTimeView, tipsView, storageTipsView, timeTipsView, sensitivityLevelText, recordingTimeText, intervalTimeText, tfStatusText;
    /**
     * Working copy of the detection config. It stays null when the camera is not cached or has no
     * config, and then refreshViews, openDetectionTime and onBackPressed skip their work.
     */
    private ActionDetectBean actionDetectBean;
    /**
     * Transfer object for the detection-time screen. It is created lazily, refilled on each open
     * and replaced by the result that comes back.
     */
    private MoveMonitorBean moveMonitorBean;
    /**
     * Built on first use in showNoDetectionDialog and reused after that, so its hint and listener
     * are set only once.
     */
    private BottomCommonDialog dialog;
    private AppCompatSeekBar sensitivitySeekBar, intervalSeekBar, recordingSeekBar;
    /**
     * Plan passed in by the caller. The save paths allow it to be null: expireAt is then left
     * unchanged and the orderId extra is null.
     */
    private CloudStorageOrderBean.CloudStorageOrder order;
    private DeviceApiUnit deviceApi;
    /**
     * Cached device for deviceId. Null means the device is not in the home cache, and initData
     * then disables the detection controls.
     */
    private Camera camera;

    @Override
    public void onClickView(View v) {
        // Routes clicks from the two views that initListener registers: the time row and the
        // remove row.
        switch (v.getId()) {
            case R.id.item_time:
                openDetectionTime();
                break;
            case R.id.item_remove:
                Camera device = MainApplication.getInstance().getDeviceCache().get(deviceId);
                // Takes the bind-only path only when the cache reports itself valid and the device
                // is missing from it. When the cache is not valid, a missing device still goes
                // through saveAndBindOrder.
                if (MainApplication.getInstance().getDeviceCache().isValid && device == null) {//如果设备不在首页了，则只绑定套餐
                    bindDeviceOnly();
                } else {//首页提交都需要保存并绑定
                    saveAndBindOrder();
                }
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cloud_storage_battery;
    }

    @Override
    protected int setBackgroundColor() {
        return getResources().getColor(R.color.blue_light);
    }

    @Override
    protected void initListener() {
        removeLayout.setOnClickListener(this);
        timeItemLayout.setOnClickListener(this);
        // Stores "1" or "0" and re-renders so the detail rows appear or hide. refreshViews calls
        // setChecked again with the same state, which does not loop, because CompoundButton
        // notifies only when the checked state actually changes.
        switchEnable.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    actionDetectBean.enable = "1";
                } else {
                    actionDetectBean.enable = "0";
                }
                refreshViews();
            }
        });
        // Stores 1 when checked and 2 otherwise. refreshViews reads it back by checking for
        // clipEndMode == 1, so any other stored value shows as off.
        earlyStopSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    actionDetectBean.clipEndMode = 1;
                } else {
                    actionDetectBean.clipEndMode = 2;
                }
            }
        });
        sensitivitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (progress == 0) {
                    sensitivityLevelText.setText(R.string.set_low);
                } else if (progress == 1) {
                    sensitivityLevelText.setText(R.string.set_middle_low);
                } else if (progress == 2) {
                    sensitivityLevelText.setText(R.string.set_normal);
                } else if (progress == 3) {
                    sensitivityLevelText.setText(R.string.set_middle_high);
                } else if (progress == 4) {
                    sensitivityLevelText.setText(R.string.set_high);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progresses = sensitivitySeekBar.getProgress();
                // Shifts the zero-based progress by one, so step 2 is stored as 3. Writing only on
                // stop-touch keeps programmatic setProgress calls from refreshViews out of the
                // bean.
                actionDetectBean.susceptiveness = progresses + 1;// 1-5
            }
        });
        recordingSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress 0 is pushed back to 1, so the shortest clip is 10 s. That setProgress
                // call runs this callback again with 1, which then sets the text; progress 3 shows
                // "30" plus the seconds unit.
                if (progress == 0) {
                    recordingSeekBar.setProgress(1);
                } else {
                    String lengthText = progress * 10 + getResources().getString(R.string.set_s);
                    recordingTimeText.setText(lengthText);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progresses = recordingSeekBar.getProgress();
                // Clip length in seconds is progress times 10, so 4 gives 40. refreshViews inverts
                // this with integer division by 10.
                actionDetectBean.clipLength = progresses * 10;
                Logger.error(TAG, "progress" + progresses);
            }
        });
        intervalSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Same snapping as the recording bar but in 30 s steps, so the shortest interval
                // is 30 s. Progress 3 is shown through showInterval(90).
                if (progress == 0) {
                    intervalSeekBar.setProgress(1);
                } else {
                    int i = progress * 30;
                    showInterval(i);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progresses = intervalSeekBar.getProgress();
                // Retrigger time in seconds is progress times 30, so 4 gives 120. refreshViews
                // divides by 30 to place the thumb.
                actionDetectBean.retriggerTime = progresses * 30;
                Logger.error(TAG, "progress" + progresses);
            }
        });
        // Stores the local-card backup flag as the string "1" or "0". refreshViews compares
        // against "1" to set the switch state.
        cardBackupSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                actionDetectBean.backupToLocalStor = "1";
            } else {
                actionDetectBean.backupToLocalStor = "0";
            }
        });
    }

    /**
     * The argument is a count of seconds, whatever its name says. 45 shows "45" plus the seconds
     * unit, 120 shows "2" plus the minutes unit, and 90 shows "1" plus the minutes unit followed
     * by " 30" plus the seconds unit.
     */
    private void showInterval(int progress) {
        String minutes = getResources().getString(R.string.set_min);
        String sec = getResources().getString(R.string.set_s);
        int minutes_second = progress / 60;
        int sec_s = progress % 60;
        String intervalText;
        // No whole minute means the seconds are shown alone; the else-if branch covers exact
        // minutes and the else branch covers mixed values.
        if (minutes_second == 0) {
            intervalText = progress + sec;
        } else if (minutes_second > 0 && sec_s == 0) {
            intervalText = minutes_second + minutes;
        } else {
            intervalText = minutes_second + minutes + " " + sec_s + sec;
        }
        intervalTimeText.setText(intervalText);
    }

    @Override
    protected boolean hasTittle() {
        return true;
    }

    @Override
    protected void initView() {
        getToolbar().setTittle(getResources().getString(R.string.cloud_storage_setting_nav));
        getToolbar().setLeftImg(R.mipmap.ic_back);

        // Both timeLayout and timeItemLayout are bound to R.id.item_time, so a visibility change
        // through either field affects the same row.
        removeLayout = (RelativeLayout) findViewById(R.id.item_remove);
        cardBackupLayout = (RelativeLayout) findViewById(R.id.item_card_backup);
        intervalLayout = (RelativeLayout) findViewById(R.id.item_interval);
        recordingLayout = (RelativeLayout) findViewById(R.id.item_recording);
        timeLayout = (RelativeLayout) findViewById(R.id.item_time);
        sensitivityLayout = (RelativeLayout) findViewById(R.id.item_sensitivity);
        earlyStopLayout = (RelativeLayout) findViewById(R.id.item_early_stop);
        switchEnable = (SwitchCompat) findViewById(R.id.item_storage_switch);
        earlyStopSwitch = (SwitchCompat) findViewById(R.id.item_early_stop_switch);
        timeItemLayout = (RelativeLayout) findViewById(R.id.item_time);
        timeTimeView = (TextView) findViewById(R.id.item_time_time);
        tipsView = (TextView) findViewById(R.id.tv_tips);
        storageTipsView = (TextView) findViewById(R.id.item_storage_tips);
        timeTipsView = (TextView) findViewById(R.id.item_time_tips);
        timeArrowView = (ImageView) findViewById(R.id.item_time_arrow);
        sensitivitySeekBar = (AppCompatSeekBar) findViewById(R.id.item_sensitivity_seekbar);
        intervalSeekBar = (AppCompatSeekBar) findViewById(R.id.item_interval_seekbar);
        recordingSeekBar = (AppCompatSeekBar) findViewById(R.id.item_recording_seekbar);
        sensitivityLevelText = (TextView) findViewById(R.id.item_sensitivity_level);
        recordingTimeText = (TextView) findViewById(R.id.item_recording_time);
        intervalTimeText = (TextView) findViewById(R.id.item_interval_time);
        cardBackupSwitch = (SwitchCompat) findViewById(R.id.item_card_backup_switch);
        tfStatusText = (TextView) findViewById(R.id.item_card_tf_status);

    }

    @Override
    protected void initData() {
        // Created before the intent is read, because saveActionDetect uses this instance in both
        // of its transports.
        deviceApi = new DeviceApiUnit(this);
        if (getIntent() != null) {
            deviceId = getIntent().getStringExtra("deviceId");
            order = (CloudStorageOrderBean.CloudStorageOrder) getIntent().getSerializableExtra("CloudStorageOrder");//已选套餐信息
            camera = MainApplication.getInstance().getDeviceCache().get(deviceId);
            // Without a cached camera the switch is forced off and disabled and the time row is
            // hidden. actionDetectBean is never assigned here, so nothing later renders or saves.
            if (camera == null) {
                storageTipsView.setTextColor(ContextCompat.getColor(this, R.color.gray_second));
                timeTipsView.setTextColor(ContextCompat.getColor(this, R.color.gray_second));
                timeTimeView.setTextColor(ContextCompat.getColor(this, R.color.gray_third));
                timeArrowView.setVisibility(View.INVISIBLE);
                switchEnable.setChecked(false);
                switchEnable.setEnabled(false);
                timeTipsView.setEnabled(false);
                timeItemLayout.setVisibility(View.GONE);

            } else {
                storageTipsView.setTextColor(ContextCompat.getColor(this, R.color.gray_first));
                timeTipsView.setTextColor(ContextCompat.getColor(this, R.color.gray_first));
                timeTimeView.setTextColor(ContextCompat.getColor(this, R.color.gray_second));
                timeArrowView.setVisibility(View.VISIBLE);
                switchEnable.setEnabled(true);
                timeTipsView.setEnabled(true);
                timeItemLayout.setVisibility(View.VISIBLE);
                ActionDetectBean actionDetectConfig = camera.actionDetectConfig;
                if (actionDetectConfig != null) {
                    // A deep clone keeps edits away from the cached camera config. The cache is
                    // overwritten only in saveActionDetect's success callback.
                    actionDetectBean = (ActionDetectBean) actionDetectConfig.deepClone();
                    actionDetectBean.initPolicies();//如果策略不全 初始化完善协议
                }
                // Runs even when actionDetectConfig is null; refreshViews is a no-op in that case.
                refreshViews();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0 with RESULT_OK is handled. The returned bean replaces the field and
        // is then copied into the working config.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            moveMonitorBean = (MoveMonitorBean) data.getSerializableExtra("MoveMonitorBean");
            applyMoveMonitor();
        }
    }

    @Override
    public void onBackPressed() {
        // Without a cached camera or detection config there is nothing to save, so the screen just closes.
        if (camera == null || actionDetectBean == null) {
            finish();
            return;
        }
        // A null enable value also counts as on here, because TextUtils.equals(null, "0") is
        // false.
        if (!TextUtils.equals(actionDetectBean.enable, "0")) {//开关打开了
            //(1) 时间段有可设定时间 ：正常保存
            //(2) 时间段没有可设定时间 ：弹窗提示 是否设置为全天
            List<ActionDetectBean.Policy> policies = actionDetectBean.policies;
            // When policies is null, neither save nor finish runs, so the press leaves the screen
            // open.
            if (policies != null) {
                boolean noEnable = true;
                // Stops at the first enabled policy numbered "1", "2" or "3". Only that first
                // match decides whether the normalization below happens.
                for (ActionDetectBean.Policy policy : policies) {
                    if ((TextUtils.equals(policy.no, "1") && TextUtils.equals(policy.enable, "1"))
                            || (TextUtils.equals(policy.no, "2") && TextUtils.equals(policy.enable, "1"))
                            || (TextUtils.equals(policy.no, "3") && TextUtils.equals(policy.enable, "1"))) {
                        noEnable = false;
                        // When the first enabled policy is "1", its weekDays becomes 1 to 7 unless
                        // it already has exactly seven entries, and policies "2" and "3" are
                        // switched off. If "2" comes first in the list, nothing is changed.
                        if (TextUtils.equals(policy.no, "1") && TextUtils.equals(policy.enable, "1")) {
                            if (policy.weekDays == null || policy.weekDays.size() != 7) {
                                List<Integer> list = new ArrayList<>();
                                list.add(1);
                                list.add(2);
                                list.add(3);
                                list.add(4);
                                list.add(5);
                                list.add(6);
                                list.add(7);
                                policy.weekDays = list;
                            }
                            for (ActionDetectBean.Policy periodPolicy : actionDetectBean.policies) {
                                if (TextUtils.equals(periodPolicy.no, "2")) {
                                    periodPolicy.enable = "0";
                                }
                                if (TextUtils.equals(periodPolicy.no, "3")) {
                                    periodPolicy.enable = "0";
                                }
                            }
                        }
                        break;
                    }
                }
                // Saves go ahead only when some policy is enabled. Otherwise the dialog offers to
                // turn on policy "1", and it saves after the user confirms.
                if (noEnable) {
                    showNoDetectionDialog();
                } else {
                    saveActionDetect();
                }
            }
        } else {
            saveActionDetect();
        }
    }

    private void applyMoveMonitor() {
        actionDetectBean.enable = String.valueOf(moveMonitorBean.enable);
        // parseInt throws on a null or non-numeric susceptiveness, so the returned bean must carry
        // digits such as "3".
        actionDetectBean.susceptiveness = Integer.parseInt(moveMonitorBean.susceptiveness);
        int policyCount = moveMonitorBean.policies.size();
        // Copies field by field by index, so actionDetectBean.policies needs at least as many
        // entries as the returned list, or get(i) throws.
        for (int i = 0; i < policyCount; i++) {
            actionDetectBean.policies.get(i).enable = String.valueOf(moveMonitorBean.policies.get(i).enable);
            actionDetectBean.policies.get(i).endTime = moveMonitorBean.policies.get(i).endTime;
            actionDetectBean.policies.get(i).no = moveMonitorBean.policies.get(i).no;
            actionDetectBean.policies.get(i).startTime = moveMonitorBean.policies.get(i).startTime;
            actionDetectBean.policies.get(i).weekDays = moveMonitorBean.policies.get(i).weekDays;
        }
        refreshViews();
    }

    /**
     * Does nothing until a config has been loaded, which also covers the camera-less case.
     */
    private void openDetectionTime() {
        if (actionDetectBean == null) {
            return;
        }
        if (moveMonitorBean == null) {
            moveMonitorBean = new MoveMonitorBean();
        }
        // parseInt requires enable to be a numeric string; null or other
        // text throws.
        moveMonitorBean.enable = Integer.parseInt(actionDetectBean.enable);
        moveMonitorBean.susceptiveness = String.valueOf(actionDetectBean.susceptiveness);
        // Builds a fresh list of new Policy objects on every open. Each weekDays reference is
        // assigned, not copied, so both beans point at the same list.
        moveMonitorBean.policies = new ArrayList<>();
        int policyCount = actionDetectBean.policies.size();
        for (int i = 0; i < policyCount; i++) {
            Policy policy = new Policy();
            policy.enable = actionDetectBean.policies.get(i).enable;
            policy.endTime = actionDetectBean.policies.get(i).endTime;
            policy.no = actionDetectBean.policies.get(i).no;
            policy.startTime = actionDetectBean.policies.get(i).startTime;
            policy.weekDays = actionDetectBean.policies.get(i).weekDays;
            moveMonitorBean.policies.add(i, policy);
        }
        DetectionTimeActivity.startForResult(this, moveMonitorBean);
    }

    private void saveAndBindOrder() {
        // Runs two calls in a chain: updateCloudStorage first, then bindOrder only if it succeeds.
        // The loading dialog is dismissed on every exit, and this path never sends
        // actionDetectBean.
        progressDialogManager.show("LOADING", this);
        new DeviceApiUnit(this).updateCloudStorage(deviceId, order, 2, new ApiCallback<UpdateBean>() {
            @Override
            public void onFail(int code, String msg) {
                progressDialogManager.dismiss("LOADING", 0);
                ToastUtil.showSnackbar(getRootView(), msg);
            }

            @Override
            public void onSuccess(UpdateBean updateBean) {
                new CloudStorageApi(CloudStorageBatteryActivity.this).bindOrder(order._id, deviceId, new ApiCallback<Object>() {
                    @Override
                    public void onFail(int code, String msg) {
                        progressDialogManager.dismiss("LOADING", 0);
                        ToastUtil.showSnackbar(getRootView(), msg);
                    }

                    @Override
                    public void onSuccess(Object data) {
                        progressDialogManager.dismiss("LOADING", 0);
                        // The bind and refresh events are posted only after both calls succeed,
                        // and before the screen finishes with result 10.
                        EventBus.getDefault().post(new CloudStorageBindEvent(deviceId));
                        EventBus.getDefault().post(new CloudStorageRefreshEvent());
                        Intent intent = new Intent();
                        intent.putExtra("deviceId", deviceId);
                        intent.putExtra("orderId", order._id);
                        setResult(10, intent);
                        finish();
                    }
                });
            }
        });
    }

    private void bindDeviceOnly() {
        // Binds the order without the update call and without posting the EventBus events that
        // saveAndBindOrder posts; it still returns result 10.
        progressDialogManager.show("LOADING", this);
        new CloudStorageApi(this).bindOrder(order._id, deviceId, new ApiCallback<Object>() {
            @Override
            public void onFail(int code, String msg) {
                progressDialogManager.dismiss("LOADING", 0);
                ToastUtil.showSnackbar(getRootView(), msg);
            }

            @Override
            public void onSuccess(Object data) {
                progressDialogManager.dismiss("LOADING", 0);
                Intent intent = new Intent();
                intent.putExtra("deviceId", deviceId);
                intent.putExtra("orderId", order._id);
                setResult(10, intent);
                finish();
            }
        });
    }

    private void saveActionDetect() {
        // Device type 4 first opens a channel and passes the session id it gets in place of
        // deviceId. Other types call setActionDetect directly with deviceId.
        if (camera.deviceType == 4) {
            // type 4 devices are configured over a session; give up after 15 seconds
            progressDialogManager.showDialog("LOADING", this, null, (dialog, which) -> {
                // Only the button value -1 counts here. It shows a failure toast, drops the
                // channel link and closes the screen.
                if (which == -1) {
                    ToastUtil.showShortToastReused(R.string.me_security_set_gesture_fail);
                    MainApplication.getInstance().getCameraChannelHelper().removeLink(deviceId);
                    finish();
                }
            }, 15000);
            MainApplication.getInstance().getCameraChannelHelper().connectWithCallback(deviceId, new LinkInfo.MessageCallback() {
                @Override
                public void onConnectSuccess(String sessionId, int gatewayType) {
                    actionDetectBean.respondMode = 2;
                    if (order != null) {
                        // validTsEnd is divided by 1000L, so 5000 becomes 5. The result is set
                        // together with respondMode 2 just before sending.
                        actionDetectBean.expireAt = order.validTsEnd / 1000L;
                    }
                    deviceApi.setActionDetect(camera.getGatewayUrl(), sessionId, actionDetectBean, new ApiCallback<Object>() {

                        @Override
                        public void onFail(int code, String msg) {
                            progressDialogManager.dismiss("LOADING", 0);
                            // Code -100 finishes without a toast. Every failure returns result 0
                            // with the same extras as a success.
                            if (code != -100) {
                                ToastUtil.showShortToastReused(msg);
                            }
                            Intent intent = new Intent();
                            intent.putExtra("deviceId", deviceId);
                            intent.putExtra("orderId", order != null ? order._id : null);
                            setResult(0, intent);
                            finish();
                        }

                        @Override
                        public void onSuccess(Object data) {
                            progressDialogManager.dismiss("LOADING", 0);
                            // Only now does the edited copy replace the cached camera's config, so
                            // later screens that read the cache see the saved values.
                            camera.actionDetectConfig = actionDetectBean;
                            Intent intent = new Intent();
                            intent.putExtra("deviceId", deviceId);
                            intent.putExtra("orderId", order != null ? order._id : null);
                            setResult(11, intent);
                            finish();
                        }
                    });
                }

                @Override
                public void onConnectFail(String sessionId, int gatewayType) {

                }
            });
        } else {
            // Same request as the session path, except the device id itself is sent in the session
            // argument.
            progressDialogManager.show("LOADING", this);
            actionDetectBean.respondMode = 2;
            if (order != null) {
                actionDetectBean.expireAt = order.validTsEnd / 1000L;
            }
            deviceApi.setActionDetect(camera.getGatewayUrl(), deviceId, actionDetectBean, new ApiCallback<Object>() {
                @Override
                public void onFail(int code, String msg) {
                    progressDialogManager.dismiss("LOADING", 0);
                    if (code != -100) {
                        ToastUtil.showShortToastReused(msg);
                    }
                    Intent intent = new Intent();
                    intent.putExtra("deviceId", deviceId);
                    intent.putExtra("orderId", order != null ? order._id : null);
                    setResult(0, intent);
                    finish();
                }

                @Override
                public void onSuccess(Object data) {
                    progressDialogManager.dismiss("LOADING", 0);
                    camera.actionDetectConfig = actionDetectBean;
                    Intent intent = new Intent();
                    intent.putExtra("deviceId", deviceId);
                    intent.putExtra("orderId", order != null ? order._id : null);
                    setResult(11, intent);
                    finish();
                }
            });
        }
    }

    /**
     * Does nothing while actionDetectBean is null. Otherwise it shows the detail rows only when
     * enable is exactly "1" and hides them for any other value.
     */
    private void refreshViews() {
        if (actionDetectBean != null) {
            if (TextUtils.equals(actionDetectBean.enable, "1")) {
                switchEnable.setChecked(true);
                timeItemLayout.setVisibility(View.VISIBLE);
                sensitivityLayout.setVisibility(View.VISIBLE);
                earlyStopLayout.setVisibility(View.VISIBLE);
                timeLayout.setVisibility(View.VISIBLE);
                recordingLayout.setVisibility(View.VISIBLE);
                intervalLayout.setVisibility(View.VISIBLE);
                tipsView.setVisibility(View.VISIBLE);
                // The card backup row needs a non-null camera that reports a TF card tab.
                if (camera != null && camera.isShowTfCardTab()) {
                    cardBackupLayout.setVisibility(View.VISIBLE);
                } else {
                    cardBackupLayout.setVisibility(View.GONE);
                }
                int level = actionDetectBean.susceptiveness;
                sensitivitySeekBar.setProgress(level - 1);
                // Folds the five stored levels into three labels: 1 and 2 show low, 3 shows
                // normal, 4 and 5 show high. The drag listener uses five separate labels.
                switch (level - 1) {
                    case 0:
                    case 1:
                        sensitivityLevelText.setText(R.string.set_low);
                        break;
                    case 2:
                        sensitivityLevelText.setText(R.string.set_normal);
                        break;
                    case 3:
                    case 4:
                        sensitivityLevelText.setText(R.string.set_high);
                        break;
                }
                int clipLength = actionDetectBean.clipLength;
                String lengthText = clipLength + getResources().getString(R.string.set_s);
                recordingTimeText.setText(lengthText);
                // If the computed progress differs from the current one, the seek-bar listener
                // fires and rewrites the text as progress times 10.
                recordingSeekBar.setProgress(clipLength / 10);
                int retriggerTime = actionDetectBean.retriggerTime;
                showInterval(retriggerTime);
                intervalSeekBar.setProgress(retriggerTime / 30);
                List<ActionDetectBean.Policy> policies = actionDetectBean.policies;
                // The schedule text is set only when a policy "1" exists. When "1" is off, the
                // labels for enabled "2" and "3" are joined, each after a space, and the text is
                // empty if neither is enabled.
                for (ActionDetectBean.Policy policy : policies) {
                    if (TextUtils.equals(policy.no, "1")) {
                        if (TextUtils.equals(policy.enable, "1")) {
                            timeTimeView.setText(getResources().getString(R.string.set_all_day));
                        } else {
                            StringBuilder periodText = new StringBuilder();
                            for (ActionDetectBean.Policy periodPolicy : policies) {
                                if (TextUtils.equals(periodPolicy.no, "2")) {
                                    if (TextUtils.equals(periodPolicy.enable, "1")) {
                                        periodText.append(" ").append(getResources().getString(R.string.set_time_period_1));
                                    }
                                } else if (TextUtils.equals(periodPolicy.no, "3")) {
                                    if (TextUtils.equals(periodPolicy.enable, "1")) {
                                        periodText.append(" ").append(getResources().getString(R.string.set_time_period_2));
                                    }
                                }
                            }
                            timeTimeView.setText(periodText.toString());
                        }
                    }
                }
                earlyStopSwitch.setChecked(actionDetectBean.clipEndMode == 1);
                //是否有卡有卡设置
                if (camera.hasTfCard()) {
                    cardBackupSwitch.setVisibility(View.VISIBLE);
                    tfStatusText.setVisibility(View.GONE);
                    cardBackupSwitch.setEnabled(true);
                    if (actionDetectBean.backupToLocalStor.equals("1")) {
                        cardBackupSwitch.setChecked(true);
                    } else {
                        cardBackupSwitch.setChecked(false);
                    }
                } else {
                    //无卡显示无卡文字
                    cardBackupSwitch.setVisibility(View.GONE);
                    tfStatusText.setVisibility(View.VISIBLE);
                    tfStatusText.setText(R.string.set_tfcard_no);
                }
            } else {
                // Hides every detail row, including the card backup row whatever the card state
                // is.
                switchEnable.setChecked(false);
                timeItemLayout.setVisibility(View.GONE);
                sensitivityLayout.setVisibility(View.GONE);
                timeLayout.setVisibility(View.GONE);
                recordingLayout.setVisibility(View.GONE);
                intervalLayout.setVisibility(View.GONE);
                tipsView.setVisibility(View.GONE);
                cardBackupLayout.setVisibility(View.GONE);
                earlyStopLayout.setVisibility(View.GONE);
            }
        }
    }

    private void showNoDetectionDialog() {
        if (dialog == null) {
            dialog = new BottomCommonDialog(this);
            dialog.setHint(getResources().getString(R.string.set_no_detection_time));
            dialog.setConfirmBackground(R.drawable.shape_blue_fill);
            dialog.setCancelBackground(R.drawable.shape_blue_stroke);
            // Confirming turns on policy "1" with all seven weekdays and then saves. The loop
            // reads the actionDetectBean field at click time, not at creation, so a replaced bean
            // is still honored.
            dialog.setListener(() -> {
                for (ActionDetectBean.Policy policy : actionDetectBean.policies) {
                    if (TextUtils.equals(policy.no, "1")) {
                        policy.enable = "1";
                        List<Integer> list = new ArrayList<>();
                        list.add(1);
                        list.add(2);
                        list.add(3);
                        list.add(4);
                        list.add(5);
                        list.add(6);
                        list.add(7);
                        policy.weekDays = list;
                        break;
                    }
                }
                saveActionDetect();
            });
        }
        dialog.show();
    }
}
