package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.homeAlert;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import java.util.ArrayList;

import net.jalvinex.network2.model.bean.Policy;
import net.jalvinex.network2.repository.NetworkRepositories;
import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.cloudStorage.CloudAiIdentificationActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.cloudStorage.CloudStorageActivity;
import net.jalvinex.wansviewplus.support.core.api.ApiCallback;
import net.jalvinex.wansviewplus.support.core.bean.MoveMonitorBean;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.util.ToastUtil;

/**
 * Alert settings of a camera: motion alert on/off, alert pictures, detection schedule, what is
 * attached to an alert, cloud recording of alerts and AI identification. Every change is sent to
 * the device at once and kept in the cached camera once it succeeds.
 */
public class DeviceSettingAlertActivity extends BaseTittleActivity {
    private static final String LOADING = "LOADING";
    private static final int REQUEST_TIME = 0;
    private static final int REQUEST_ATTACHMENT = 0x01;

    private SwitchCompat detectionSwitch, richSwitch;
    private TextView timeText;
    private String deviceId;
    private Camera camera;
    private MoveMonitorBean monitor;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_setting_alert;
    }

    @Override
    protected boolean hasTittle() {
        return true;
    }

    @Override
    protected void initView() {
        getToolbar().setLeftImg(R.mipmap.ic_back);
        getToolbar().setTittle(R.string.set_alert_setting);
        detectionSwitch = (SwitchCompat) findViewById(R.id.itemDetection_switch);
        richSwitch = (SwitchCompat) findViewById(R.id.item_rich_switch);
        timeText = (TextView) findViewById(R.id.itemTime_time);
    }

    @Override
    protected void initData() {
        deviceId = getIntent().getStringExtra("deviceId");
        camera = MainApplication.getInstance().getDeviceCache().get(deviceId);
        if (TextUtils.isEmpty(deviceId) || camera == null || camera.moveMonitorConfig == null) {
            ToastUtil.showShortToastReused(R.string.common_error);
            finish();
            return;
        }
        monitor = camera.moveMonitorConfig;
        findViewById(R.id.ll_ai_group).setVisibility(camera.isCloudInService() ? View.VISIBLE : View.GONE);
        refresh();
    }

    @Override
    protected void initListener() {
        findViewById(R.id.itemDetection).setOnClickListener(this);
        findViewById(R.id.itemTime).setOnClickListener(this);
        findViewById(R.id.itemStorage).setOnClickListener(this);
        findViewById(R.id.tvi_attachment_alert).setOnClickListener(this);
        findViewById(R.id.ll_ai_group).setOnClickListener(this);
        detectionSwitch.setOnClickListener(this);
        richSwitch.setOnClickListener(this);
    }

    private void refresh() {
        boolean on = monitor.enable == 1;
        detectionSwitch.setChecked(on);
        richSwitch.setChecked(TextUtils.equals(monitor.genAlarmThumb, "1"));
        findViewById(R.id.itemTime).setEnabled(on);
        findViewById(R.id.tvi_attachment_alert).setEnabled(on);
        timeText.setText(scheduleText());
    }

    /** "All day" when policy 1 is on, else the enabled periods. */
    private String scheduleText() {
        StringBuilder text = new StringBuilder();
        if (monitor.policies != null) {
            for (Policy policy : monitor.policies) {
                if (!"1".equals(String.valueOf(policy.enable))) {
                    continue;
                }
                if (TextUtils.equals(policy.no, "1")) {
                    return getString(R.string.set_all_day);
                }
                if (text.length() > 0) {
                    text.append(", ");
                }
                text.append(policy.startTime).append('-').append(policy.endTime);
            }
        }
        return text.toString();
    }

    @Override
    public void onClickView(View v) {
        int id = v.getId();
        if (id == R.id.itemDetection) {
            MotionDetectionActivity.Companion.launch(this, deviceId);
        } else if (id == R.id.itemDetection_switch) {
            MoveMonitorBean edited = copy();
            edited.enable = detectionSwitch.isChecked() ? 1 : 0;
            save(edited);
        } else if (id == R.id.item_rich_switch) {
            MoveMonitorBean edited = copy();
            edited.genAlarmThumb = richSwitch.isChecked() ? "1" : "0";
            save(edited);
        } else if (id == R.id.itemTime) {
            DetectionTimeActivity.startForResult(this, copy());
        } else if (id == R.id.tvi_attachment_alert) {
            AttachmentAlertActivity.Companion.start(this, deviceId, copy());
        } else if (id == R.id.itemStorage) {
            Intent intent = new Intent(this, CloudStorageActivity.class);
            intent.putExtra("deviceId", deviceId);
            startActivity(intent);
        } else if (id == R.id.ll_ai_group) {
            CloudAiIdentificationActivity.Companion.start(this, deviceId);
        }
    }

    private MoveMonitorBean copy() {
        MoveMonitorBean bean = new MoveMonitorBean();
        bean.enable = monitor.enable;
        bean.susceptiveness = monitor.susceptiveness;
        bean.respondMediaType = monitor.respondMediaType;
        bean.genAlarmThumb = monitor.genAlarmThumb;
        bean.policies = monitor.policies == null ? new ArrayList<>() : new ArrayList<>(monitor.policies);
        return bean;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode == REQUEST_TIME || requestCode == REQUEST_ATTACHMENT) && resultCode == RESULT_OK && data != null) {
            MoveMonitorBean edited = (MoveMonitorBean) data.getSerializableExtra("MoveMonitorBean");
            if (edited != null) {
                save(edited);
            }
        }
    }

    /** Sends the edited config; on failure the switches go back to the cached one. */
    private void save(final MoveMonitorBean edited) {
        progressDialogManager.show(LOADING, this);
        NetworkRepositories.INSTANCE.getDevice().setMoveDetection(camera.getGatewayUrl(), deviceId, edited)
                .enqueue(new ApiCallback<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                        progressDialogManager.dismiss(LOADING, 1);
                        monitor = edited;
                        camera.moveMonitorConfig = edited;
                        refresh();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        progressDialogManager.dismiss(LOADING, 0);
                        refresh();
                        ToastUtil.showSnackbar(getContentView(), msg);
                    }
                });
    }

    @Override
    protected int setBackgroundColor() {
        return getResources().getColor(R.color.blue_light);
    }

    public static void start(Context context, String deviceId) {
        Intent intent = new Intent(context, DeviceSettingAlertActivity.class);
        intent.putExtra("deviceId", deviceId);
        context.startActivity(intent);
    }
}
