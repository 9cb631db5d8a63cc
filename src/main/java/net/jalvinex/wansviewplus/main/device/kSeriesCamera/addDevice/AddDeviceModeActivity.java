/*
 * Lets the user choose how to connect a new camera: over Wi-Fi, by cable, or through the soft
 * route. The type from the launch intent picks the picture for each option and hides the options
 * that do not apply. Each choice then forwards the type and bind flag to the screen for that
 * route, and the soft route also depends on whether a device id came with the intent.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.application.PermissionBaseActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.cable.AddDeviceCableConfirmActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.soft.AddDeviceControlActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.wifi.AddDeviceCameraSettingActivity;
import net.jalvinex.wansviewplus.support.tools.zxing.activity.CaptureActivity;

public class AddDeviceModeActivity extends BaseTittleActivity {
    private Button wifiButton, cableButton, softButton;
    private ImageView wifiImage, cableImage, softImage;
    private String deviceId;
    private boolean bindMode;
    /**
     * Read from the type extra with 1 as the default; it decides the pictures and which cards are
     * hidden.
     */
    private int pairType;
    private CardView softCard, cableCard;

    @Override
    protected void initData() {
        if (getIntent() != null) {
            deviceId = getIntent().getStringExtra("deviceId");
            bindMode = getIntent().getBooleanExtra("isBind", false);
            // Type 1 hides the soft card, and type 3 hides both cable and soft so only Wi-Fi
            // remains. Types 4 and 42 keep all three options with their own pictures, type 5
            // changes only the Wi-Fi picture, and other types keep the layout as it is. Buttons
            // inside hidden cards cannot be tapped, so only the visible options reach the click
            // cases below.
            pairType = getIntent().getIntExtra("type", 1);
            if (pairType == 1) {
                wifiImage.setImageResource(R.mipmap.ic_pair_way_wifi_q);
                cableImage.setImageResource(R.mipmap.ic_pair_way_cable_q);
                softImage.setImageResource(R.mipmap.ic_pair_way_soft_q);
                softCard.setVisibility(View.GONE);
            } else if (pairType == 3) {
                wifiImage.setImageResource(R.mipmap.ic_pair_way_wifi_k);
                softImage.setImageResource(R.mipmap.ic_pair_way_soft_k3);
                cableCard.setVisibility(View.GONE);
                softCard.setVisibility(View.GONE);
            } else if (pairType == 4) {
                wifiImage.setImageResource(R.mipmap.ic_pair_way_wifi_w);
                cableImage.setImageResource(R.mipmap.ic_pair_way_cable_w);
                softImage.setImageResource(R.mipmap.ic_pair_way_soft_w);
            } else if (pairType == 42 ) {
                wifiImage.setImageResource(R.mipmap.ic_pair_way_wifi_w9);
                cableImage.setImageResource(R.mipmap.ic_pair_way_cable_w9);
                softImage.setImageResource(R.mipmap.ic_pair_way_soft_w9);
            } else if (pairType == 5) {
                wifiImage.setImageResource(R.mipmap.ic_pair_way_wifi_b);
           }
        }
    }

    @Override
    protected void initListener() {
        wifiButton.setOnClickListener(this);
        cableButton.setOnClickListener(this);
        softButton.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        getToolbar().setTittle(getResources().getString(R.string.add_select_connect_mode_nav));
        getToolbar().setLeftImg(R.mipmap.ic_back);
        wifiButton = findViewById(R.id.btn_wifi_select);
        cableButton = findViewById(R.id.btn_cable_select);
        softButton = findViewById(R.id.btn_soft_select);
        wifiImage = findViewById(R.id.iv_wifi);
        cableImage = findViewById(R.id.iv_cable);
        softImage = findViewById(R.id.iv_soft);
        softCard = findViewById(R.id.cd_soft);
        CardView wifiCard = findViewById(R.id.cd_wifi);
        cableCard = findViewById(R.id.cd_cable);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_device_mode;
    }

    @Override
    public void onClickView(View clickView) {
        switch (clickView.getId()) {
            case R.id.btn_wifi_select:
                // The Wi-Fi route receives the device id, which is null when the intent carried
                // none.
                AddDeviceCameraSettingActivity.start(this, deviceId, pairType, bindMode);
                break;
            case R.id.btn_cable_select:
                // The cable route gets only the type and bind flag, not the device id.
                AddDeviceCableConfirmActivity.start(this, pairType, bindMode);
                break;
            case R.id.btn_soft_select:
                // without a known device id, scan its QR code first
                if (deviceId == null) {
                    requestCameraPermission();
                } else {
                    AddDeviceControlActivity.start(this, deviceId, pairType, bindMode);
                }
                break;
            default:
                break;
        }
    }

    /**
     * The scanner opens only after the CAMERA permission is granted. It gets the type and bind
     * flag but no device id, because this path is taken only when the id is null.
     */
    private void requestCameraPermission() {
        checkPermissions(new String[]{Manifest.permission.CAMERA}, new PermissionBaseActivity.PermissionCallback() {
            @Override
            public void onGranted() {
                CaptureActivity.start(AddDeviceModeActivity.this, pairType, bindMode);
            }

            @Override
            public void onDenied(boolean b) {
                // A denial always shows a toast; when the callback's flag is true, the app's
                // settings page is opened as well so the permission can be granted there.
                Toast.makeText(AddDeviceModeActivity.this, R.string.permission_denied, Toast.LENGTH_SHORT).show();
                if (b) {
                    toAppDetailSetting();
                }
            }
        });
    }

    @Override
    protected boolean hasTittle() {
        return true;
    }

    /**
     * Writes the deviceId, isBind and type extras that initData reads.
     */
    public static void launch(Context context, String deviceId, int type, boolean bindMode) {
        Intent intent = new Intent(context, AddDeviceModeActivity.class);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("isBind", bindMode);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }
}
