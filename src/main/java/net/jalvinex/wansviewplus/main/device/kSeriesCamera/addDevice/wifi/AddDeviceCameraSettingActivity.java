/*
 * Screen in the wifi add-device flow that shows a power-on illustration and tips chosen by the
 * integer type extra, then passes deviceId, type and isBind on. The main button goes to the wifi
 * setting screen, and the "no flash" link goes to the not-flash help screen. initData writes into
 * views that initView looks up, so those views must be bound before initData runs.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.wifi;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.AddDeviceNotFlashActivity;

public class AddDeviceCameraSettingActivity extends BaseTittleActivity {
    private int type;
    private String deviceId;
    private boolean isBind;
    private Button flashButton;
    private TextView noFlashText;
    private TextView tipOneText;
    private TextView tipThreeText;
    private ImageView cameraImage;

    /**
     * Packs the three values under the keys "deviceId", "type" and "isBind", which initData reads
     * back. The keys must stay identical on both sides.
     */
    public static void start(Context context, final String deviceId, final int type, boolean isBind) {
        Intent intent = new Intent(context, AddDeviceCameraSettingActivity.class);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("type", type);
        intent.putExtra("isBind", isBind);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_device_camera_setting;
    }

    @Override
    protected boolean hasTittle() {
        return true;
    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            isBind = getIntent().getBooleanExtra("isBind", false);
            deviceId = getIntent().getStringExtra("deviceId");
            // A missing type becomes 3. Any type without a branch below (for example 2, 41 or 44)
            // keeps the image and texts from the layout.
            type = getIntent().getIntExtra("type", 3);
            if (type == 1) {
                cameraImage.setImageResource(R.mipmap.ic_pair_power_on_q);
            } else if (type == 3) {
                cameraImage.setImageResource(R.mipmap.ic_pair_power_on_k);
            } else if (type == 4) {
                cameraImage.setImageResource(R.mipmap.ic_pair_power_on_w);
                // Type 4 also replaces the first tip text.
                tipOneText.setText(R.string.add_check_flash_other_tips);
            } else if (type == 42) {
                cameraImage.setImageResource(R.mipmap.ic_pair_power_on_w9);
            } else if (type == 5) {
                // Type 5 changes the image, the first and third tips, and the button label to the
                // common "next" text.
                cameraImage.setImageResource(R.mipmap.ic_pair_enter_b);
                tipOneText.setText(R.string.add_camera_enter_pair);
                tipThreeText.setText(R.string.add_press_until_led_flash);
                flashButton.setText(R.string.common_next);
            }
        }
    }

    @Override
    protected void initListener() {
        // The activity itself is the listener, so both clicks arrive in onClickView.
        flashButton.setOnClickListener(this);
        noFlashText.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        getToolbar().setTittle(getResources().getString(R.string.add_camera_setting_nav));
        getToolbar().setLeftImg(R.mipmap.ic_back);
        flashButton = (Button) findViewById(R.id.btn_flash);
        noFlashText = (TextView) findViewById(R.id.tv_no_flash);
        tipOneText = (TextView) findViewById(R.id.tv_one);
        tipThreeText = (TextView) findViewById(R.id.tv_three);
        cameraImage = (ImageView) findViewById(R.id.iv_camera);
    }

    @Override
    public void onClickView(View view) {
        switch (view.getId()) {
            // rl_left is not looked up in initView. Its click just closes this screen.
            case R.id.rl_left:
                finish();
                break;
            case R.id.btn_flash:
                // type 41 continues with the type 4 wifi setup
                if (type == 41) {
                    // The field itself is overwritten, so a later click on either control also
                    // sends 4.
                    type = 4;
                }
                AddDeviceWifiSettingActivity.start(this, deviceId, type, isBind);
                break;
            case R.id.tv_no_flash:
                // The not-flash screen receives only the type, not deviceId or isBind.
                AddDeviceNotFlashActivity.start(this, type);
                break;
        }
    }

}
