package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.cloudStorage;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.SwitchCompat;

import java.util.ArrayList;
import java.util.List;

import net.jalvinex.network2.model.bean.CloudStorBean;
import net.jalvinex.network2.model.bean.Policy;
import net.jalvinex.network2.model.bean.UpdateBean;
import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.common.event.CloudStorageRefreshEvent;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.homeAlert.DetectionTimeActivity;
import net.jalvinex.wansviewplus.support.core.api.ApiCallback;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan.CloudStorageOrderBean;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Cloud recording of a (mains-powered) camera under a plan: on/off and its schedule, kept in a
 * copy of the camera's cloud-storage config and sent when leaving (result 11); "remove" takes the
 * device off the plan (result 10). Both results carry deviceId and orderId.
 * Battery cameras use CloudStorageBatteryActivity.
 */
public class CloudStorageActivity extends BaseTittleActivity {
    private static final String LOADING = "LOADING";

    private SwitchCompat storageSwitch;
    private TextView timeText;
    private String deviceId;
    private Camera camera;
    private CloudStorageOrderBean.CloudStorageOrder order;
    private CloudStorBean config;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cloud_storage;
    }

    @Override
    protected boolean hasTittle() {
        return true;
    }

    @Override
    protected void initView() {
        getToolbar().setTittle(getResources().getString(R.string.cloud_storage_setting_nav));
        getToolbar().setLeftImg(R.mipmap.ic_back);
        storageSwitch = (SwitchCompat) findViewById(R.id.item_storage_switch);
        timeText = (TextView) findViewById(R.id.item_time_time);
        findViewById(R.id.item_recording).setVisibility(View.GONE);
        findViewById(R.id.rl_seekbar).setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        deviceId = getIntent().getStringExtra("deviceId");
        order = (CloudStorageOrderBean.CloudStorageOrder) getIntent().getSerializableExtra("CloudStorageOrder");
        camera = MainApplication.getInstance().getDeviceCache().get(deviceId);
        ((TextView) findViewById(R.id.tv_cloud_type)).setText(order == null ? "" : order.subject);
        config = new CloudStorBean();
        if (camera != null && camera.cloudStorConfig != null) {
            config.enable = camera.cloudStorConfig.enable;
            config.policies = camera.cloudStorConfig.policies == null ? null : new ArrayList<>(camera.cloudStorConfig.policies);
        }
        // A device no longer cached can only be taken off the plan.
        storageSwitch.setEnabled(camera != null);
        findViewById(R.id.item_time).setVisibility(camera == null ? View.GONE : View.VISIBLE);
        refresh();
    }

    @Override
    protected void initListener() {
        findViewById(R.id.item_time).setOnClickListener(this);
        findViewById(R.id.item_remove).setOnClickListener(this);
        storageSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            config.enable = isChecked ? "1" : "0";
            refresh();
        });
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                save();
            }
        });
    }

    private void refresh() {
        boolean on = TextUtils.equals(config.enable, "1");
        storageSwitch.setChecked(on);
        findViewById(R.id.item_time).setEnabled(on);
        StringBuilder text = new StringBuilder();
        if (config.policies != null) {
            for (Policy policy : config.policies) {
                if ("1".equals(String.valueOf(policy.enable))) {
                    if (TextUtils.equals(policy.no, "1")) {
                        text.setLength(0);
                        text.append(getString(R.string.set_all_day));
                        break;
                    }
                    text.append(text.length() > 0 ? ", " : "").append(policy.startTime).append('-').append(policy.endTime);
                }
            }
        }
        timeText.setText(text);
    }

    @Override
    public void onClickView(View v) {
        if (v.getId() == R.id.item_time) {
            DetectionTimeActivity.start(this, config.policies);
        } else if (v.getId() == R.id.item_remove) {
            removeFromPlan();
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0 && resultCode == RESULT_OK && data != null) {
            config.policies = (List<Policy>) data.getSerializableExtra("policies");
            refresh();
        }
    }

    private Intent result() {
        Intent intent = new Intent();
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("orderId", order == null ? null : order._id);
        return intent;
    }

    /** Sends the edited config; the cached camera takes it only once the device accepts it. */
    private void save() {
        if (camera == null) {
            finish();
            return;
        }
        progressDialogManager.show(LOADING, this);
        new DeviceApiUnit(this).setCloudStorConfig(camera.getGatewayUrl(), deviceId, config, new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                progressDialogManager.dismiss(LOADING, 1);
                camera.cloudStorConfig = config;
                setResult(11, result());
                finish();
            }

            @Override
            public void onFail(int code, String msg) {
                progressDialogManager.dismiss(LOADING, 0);
                ToastUtil.showShortToastReused(msg);
                setResult(0, result());
                finish();
            }
        });
    }

    private void removeFromPlan() {
        if (order == null) {
            return;
        }
        progressDialogManager.show(LOADING, this);
        new DeviceApiUnit(this).updateCloudStorage(deviceId, order, 2, new ApiCallback<UpdateBean>() {
            @Override
            public void onSuccess(UpdateBean bean) {
                progressDialogManager.dismiss(LOADING, 1);
                EventBus.getDefault().post(new CloudStorageRefreshEvent());
                setResult(10, result());
                finish();
            }

            @Override
            public void onFail(int code, String msg) {
                progressDialogManager.dismiss(LOADING, 0);
                ToastUtil.showSnackbar(getRootView(), msg);
            }
        });
    }

    @Override
    protected int setBackgroundColor() {
        return getResources().getColor(R.color.blue_light);
    }
}
