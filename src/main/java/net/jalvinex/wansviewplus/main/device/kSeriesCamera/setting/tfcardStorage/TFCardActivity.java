/*
 * Edits a camera's memory-card recording settings: the recording switch, the recording schedule,
 * what happens when the card is full, and a used/total space bar with a format button. initData
 * copies the cached camera's storage config into storageConfig, and every control edits only that
 * copy. Pressing back checks the schedule and sends the copy to the device through saveConfig.
 * Only a successful save writes the copy back into the camera cache, and the screen closes whether
 * the save fails or succeeds. The views must be bound before initData runs, because it fills in
 * their texts at once.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.tfcardStorage;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.util.ToastUtil;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.api.ApiCallback;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import net.jalvinex.network2.model.bean.LocalStorBean;
import net.jalvinex.network2.model.bean.Policy;
import net.jalvinex.wansviewplus.support.core.bean.TfcardConfigBean;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.customview.dialog.BottomCommonDialog;
import net.jalvinex.wansviewplus.support.customview.dialog.LogoffConfirmDialog;
import net.jalvinex.wansviewplus.support.customview.dialog.SwitchTypeDialog;
import net.jalvinex.wansviewplus.support.tools.Logger;

public class TFCardActivity extends BaseTittleActivity {

    private SwitchCompat storageSwitch;
    private RelativeLayout timeLayout;
    private TextView timeText;
    /**
     * Built the first time it is needed and then reused, so its confirm listener is attached only
     * once.
     */
    private BottomCommonDialog noDetectionTimeDialog;
    private String deviceId;
    private Camera camera;
    /**
     * Working copy of the storage config that all edits change. onActivityResult replaces it
     * whole, and it reaches the camera cache only when saveConfig succeeds.
     */
    private LocalStorBean storageConfig;
    private DeviceApiUnit deviceApi;
    private RelativeLayout switchTypeLayout;
    private TextView switchTypeText;
    private Button formatButton;
    private ProgressBar spaceProgressBar;
    private TextView spaceUsedText;
    private TextView spaceAvailableText;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tfcard;
    }

    @Override
    protected boolean hasTittle() {
        return true;
    }

    @Override
    protected void initData() {
        deviceApi = new DeviceApiUnit(this);
        if (getIntent() != null) {
            deviceId = getIntent().getStringExtra("deviceId");
            // The device must already be in the cache, because camera is used on the very next
            // line and in most handlers.
            camera = MainApplication.getInstance().getDeviceCache().get(deviceId);
            LocalStorBean localStorBean = camera.localStorConfig;
            if(localStorBean != null){
                // Deep-cloned so that edits made here leave the cached config untouched until a
                // save succeeds. A missing config starts from an empty bean.
                storageConfig = (LocalStorBean)localStorBean.deepClone();
            }else{
                storageConfig = new LocalStorBean();
            }
            // Both calls read the camera's card data, so camera.tfcardConfig must be present here.
            updateWriteModeText();
            updateSpaceInfo();
        }

        // Runs even when there is no intent, which leaves storageConfig null; updatePolicyView
        // checks for that.
        updatePolicyView();
    }

    @Override
    protected void initListener() {
        timeLayout.setOnClickListener(this);
        // Toggling changes only the enable flag and the visibility of the schedule row; nothing is
        // sent until back is pressed. When updatePolicyView calls setChecked with the same value,
        // the listener is not called again.
        storageSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isOpen) {
                if (isOpen) {
                    storageConfig.setEnable("1");
                    timeLayout.setVisibility(View.VISIBLE);
                } else {
                    storageConfig.setEnable("0");
                    timeLayout.setVisibility(View.GONE);
                }

                updatePolicyView();
            }
        });
    }

    @Override
    protected void initView() {
        getToolbar().setTittle(getResources().getString(R.string.set_card_storage));
        getToolbar().setLeftImg(R.mipmap.ic_back);

        storageSwitch = findViewById(R.id.item_storage_switch);
        timeLayout = findViewById(R.id.item_time);
        timeText = findViewById(R.id.item_time_time);
        TextView noteText = findViewById(R.id.tv_note);

        switchTypeLayout = findViewById(R.id.item_switch_type);
        switchTypeLayout.setOnClickListener(this);

        switchTypeText = findViewById(R.id.tv_switch_type);

        formatButton = (Button) findViewById(R.id.btn_format);
        formatButton.setOnClickListener(this);

        spaceProgressBar = (ProgressBar) findViewById(R.id.pb_space_bar);
        spaceUsedText = (TextView) findViewById(R.id.tv_space_used);
        spaceAvailableText = (TextView) findViewById(R.id.tv_space_available);

        LinearLayout contentLayout = (LinearLayout) findViewById(R.id.ll_content);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Takes the schedule edited on the detection-time screen from its "LocalStorBean" extra
        // and uses it as the new working copy. data must be non-null when the result is OK.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            LocalStorBean policy = (LocalStorBean) data.getSerializableExtra("LocalStorBean");
            storageConfig = policy;
            updatePolicyView();
        }
    }

    @Override
    public void onBackPressed() {
        // With recording off, every schedule policy is disabled as well before saving.
        if (TextUtils.equals(storageConfig.getEnable(), "0")) {
            List<Policy> policies = storageConfig.getPolicies();
            if(policies != null){
                for (Policy policy : policies) {
                    policy.enable = "0";
                }
            }
            saveConfig();
        } else {
            List<Policy> policies = storageConfig.getPolicies();
            // When the policy list is null, nothing is saved and no dialog is shown, so the back
            // press does nothing.
            if(policies != null){
                boolean isNone = true;
                // Scans in list order and stops at the first enabled policy. If an enabled period
                // ("2" or "3") comes before an enabled whole-day policy, the whole-day cleanup
                // below is not done.
                for (Policy policy : policies) {
                    //whole day
                    if (TextUtils.equals(policy.no, "1") && TextUtils.equals(policy.enable, "1")) {
                        isNone = false;
                        List<Integer> days = policy.weekDays;
                        // A whole-day policy must cover all seven days. For example, weekDays
                        // [1,3] has size 2, so it is replaced by [1..7].
                        if (days == null || days.size() != 7) {
                            days = new ArrayList<>();
                            days.add(1);
                            days.add(2);
                            days.add(3);
                            days.add(4);
                            days.add(5);
                            days.add(6);
                            days.add(7);
                            policy.weekDays = days;
                        }
                        // Whole-day recording excludes the two time periods, so they are switched
                        // off before saving.
                        for (Policy p : storageConfig.getPolicies()) {
                            if (TextUtils.equals(p.no, "2")) {
                                p.enable = "0";
                            }

                            if (TextUtils.equals(p.no, "3")) {
                                p.enable = "0";
                            }
                        }
                        break;
                    }
                    //time period
                    if (TextUtils.equals(policy.no, "2") && TextUtils.equals(policy.enable, "1")) {
                        isNone = false;
                        break;
                    }

                    if (TextUtils.equals(policy.no, "3") && TextUtils.equals(policy.enable, "1")) {
                        isNone = false;
                        break;
                    }
                }

                // Recording is on but no schedule is enabled, so the user is asked instead of
                // saving an empty schedule.
                if (!isNone) {
                    saveConfig();
                } else {
                    showNoDetectionTimeDialog();
                }
            }
        }
    }

    @Override
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.item_time:
                TFDetectionTimeActivity.start(this, storageConfig);
                break;
            case R.id.item_switch_type:
                showWriteModeDialog();
                break;
            case R.id.btn_format:
                // status 5: card is being formatted
                if (camera.tfcardConfig.status == 5) {
                    ToastUtil.showSnackbar(formatButton, R.string.set_tfcard_formatting);
                } else {
                    showFormatDialog();
                }
                break;
        }
    }

    @Override
    protected int setBackgroundColor() {
        return getResources().getColor(R.color.blue_light);
    }

    /**
     * The extra key must match the one initData reads.
     */
    public static void start(Context context, String deviceId) {
        Intent intent = new Intent(context, TFCardActivity.class);
        intent.putExtra("deviceId", deviceId);
        context.startActivity(intent);
    }

    /**
     * Both outcomes hide the progress dialog and close the screen. Only success copies
     * storageConfig into the camera cache; after a failure the cache keeps its earlier values.
     */
    private void saveConfig() {
        progressDialogManager.show("LOADING", this);
        deviceApi.setLocalStorConfig(camera.getGatewayUrl(), deviceId, storageConfig, new ApiCallback<Object>() {
            @Override
            public void onFail(int errorCode, String errorMessage) {
                progressDialogManager.dismiss("LOADING", 0);
                ToastUtil.showShortToastReused(errorMessage);
                finish();
            }

            @Override
            public void onSuccess(Object data) {
                progressDialogManager.dismiss("LOADING", 0);
                camera.localStorConfig = storageConfig;
                finish();
            }
        });
    }

    /**
     * Fills the switch and the schedule label from the working copy. With recording on, the policy
     * list must not be null, because it is looped over directly.
     */
    private void updatePolicyView() {
        LocalStorBean policy = storageConfig;
        if (policy != null) {
            if (TextUtils.equals(policy.getEnable(), "1")) {
                storageSwitch.setChecked(true);
                timeLayout.setVisibility(View.VISIBLE);

                List<Policy> policies = policy.getPolicies();
                // Only the whole-day policy ("1") sets the label. If the list has no such policy,
                // timeText keeps its previous text.
                for (Policy policyItem : policies) {
                    if (TextUtils.equals(policyItem.no, "1")) {
                        if (TextUtils.equals(policyItem.enable, "1")) {
                            timeText.setText(getResources().getString(R.string.set_all_day));
                        } else {
                            // Joins the labels of the enabled periods, each with a leading space.
                            // With both "2" and "3" enabled it reads " period1 period2"; with
                            // neither it is empty.
                            StringBuilder sb = new StringBuilder();
                            for (Policy timeItem : policies) {
                                if (TextUtils.equals(timeItem.no, "2")) {
                                    if (TextUtils.equals(timeItem.enable, "1")) {
                                        sb.append(" " + getResources().getString(R.string.set_time_period_1));
                                    }
                                } else if (TextUtils.equals(timeItem.no, "3")) {
                                    if (TextUtils.equals(timeItem.enable, "1")) {
                                        sb.append(" " + getResources().getString(R.string.set_time_period_2));
                                    }
                                }
                            }

                            timeText.setText(sb.toString());
                        }
                    }
                }

            } else {
                storageSwitch.setChecked(false);
                timeLayout.setVisibility(View.GONE);
            }
        }
    }

    private void updateSpaceInfo() {
        TfcardConfigBean sdcard = camera.tfcardConfig;
        // Used space is capacity minus free space. For example, 34359738368 capacity and
        // 8589934592 free gives 25769803776 used.
        long sum = sdcard.capacityBytes;
        long used = sum - sdcard.freespaceBytes;

        Logger.infoTagged(TAG,"1 sum:" + sum + " used :" + used );
        // Negative free space, free space above capacity or a zero capacity leaves the bar and
        // texts as they were. This also keeps the percentage below from dividing by a zero total.
        if (sum < used || used < 0) {
            return;
        }

        if (sum <= 0) {
            return;
        }

        // Bytes are divided by 1024³ and rounded half-up to two decimals. For example, 25769803776
        // becomes 24.0 and 1610612736 becomes 1.5.
        double doubleUsed = new BigDecimal(used * 1.0 / 1024 / 1024 / 1024).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        double doubleSum = new BigDecimal(sum * 1.0 / 1024 / 1024 / 1024).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        Logger.infoTagged(TAG,"2  sum:" + sum + " used :" + used );

        // The percentage comes from the rounded GB values. For example, 24.0 / 32.0 = 0.75, which
        // gives progress 75.
        double usedRatio = doubleUsed / doubleSum;
        double setUsed = usedRatio * 100;
        spaceProgressBar.setMax(100);
        Logger.infoTagged(TAG,"3  floatSum:" + doubleSum + " floatUsed :" + doubleUsed+ "B:" + usedRatio +" setUsed :" + setUsed);

        // Usage between 0 and 1 percent shows as 1, so a nearly empty card still shows some use.
        // For example, 0.1 of 32.0 GB is 0.3125 percent. Larger values are truncated, so 99.7
        // shows as 99.
        if (setUsed > 0 && setUsed < 1) {
            spaceProgressBar.setProgress(1);
        } else {
            spaceProgressBar.setProgress((int) setUsed);

        }

        spaceAvailableText.setText(String.format(getString(R.string.set_tfcard_storage_total), String.valueOf(doubleSum) + "GB"));
        spaceUsedText.setText(String.format(getString(R.string.set_tfcard_storage_used), String.valueOf(doubleUsed) + "GB"));
    }

    private void showNoDetectionTimeDialog() {
        // The dialog is only reached when no policy is enabled, and its listener reads the
        // storageConfig field when confirm is pressed. It therefore sees any working copy set
        // after the dialog was built.
        if (noDetectionTimeDialog == null) {
            noDetectionTimeDialog = new BottomCommonDialog(this);
            noDetectionTimeDialog.setTitle(getResources().getString(R.string.set_no_detection_time));
            noDetectionTimeDialog.setConfirmBackground(R.drawable.shape_blue_fill);
            noDetectionTimeDialog.setCancelBackground(R.drawable.shape_blue_stroke);
            noDetectionTimeDialog.setListener(new BottomCommonDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    // Confirming turns on the first whole-day policy for all seven days and saves.
                    // If the list has no "1" policy, the config is saved unchanged.
                    for (Policy p : storageConfig.getPolicies()) {
                        if (TextUtils.equals(p.no, "1")) {
                            p.enable = "1";
                            List<Integer> days = new ArrayList<>();
                            days.add(1);
                            days.add(2);
                            days.add(3);
                            days.add(4);
                            days.add(5);
                            days.add(6);
                            days.add(7);
                            p.weekDays = days;
                            break;
                        }
                    }

                    saveConfig();
                }
            });
        }

        noDetectionTimeDialog.show();
    }

    private void updateWriteModeText() {
        // Expects a non-null write mode, since equals is called on it. "1" means overwrite old
        // files, "2" means stop recording, and any other value leaves the label blank.
        if (storageConfig.getWriteMode().equals("1")) {
            switchTypeText.setText(R.string.set_tfcard_full_action_cover);
        } else if (storageConfig.getWriteMode().equals("2")) {
            switchTypeText.setText(R.string.set_tfcard_full_action_stop);
        } else {
            switchTypeText.setText("");
        }
    }

    /**
     * A choice changes only the label and the working copy. It reaches the device with the rest of
     * the config when back is pressed.
     */
    private void showWriteModeDialog() {
        SwitchTypeDialog switchTypeDialog = new SwitchTypeDialog(this);
        switchTypeDialog.setListener(new SwitchTypeDialog.SwitchTypeListener() {
            @Override
            public void onCoverFiles() {
                switchTypeText.setText(R.string.set_tfcard_full_action_cover);
                storageConfig.setWriteMode("1");
            }

            @Override
            public void onStopStorage() {
                switchTypeText.setText(R.string.set_tfcard_full_action_stop);
                storageConfig.setWriteMode("2");
            }
        });

        switchTypeDialog.show();
    }

    private void showFormatDialog() {
        LogoffConfirmDialog logoffDialog = new LogoffConfirmDialog(this);
        logoffDialog.setTitle(getResources().getString(R.string.set_tfcard_format_confirm));
        logoffDialog.setListener(new LogoffConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                progressDialogManager.show("format", TFCardActivity.this);
                // The format request is addressed by device id alone, unlike saveConfig, which
                // also passes the gateway URL.
                deviceApi.formatTfcard(camera.deviceId, new ApiCallback<Object>() {
                    @Override
                    public void onFail(int errorCode, String errorMessage) {
                        progressDialogManager.dismiss("format", 0);
                        ToastUtil.showSnackbar(spaceProgressBar, errorMessage);
                    }

                    @Override
                    public void onSuccess(Object data) {
                        progressDialogManager.dismiss("format", 0);
                        // Only the used text and the bar are reset after a format; the
                        // total-capacity text keeps its value. A failure leaves the screen and the
                        // card status as they were.
                        spaceUsedText.setText(String.format(getString(R.string.set_tfcard_storage_used), "0GB"));
                        spaceProgressBar.setProgress(0);

                        //set tfcard status to formatting
                        camera.tfcardConfig.status = 5;
                    }
                });
            }
        });

        logoffDialog.show();
    }
}
