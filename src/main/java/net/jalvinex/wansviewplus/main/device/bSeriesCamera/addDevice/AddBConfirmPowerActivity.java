/*
 * Shows one step of adding a device, where the user confirms the device is powered, and routes the
 * user on by device type. start packs deviceId, type and isBind into the intent, and initData
 * reads them back to pick the picture and texts. The two click handlers set up in initView choose
 * the next page. gotoNextStep scans the shared device cache for a gateway and picks between the
 * gateway selection page and the direct add page.
 */
package net.jalvinex.wansviewplus.main.device.bSeriesCamera.addDevice;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.device.GSeriesGateway.addDevice.AddGSelectActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.AddBatteryPowerActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.AddDeviceCameraPairActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.wifi.AddDeviceCameraSettingActivity;
import net.jalvinex.wansviewplus.support.core.device.Camera;

public class AddBConfirmPowerActivity extends BaseTittleActivity {

    private int type;
    private boolean isBind;
    private String deviceId;

    /**
     * The extra keys "deviceId", "type" and "isBind" must match the ones initData reads.
     */
    public static void start(Context context, String deviceId, int type, boolean isBind) {
        Intent intent = new Intent(context, AddBConfirmPowerActivity.class);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("type", type);
        intent.putExtra("isBind", isBind);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_b_confirm_power;
    }

    @Override
    protected boolean hasTittle() {
        return true;
    }

    @Override
    protected void initData() {
        super.initData();
        // Missing extras give type 22 and isBind true, so a bare launch is shown and routed like
        // type 22.
        deviceId = getIntent().getStringExtra("deviceId");
        type = getIntent().getIntExtra("type", 22);
        isBind = getIntent().getBooleanExtra("isBind", true);

        ImageView ivPowerIcon = findViewById(R.id.imageView4);
        TextView tvTitle = findViewById(R.id.textView4);
        TextView tvTips = findViewById(R.id.textView5);

        // Types 17 and 5 share the camera power texts and differ only in picture; type 22 and
        // every other value get the same doorbell picture and texts.
        if (type == 17) {
            ivPowerIcon.setImageResource(R.mipmap.ic_pair_not_flashing_b3);
            tvTitle.setText(getResources().getString(R.string.add_confirm_camera_power_on));
            tvTips.setText(getString(R.string.add_confirm_camera_power_on_detail));
        } else if (type == 5) {
            ivPowerIcon.setImageResource(R.mipmap.ic_pair_confirm_b);
            tvTitle.setText(getResources().getString(R.string.add_confirm_camera_power_on));
            tvTips.setText(getString(R.string.add_confirm_camera_power_on_detail));
        } else if (type == 22) {
            ivPowerIcon.setImageResource(R.mipmap.ic_pair_confirm_d1);
            tvTitle.setText(getResources().getString(R.string.add_confirm_doorbell_power));
            tvTips.setText(getString(R.string.add_confirm_doorbell_power_tips));
        } else {
            ivPowerIcon.setImageResource(R.mipmap.ic_pair_confirm_d1);
            tvTitle.setText(getResources().getString(R.string.add_confirm_doorbell_power));
            tvTips.setText(getString(R.string.add_confirm_doorbell_power_tips));
        }
    }

    @Override
    protected void initView() {
        super.initView();
        getToolbar().setTittle(R.string.add_confirm_starting);
        getToolbar().setLeftImg(R.mipmap.ic_back);

        Button btn = findViewById(R.id.btn_add_has_powered);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            // Type 5 goes to the Wi-Fi setting page with isBind forced to true, and type 17 goes
            // to the pairing page with the stored isBind. Every other type, 22 included, goes
            // through gotoNextStep.
            if (type == 5) {
                AddDeviceCameraSettingActivity.start(AddBConfirmPowerActivity.this, deviceId, type, true);
            } else if (type == 17) {
                AddDeviceCameraPairActivity.launch(AddBConfirmPowerActivity.this, deviceId, type, isBind);
            } else {
                gotoNextStep(type);
            }
            }
        });

        TextView tvNoPower = findViewById(R.id.tv_not_powered);
        tvNoPower.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 17 goes to the Wi-Fi setting page and every other type to the battery power
                // page; both pass isBind as true whatever the intent carried.
                if (type == 17) {
                    AddDeviceCameraSettingActivity.start(AddBConfirmPowerActivity.this, deviceId, type, true);
                } else {
                    AddBatteryPowerActivity.launch(AddBConfirmPowerActivity.this, deviceId, type, true);
                }
            }
        });
    }

    private void gotoNextStep(int type){
        // The next page depends on whether a gateway (device type 8) is already among the devices
        boolean exitGateway = false;
        // The cache's devices are copied into a new list before the loop, and the scan stops at
        // the first match.
        List<Camera> listCamera = new ArrayList<>(MainApplication.getInstance().getDeviceCache().getAllDevices());
        for (Camera camera : listCamera) {
            if (camera.deviceType == 8) {
                exitGateway = true;
                break;
            }
        }

        // AddGSelectActivity gets only the type; AddBCameraActivity gets an empty id and false in
        // place of deviceId and isBind, so neither value is carried on from this route.
        if (exitGateway) {
            AddGSelectActivity.start(AddBConfirmPowerActivity.this, type);
        } else {
            AddBCameraActivity.start(AddBConfirmPowerActivity.this, "", false, type);
        }
    }
}
