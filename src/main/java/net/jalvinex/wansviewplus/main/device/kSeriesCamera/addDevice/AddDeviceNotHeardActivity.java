/*
 * Presents an add-device screen in the camera setup flow that shows an illustration picked by
 * device type, a tappable tip and a button that leads onward. startNotHeard packs the launch
 * extras; initView binds the views and builds the tip, and initData then reads the extras to
 * choose the image and sometimes replace the title, so it relies on initView having run first.
 * Pressing the select button goes to the soft control screen when a device id was passed, or
 * otherwise asks for camera permission and opens the QR scanner.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.util.SpanUtil;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.application.PermissionBaseActivity.PermissionCallback;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.soft.AddDeviceControlActivity;
import net.jalvinex.wansviewplus.support.core.api.ApiConfig;
import net.jalvinex.wansviewplus.support.tools.zxing.activity.CaptureActivity;

public class AddDeviceNotHeardActivity extends BaseTittleActivity {
    private boolean isBind;
    /**
     * Null when the launcher passed no id; onClick uses that to choose scanning over the control
     * screen.
     */
    private String deviceId;
    private ImageView softImage;
    private Button btnSelect;
    private TextView tipsText;
    /**
     * Picks the illustration and is passed on to the next screen; 6 when the extra is absent.
     */
    private int deviceType;

    /**
     * The extra keys written here must match the ones initData reads back.
     */
    public static void startNotHeard(Context context, String token, String deviceId, int type, boolean isBind) {
        Intent intent = new Intent(context, AddDeviceNotHeardActivity.class);
        intent.putExtra("token", token);
        intent.putExtra("isBind", isBind);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_device_not_heard;
    }

    @Override
    protected boolean hasTittle() {
        return true;
    }

    @Override
    protected void initData() {
        super.initData();
        // Touches softImage in every branch, so initView must already have assigned it.
        if (getIntent() != null) {
            deviceId = getIntent().getStringExtra("deviceId");
            getIntent().getStringExtra("token");
            isBind = getIntent().getBooleanExtra("isBind", false);
            // With no type extra this is 6, which in the Wansview build shows the k3 image, while
            // in the other build 6 matches no branch and the layout's own image stays.
            deviceType = getIntent().getIntExtra("type", 6);
            // The two builds number device types differently: 13 shows w9 in both, but 9 shows q5
            // in the Wansview build and w5 otherwise.
            if (ApiConfig.isWansviewBuild()) {
                if (deviceType == 8) {
                    softImage.setImageResource(R.mipmap.ic_pair_way_soft_q);
                } else if (deviceType == 11) {
                    softImage.setImageResource(R.mipmap.ic_pair_way_soft_w4);
                    // Replaces the title set in initView, which only sticks because initData runs
                    // after it.
                    getToolbar().setTittle(getResources().getString(R.string.add_not_seen_title));
                } else if (deviceType == 12) {
                    softImage.setImageResource(R.mipmap.ic_pair_way_soft_w5);
                } else if (deviceType == 7) {
                    softImage.setImageResource(R.mipmap.ic_pair_way_soft_k5);
                } else if (deviceType == 6) {
                    softImage.setImageResource(R.mipmap.ic_pair_way_soft_k3);
                } else if (deviceType == 9) {
                    softImage.setImageResource(R.mipmap.ic_pair_way_soft_q5);
                } else if (deviceType == 10) {
                    softImage.setImageResource(R.mipmap.ic_pair_way_soft_q6);
                } else if (deviceType == 13) {
                    softImage.setImageResource(R.mipmap.ic_pair_way_soft_w9);
                } else if (deviceType == 18) {
                    softImage.setImageResource(R.mipmap.ic_pair_way_soft_w6);
                }
            } else {
                if (deviceType == 3) {
                    softImage.setImageResource(R.mipmap.ic_pair_way_soft_k3);
                } else if (deviceType == 1 || deviceType == 2) {
                    softImage.setImageResource(R.mipmap.ic_pair_way_soft_q);
                } else if (deviceType == 4) {
                    getToolbar().setTittle(getResources().getString(R.string.add_not_seen_title));
                    softImage.setImageResource(R.mipmap.ic_pair_way_soft_w4);
                } else if (deviceType == 13 || deviceType == 42) {
                    getToolbar().setTittle(getResources().getString(R.string.add_not_seen_title));
                    softImage.setImageResource(R.mipmap.ic_pair_way_soft_w9);
                } else if (deviceType == 9) {
                    getToolbar().setTittle(getResources().getString(R.string.add_not_seen_title));
                    softImage.setImageResource(R.mipmap.ic_pair_way_soft_w5);
                }
            }
        } else {
            // Without an intent the q image is the fallback.
            softImage.setImageResource(R.mipmap.ic_pair_way_soft_q);
        }


    }

    @Override
    protected void initView() {
        super.initView();
        // Default title; initData swaps it for add_not_seen_title on some device types.
        getToolbar().setTittle(getResources().getString(R.string.add_not_heard_title));
        getToolbar().setLeftImg(R.mipmap.ic_back);

        softImage = findViewById(R.id.iv_soft);
        btnSelect = findViewById(R.id.btn_soft_select);
        tipsText = findViewById(R.id.tv_soft_tips);
        btnSelect.setOnClickListener(this);
        // Without this movement method the clickable span in the tip would not react to taps.
        tipsText.setMovementMethod(LinkMovementMethod.getInstance());//设置可点击
        // Marks the add_soft_ap_tips_match text inside the add_soft_ap_tips string in the primary
        // colour; tapping it closes this screen and returns to the previous one.
        CharSequence tips = SpanUtil.buildClickableSpan(getResources().getString(R.string.add_soft_ap_tips)
                , getResources().getString(R.string.add_soft_ap_tips_match),
                getResources().getColor(R.color.colorPrimary),
                new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        finish();
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        // Keeps the link colour but removes the default underline.
                        ds.setColor(ds.linkColor);
                        ds.setUnderlineText(false);
                    }
                });
        tipsText.setText(tips);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view == btnSelect) {
            // A known id skips scanning and carries the id, type and bind flag straight on.
            if (deviceId != null) {
                AddDeviceControlActivity.start(this, deviceId, deviceType, isBind);
            } else {
                requestCameraAndScan();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * The scanner is started only after the camera permission is granted, with the same type and
     * bind flag.
     */
    private void requestCameraAndScan() {
        String[] permissions = new String[]{Manifest.permission.CAMERA};
        checkPermissions(permissions, new PermissionCallback() {
            @Override
            public void onGranted() {
                CaptureActivity.start(AddDeviceNotHeardActivity.this, deviceType, isBind);
            }

            @Override
            public void onDenied(boolean never) {
                Toast.makeText(AddDeviceNotHeardActivity.this, R.string.permission_denied, Toast.LENGTH_SHORT).show();
                // When the user blocked the prompt for good, asking again is pointless, so the
                // app's settings page is opened instead.
                if (never) {
                    toAppDetailSetting();
                }
            }
        });
    }

}
