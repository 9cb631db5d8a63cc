/*
 * Instruction screen that asks the user to power on a battery or doorbell device before pairing;
 * the picture and texts are chosen from the pair type in the launch intent. For types 5 and 17 the
 * flash button moves on to a Wi-Fi setup screen. For any other type it opens a selection screen
 * that depends on whether a cached device has deviceType 8. The not-flashing link opens the
 * troubleshooting screen with the same type, and launch writes the three extras that initData
 * reads back.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.util.ImageLoader;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.device.GSeriesGateway.addDevice.AddGSelectActivity;
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.addDevice.AddBCameraActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.wifi.AddDeviceCameraSettingActivity;
import net.jalvinex.wansviewplus.support.core.device.Camera;

public class AddBatteryPowerActivity extends BaseTittleActivity {

    private TextView noFlashText, oneText, threeText;
    private Button flashButton;
    private ImageView cameraImage;
    private String deviceId;
    /**
     * Passed on unchanged to the Wi-Fi setup screen; read from the isBind extra and false when
     * that extra is absent.
     */
    private boolean bindMode;
    /**
     * Read from the type extra, with 5 as the default when the extra is missing.
     */
    private int pairType;

    @Override
    protected void initData() {
        if (getIntent() != null) {
            bindMode = getIntent().getBooleanExtra("isBind", false);
            deviceId = getIntent().getStringExtra("deviceId");
            pairType = getIntent().getIntExtra("type", 5);
            if (pairType == 5) {
                cameraImage.setImageResource(R.mipmap.ic_pair_power_on_b);
            } else if (pairType == 51) {
                cameraImage.setImageResource(R.mipmap.ic_pair_power_on_b3);
            } else if (pairType == 22) {
                oneText.setText(R.string.add_start_doorbell);
                threeText.setText(R.string.add_start_doorbell_detial_tips);
                ImageLoader.getInstance().loadResourceInActivity(this, R.drawable.ic_pair_power_on_d1, cameraImage);
            }
        }
    }

    @Override
    protected void initListener() {
        flashButton.setOnClickListener(this);
        noFlashText.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        getToolbar().setTittle(getResources().getString(R.string.add_camera_setting_nav));
        getToolbar().setLeftImg(R.mipmap.ic_back);
        flashButton = findViewById(R.id.btn_flash);
        noFlashText = findViewById(R.id.tv_no_flash);
        oneText = findViewById(R.id.tv_one);
        threeText = findViewById(R.id.tv_three);
        cameraImage = findViewById(R.id.iv_camera);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_battery_light;
    }

    @Override
    public void onClickView(View clickView) {
        switch (clickView.getId()) {
            case R.id.rl_left:
                finish();
                break;
            case R.id.btn_flash:
                // Type 17 gets no picture of its own in initData but still takes the Wi-Fi route;
                // types such as 51 or 22 go to navigateToAddDevice instead.
                if (pairType == 5 || pairType == 17) {
                    AddDeviceCameraSettingActivity.start(this, deviceId, pairType, bindMode);
                } else {
                    navigateToAddDevice(pairType);
                }
                break;
            case R.id.tv_no_flash:
                AddDeviceNotFlashActivity.start(this, pairType);
                break;
            default:
                break;
        }
    }

    private void navigateToAddDevice(int pairType) {
        // Iterates over a copy of the cached device collection rather than the cache itself, and
        // stops at the first device whose deviceType is 8.
        List<Camera> cameras = new ArrayList<>(MainApplication.getInstance().getDeviceCache().getAllDevices());
        boolean hasGateway = false;
        for (Camera camera : cameras) {
            if (camera.deviceType == 8) {
                hasGateway = true;
                break;
            }
        }
        if (hasGateway) {
            AddGSelectActivity.start(this, pairType);
        } else {
            // No device id is passed from this screen, so an empty id and false are handed on
            // together with the pair type.
            AddBCameraActivity.start(this, "", false, pairType);
        }
    }

    @Override
    protected boolean hasTittle() {
        return true;
    }

    /**
     * Writes the deviceId, type and isBind extras under the keys that initData reads.
     */
    public static void launch(Context context, String deviceId, int type, boolean bindMode) {
        Intent intent = new Intent(context, AddBatteryPowerActivity.class);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("type", type);
        intent.putExtra("isBind", bindMode);
        context.startActivity(intent);
    }

}
