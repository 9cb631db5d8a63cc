/*
 * Instruction screen for Wi-Fi cameras that asks the user to power on the device and check that
 * its light flashes before Wi-Fi setup. The type in the launch intent decides which picture is
 * loaded and, for some types, which step texts are shown. The flash button goes to the Wi-Fi
 * setting screen with the received device id, type and bind flag. The not-flashing link opens the
 * troubleshooting screen for the same type.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice;

import android.content.Context;
import android.content.Intent;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.util.ImageLoader;
import net.jalvinex.wansviewplus.util.SpanUtil;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.wifi.AddDeviceWifiSettingActivity;

public class AddDeviceCameraPairActivity extends BaseTittleActivity {

    private TextView noFlashText, oneText, threeText;
    private Button flashButton;
    private ImageView cameraImage;
    private String deviceId;
    private boolean bindMode;
    private int pairType;

    @Override
    protected void initData() {
        // Calls the base initData first and then reads the extras, so the views from initView must
        // already be found. Type defaults to 6 when missing, and types not listed below keep the
        // layout's picture.
        super.initData();
        if (getIntent() != null) {
            bindMode = getIntent().getBooleanExtra("isBind", false);
            deviceId = getIntent().getStringExtra("deviceId");
            pairType = getIntent().getIntExtra("type", 6);
            if (pairType == 6) {
                ImageLoader.getInstance().loadResourceInActivity(this, R.drawable.ic_pair_power_k, cameraImage);
            } else if (pairType == 8) {
                ImageLoader.getInstance().loadResourceInActivity(this, R.drawable.ic_pair_power_wifi_q, cameraImage);
            } else if (pairType == 9) {
                ImageLoader.getInstance().loadResourceInActivity(this, R.drawable.ic_pair_power_wifi_q5, cameraImage);
            } else if (pairType == 7) {
                ImageLoader.getInstance().loadResourceInActivity(this, R.drawable.ic_pair_power_wifi_k5, cameraImage);
            } else if (pairType == 11) {
                // Types 11, 12 and 18 share this replacement first step and differ only in their
                // picture.
                oneText.setText(R.string.add_check_flash_other_tips);
                ImageLoader.getInstance().loadResourceInActivity(this, R.drawable.ic_pair_power_wifi_w4, cameraImage);
            } else if (pairType == 12) {
                oneText.setText(R.string.add_check_flash_other_tips);
                ImageLoader.getInstance().loadResourceInActivity(this, R.drawable.ic_pair_power_wifi_w5, cameraImage);
            }else if (pairType == 18) {
                oneText.setText(R.string.add_check_flash_other_tips);
                ImageLoader.getInstance().loadResourceInActivity(this, R.drawable.ic_pair_power_wifi_w6, cameraImage);
            } else if (pairType == 10) {
                ImageLoader.getInstance().loadResourceInActivity(this, R.drawable.ic_pair_power_wifi_q6, cameraImage);
            } else if (pairType == 13) {
                ImageLoader.getInstance().loadResourceInActivity(this, R.drawable.ic_pair_power_wifi_w9, cameraImage);
            } else if (pairType == 17) {
                ImageLoader.getInstance().loadResourceInActivity(this, R.drawable.ic_pair_wifi_b3, cameraImage);
                // Type 17 gets its own first step and a third step in which the phrase from
                // add_red_blue_LEDs is passed, with the gray_first color, to
                // SpanUtil.buildColorSpan along with the full tip.
                oneText.setText(R.string.add_single_battery_pair);
                String singleBatteryTips = getResources().getString(R.string.add_single_battery_pair_tips);
                String match = getResources().getString(R.string.add_red_blue_LEDs);
                threeText.setMovementMethod(LinkMovementMethod.getInstance());
                threeText.setText(SpanUtil.buildColorSpan(singleBatteryTips, match, getResources().getColor(R.color.gray_first)));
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
        return R.layout.activity_add_device_camera_setting;
    }

    @Override
    public void onClickView(View clickView) {
        switch (clickView.getId()) {
            case R.id.rl_left:
                finish();
                break;
            case R.id.btn_flash:
                // Every type goes to the same Wi-Fi setting screen; no type is routed elsewhere
                // here.
                AddDeviceWifiSettingActivity.start(this, deviceId, pairType, bindMode);
                break;
            case R.id.tv_no_flash:
                AddDeviceNotFlashActivity.start(this, pairType);
                break;
            default:
                break;
        }
    }

    @Override
    protected boolean hasTittle() {
        return true;
    }

    /**
     * Writes the deviceId, type and isBind extras that initData reads back.
     */
    public static void launch(Context context, String deviceId, int type, boolean bindMode) {
        Intent intent = new Intent(context, AddDeviceCameraPairActivity.class);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("type", type);
        intent.putExtra("isBind", bindMode);
        context.startActivity(intent);
    }
}
