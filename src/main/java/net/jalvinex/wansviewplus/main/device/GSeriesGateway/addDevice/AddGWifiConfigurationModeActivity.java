/*
 * Tells the user to put the gateway into Wi-Fi configuration mode, then moves on to
 * AddGHotspotActivity. With a deviceId in the launching intent, the "heard voice" button goes
 * straight on. Without one, the button asks for camera permission and opens the scanner, and
 * onActivityResult takes the device id from the returned intent. isBind is forwarded unchanged on
 * both paths.
 */
package net.jalvinex.wansviewplus.main.device.GSeriesGateway.addDevice;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.util.ImageLoader;
import net.jalvinex.wansviewplus.util.SpanUtil;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.application.PermissionBaseActivity;
import net.jalvinex.wansviewplus.support.tools.Logger;
import net.jalvinex.wansviewplus.support.tools.zxing.activity.CaptureActivity;

public class AddGWifiConfigurationModeActivity extends BaseTittleActivity {
    @BindView(R.id.btn_wifi_mode_heard_voice)
    Button mHeardVoice;
    @BindView(R.id.tv_no_vice_prompt)
    TextView mNoVicePrompt;
    @BindView(R.id.iv_image_gateway)
    ImageView mImage;
    @BindView(R.id.textView5)
    TextView mNote;
    /**
     * May be null; a null value decides whether the button scans first.
     */
    private String deviceId;
    private boolean isBind;

    @Override
    protected boolean hasTittle() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wifi_configuration_mode;
    }

    @Override
    protected void initData() {
        super.initData();
        if (getIntent() != null) {
            deviceId = getIntent().getStringExtra("deviceId");
            isBind = getIntent().getBooleanExtra("isBind", false);
        }

    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        super.initView();
        getToolbar().setTittle(R.string.add_wifi_config_mode);
        getToolbar().setLeftImg(R.mipmap.ic_back);
        ImageLoader.getInstance().loadResourceInActivity(this, R.drawable.ic_pair_power_wifi_t1, mImage);
        // Passes the long-press tips text, the LED phrase and the gray_first colour to
        // SpanUtil.buildColorSpan and shows the result in the note view.
        mNote.setText(SpanUtil.buildColorSpan(getResources().getString(R.string.add_long_press_tips),
                getResources().getString(R.string.add_red_blue_LEDs),
                ContextCompat.getColor(AddGWifiConfigurationModeActivity.this, R.color.gray_first)));
    }

    @OnClick({R.id.btn_wifi_mode_heard_voice, R.id.tv_no_vice_prompt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_wifi_mode_heard_voice:
                // The hotspot screen builds its network name from this id, so an id is obtained by
                // scanning when none was supplied.
                if (deviceId != null) {
                    AddGHotspotActivity.start(this, deviceId, isBind);
                } else {
                    openScanner();
                }
                break;
            case R.id.tv_no_vice_prompt:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_CANCELED result that carries data is read, and requestCode is not checked;
        // a null "deviceId" extra leads nowhere.
        if (resultCode == Activity.RESULT_CANCELED && data != null) {
            String id = data.getStringExtra("deviceId");
            Logger.info("deviceID" + id);
            if (id != null) {
                AddGHotspotActivity.start(AddGWifiConfigurationModeActivity.this, id, isBind);
            }
        }
    }

    /**
     * Same permission flow as the button path: on grant it opens CaptureActivity with 1; on denial
     * it shows a toast and, if "don't ask again" was chosen, opens the app details settings.
     */
    private void openScanner() {
        checkPermissions(new String[]{Manifest.permission.CAMERA}, new PermissionBaseActivity.PermissionCallback() {
            @Override
            public void onGranted() {
                CaptureActivity.start(AddGWifiConfigurationModeActivity.this, 1);
            }

            @Override
            public void onDenied(boolean isNotRemindChecked) {
                Toast.makeText(AddGWifiConfigurationModeActivity.this, R.string.permission_denied, Toast.LENGTH_SHORT).show();
                if (isNotRemindChecked) {
                    toAppDetailSetting();
                }
            }
        });
    }
}
