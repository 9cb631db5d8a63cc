package net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.wifi;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.databinding.ActivityAddDeviceWaitingBinding;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.AddDeviceAlreadyActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.AddDeviceSuccessActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.AddDeviceWaitingHelper;
import net.jalvinex.wansviewplus.support.core.bean.BindStatusBean;

/**
 * Waits, after the camera got its Wi-Fi settings (QR, sound or soft-AP), until it is bound and
 * online. With isBind the bind token is polled first (check-bind), which gives the device id;
 * then the device's gateway is looked up and its online status polled (AddDeviceWaitingHelper).
 * After three minutes the fail screen opens.
 */
public class AddDeviceWifiWaitingActivity extends BaseTittleActivity implements AddDeviceWaitingHelper.Listener {

    private static final long POLL_DELAY = 5000L;
    private static final long WAIT_TIME = 3 * 60 * 1000L;

    private AddDeviceWaitingHelper waitingHelper;
    private String deviceId;
    private String token;
    private int type;
    private boolean isBind;

    public static void start(Context context, String deviceId, String token, int type, boolean isBind) {
        Intent intent = new Intent(context, AddDeviceWifiWaitingActivity.class);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("token", token);
        intent.putExtra("type", type);
        intent.putExtra("isBind", isBind);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_device_waiting;
    }

    @Override
    protected boolean hasTittle() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        waitingHelper = new AddDeviceWaitingHelper(this, ActivityAddDeviceWaitingBinding.bind(getContentView()), this);
        getToolbar().setTittle(R.string.add_wireless_connecting_nav);
    }

    @Override
    protected void initData() {
        super.initData();
        if (getIntent() != null) {
            deviceId = getIntent().getStringExtra("deviceId");
            token = getIntent().getStringExtra("token");
            type = getIntent().getIntExtra("type", 3);
            isBind = getIntent().getBooleanExtra("isBind", false);
        }
        waitingHelper.startCountDown(WAIT_TIME);
        if (isBind && !TextUtils.isEmpty(token)) {
            waitingHelper.pollBind(token, null, POLL_DELAY);
        } else {
            waitingHelper.pollOnline(deviceId, null, POLL_DELAY);
        }
    }

    @Override
    public void onAlreadyBound(BindStatusBean.AccountInfo oriAccount) {
        if (oriAccount == null) {
            startActivity(new Intent(this, AddDeviceAlreadyActivity.class));
        } else {
            AddDeviceAlreadyActivity.launch(this, oriAccount, type);
        }
        finish();
    }

    @Override
    public void onOnline(String deviceId) {
        AddDeviceSuccessActivity.start(this, deviceId, isBind, type);
        finish();
    }

    @Override
    public void onTimeout() {
        Intent intent = new Intent(this, AddDeviceFailActivity.class);
        intent.putExtra("isBind", isBind);
        intent.putExtra("type", type);
        intent.putExtra("deviceId", waitingHelper.getDeviceId() != null ? waitingHelper.getDeviceId() : deviceId);
        startActivity(intent);
        finish();
    }

    /** Back is ignored while waiting; the screen closes through the success or fail screen. */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onDestroy() {
        if (waitingHelper != null) {
            waitingHelper.finish();
        }
        super.onDestroy();
    }
}
