package net.jalvinex.wansviewplus.main.device.bSeriesCamera.setting;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.api.ApiCallback;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.util.ToastUtil;

/**
 * PIR motion detection of a battery camera: sensitivity level (Low, Normal, High or Custom) and,
 * for Custom, the detection distance in metres and how long a person must stay, in seconds. The
 * values are sent when leaving; the alert-time row opens the full motion-detection screen.
 */
public class MotionDetectiveActivity extends BaseTittleActivity {
    private static final String LOADING = "LOADING";

    private RadioGroup levelGroup;
    private SeekBar distanceBar, stayTimeBar;
    private TextView metersText, stayTimeText;
    private String deviceId;
    private Camera camera;
    private String level = "Normal";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_motion_detective;
    }

    @Override
    protected boolean hasTittle() {
        return true;
    }

    @Override
    protected void initView() {
        getToolbar().setLeftImg(R.mipmap.ic_back);
        getToolbar().setTittle(R.string.set_motion_detection);
        levelGroup = (RadioGroup) findViewById(R.id.rg_motion_sensitivity);
        distanceBar = (SeekBar) findViewById(R.id.sb_distance);
        stayTimeBar = (SeekBar) findViewById(R.id.sb_stay_time);
        metersText = (TextView) findViewById(R.id.tv_meters);
        stayTimeText = (TextView) findViewById(R.id.tv_stay_time);
    }

    @Override
    protected void initData() {
        deviceId = getIntent().getStringExtra("deviceId");
        camera = MainApplication.getInstance().getDeviceCache().get(deviceId);
        if (TextUtils.isEmpty(deviceId) || camera == null) {
            ToastUtil.showShortToastReused(R.string.common_error);
            finish();
            return;
        }
        if (camera.motionDetectConfig != null) {
            if (!TextUtils.isEmpty(camera.motionDetectConfig.getLevel())) {
                level = camera.motionDetectConfig.getLevel();
            }
            distanceBar.setProgress(number(camera.motionDetectConfig.getPirDetectRange()));
            stayTimeBar.setProgress(number(camera.motionDetectConfig.getPirLingerDuration()));
        }
        levelGroup.check("Low".equals(level) ? R.id.rb_low : "High".equals(level) ? R.id.rb_high
                : "Custom".equals(level) ? R.id.rb_custom : R.id.rb_medium);
        refresh();
    }

    private static int number(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    protected void initListener() {
        findViewById(R.id.item_alert_time).setOnClickListener(this);
        levelGroup.setOnCheckedChangeListener((group, checkedId) -> {
            level = checkedId == R.id.rb_low ? "Low" : checkedId == R.id.rb_high ? "High"
                    : checkedId == R.id.rb_custom ? "Custom" : "Normal";
            refresh();
        });
        SeekBar.OnSeekBarChangeListener barListener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                refresh();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
        distanceBar.setOnSeekBarChangeListener(barListener);
        stayTimeBar.setOnSeekBarChangeListener(barListener);
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                save();
            }
        });
    }

    private void refresh() {
        boolean custom = "Custom".equals(level);
        findViewById(R.id.ll_meters).setVisibility(custom ? View.VISIBLE : View.GONE);
        findViewById(R.id.cl_stay_time).setVisibility(custom ? View.VISIBLE : View.GONE);
        metersText.setText(distanceBar.getProgress() + "m");
        stayTimeText.setText(stayTimeBar.getProgress() + getString(R.string.set_s));
    }

    @Override
    public void onClickView(View v) {
        if (v.getId() == R.id.item_alert_time) {
            MotionDetectActivity.Companion.start(this, deviceId);
        }
    }

    private void save() {
        final String range = String.valueOf(distanceBar.getProgress());
        final String linger = String.valueOf(stayTimeBar.getProgress());
        progressDialogManager.show(LOADING, this);
        new DeviceApiUnit(this).setMotionDetectConfig(deviceId, level, range, linger, null, null, null, null,
                new ApiCallback<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                        progressDialogManager.dismiss(LOADING, 1);
                        if (camera.motionDetectConfig != null) {
                            camera.motionDetectConfig.setLevel(level);
                            camera.motionDetectConfig.setPirDetectRange(range);
                            camera.motionDetectConfig.setPirLingerDuration(linger);
                        }
                        finish();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        progressDialogManager.dismiss(LOADING, 0);
                        ToastUtil.showShortToastReused(msg);
                        finish();
                    }
                });
    }

    @Override
    protected int setBackgroundColor() {
        return getResources().getColor(R.color.blue_light);
    }

    public static void start(Context context, String deviceId) {
        Intent intent = new Intent(context, MotionDetectiveActivity.class);
        intent.putExtra("deviceId", deviceId);
        context.startActivity(intent);
    }
}
