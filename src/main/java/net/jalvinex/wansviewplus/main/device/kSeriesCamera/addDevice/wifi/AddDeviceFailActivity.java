/*
 * Failure screen of the wifi add-device flow. It shows a type-specific failure picture and offers
 * two ways out: a diagnosis screen, or a restart of the pairing flow at a step chosen by type.
 * deviceId, isBind and type come from the launching intent and are passed back unchanged when
 * reconnecting.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.wifi;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.AddDeviceModeActivity;
import net.jalvinex.wansviewplus.main.test.DiagnosedActivity;

public class AddDeviceFailActivity extends BaseTittleActivity {
    private String deviceId;
    private int type;
    private boolean isBind;
    private Button knowButton;
    private Button reconnectButton;
    private ImageView failImage;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_device_fail;
    }

    @Override
    protected boolean hasTittle() {
        return true;
    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            deviceId = getIntent().getStringExtra("deviceId");
            isBind = getIntent().getBooleanExtra("isBind", false);
            // The scan screen's onBindSuccess starts this activity without a "type" extra. In that
            // case type is 3, the K image is shown, and reconnect goes to the camera setting
            // screen.
            type = getIntent().getIntExtra("type", 3);
            if (type == 1) {
                failImage.setImageResource(R.mipmap.ic_pair_failure_q);
            } else if (type == 3) {
                failImage.setImageResource(R.mipmap.ic_pair_failure_k);
            } else if (type == 4) {
                failImage.setImageResource(R.mipmap.ic_pair_failure_w);
            } else if (type == 42) {
                failImage.setImageResource(R.mipmap.ic_pair_failure_w9);
            } else if (type == 5) {
                failImage.setImageResource(R.mipmap.ic_pair_failure_b);
            }
        }
    }

    @Override
    protected void initListener() {
        knowButton.setOnClickListener(this);
        reconnectButton.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        getToolbar().setTittle(getResources().getString(R.string.add_bind_fail_nav));
        getToolbar().setLeftImg(R.mipmap.ic_back);
        knowButton = (Button) findViewById(R.id.btn_know);
        reconnectButton = (Button) findViewById(R.id.btn_reconnect);
        failImage = (ImageView) findViewById(R.id.iv_fail);

    }

    @Override
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.btn_know:
                // The diagnosis screen is always opened with the fixed argument 4, whatever the
                // type.
                DiagnosedActivity.start(this, 4);
                break;
            case R.id.btn_reconnect:
                // Types 2, 3 and 5 restart at the camera setting step, and types 1 and 4 restart
                // at mode selection. Any other type, such as 42, starts nothing but still finishes
                // this screen.
                if (type == 3 || type == 2 || type == 5) {
                    AddDeviceCameraSettingActivity.start(this, deviceId, type, isBind);
                } else if (type == 1 || type == 4) {
                    AddDeviceModeActivity.launch(this, deviceId, type, isBind);
                }
                // This runs for every type, so the failure screen is never left on the back stack
                // after a reconnect.
                finish();
                break;
            default:
                break;
        }
    }


}
