/*
 * Edits the recording schedule in a storage config passed in by intent and hands the edited config
 * back as the activity result. Policy "2" and policy "3" each get a time row inserted into the
 * container, and the switch drives policy "1"; while that policy is on, both rows are disabled.
 * The switch and the rows change the same config in place. Pressing back checks both rows for
 * errors before returning the config.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.tfcardStorage;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.SwitchCompat;

import net.jalvinex.network2.model.bean.LocalStorBean;
import net.jalvinex.network2.model.bean.Policy;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.homeAlert.PolicyRowView;

import net.jalvinex.wansviewplus.util.ToastUtil;

public class TFDetectionTimeActivity extends BaseTittleActivity implements PolicyRowView.PolicyRowListener {

    /**
     * Static, so a title read by one instance stays visible to later ones; start() puts no "title"
     * extra, so a title shows only when a caller supplies one.
     */
    public static String pageTitle = "";

    public LocalStorBean  storageConfig;
    public SwitchCompat   enableSwitch;
    public PolicyRowView  periodRowTwo;
    public PolicyRowView  periodRowOne;
    public LinearLayout   policyContainer;

    /**
     * Back presses route here so the rows are checked before the screen closes.
     */
    public static void onBackRequested(TFDetectionTimeActivity activity) {
        activity.saveAndFinish();
    }

    /**
     * The first non-empty error, from row one and then row two, is toasted and the screen stays
     * open; the toolbar title is not involved.
     */
    private void saveAndFinish() {

        if(periodRowOne != null && !TextUtils.isEmpty(periodRowOne.getErrorMessage())) {
            ToastUtil.showShortToast(periodRowOne.getErrorMessage());
            return;
        }

        if(periodRowTwo != null && !TextUtils.isEmpty(periodRowTwo.getErrorMessage())) {
            ToastUtil.showShortToast(periodRowTwo.getErrorMessage());
            return;
        }

        Intent intent = new Intent();
        // Uses the same "LocalStorBean" key that start() writes, so the caller reads the edited
        // config back under one key.
        intent.putExtra("LocalStorBean", storageConfig);
        setResult(RESULT_OK, intent);
        finish();
    }
    private void onSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the first policy numbered "1" is changed, with the enable flag stored as the string
        // "1" or "0".
        for (Policy policy : storageConfig.policies) {
            if(TextUtils.equals(policy.no, "1")) {
                if (isChecked) {
                    policy.enable = "1";
                } else {
                    policy.enable = "0";
                }
                // policy "1" always covers all seven weekdays
                policy.weekDays.clear();
                for (int i = 1; i < 8; i++){
                    policy.weekDays.add(i);
                }
                break;
            }
        }
        // Calling setChecked with the value the switch already holds does not fire the change
        // listener again, so this does not loop.
        refreshSwitchState();
    }
    /**
     * When policy "1" is on, both time rows are disabled; turning it off enables them again.
     * Rows not yet built are skipped.
     */
    private void refreshSwitchState(){
        for (Policy policy : storageConfig.policies) {
            if(TextUtils.equals(policy.no, "1")) {
                boolean allDay = "1".equals(policy.enable);
                enableSwitch.setChecked(allDay);
                if(periodRowOne != null)
                    periodRowOne.setRowEnabled(!allDay);
                if(periodRowTwo != null)
                    periodRowTwo.setRowEnabled(!allDay);
            }
        }
    }

    public static void start(Activity activity, LocalStorBean bean) {
        Intent intent = new Intent(activity, TFDetectionTimeActivity.class);
        intent.putExtra("LocalStorBean", bean);
        // Request code 0; the caller receives the edited config in onActivityResult.
        activity.startActivityForResult(intent, 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.S;
    }

    @Override
    public boolean hasTittle() {
        return true;
    }

    @Override
    public void initData() {
        if(getIntent() != null ){
            storageConfig = (LocalStorBean) getIntent().getSerializableExtra("LocalStorBean");
            pageTitle = getIntent().getStringExtra("title");
        }
        if(!TextUtils.isEmpty(pageTitle)) {
            getToolbar().setTittle(pageTitle);
        }

        // With policies numbered 1, 2 and 3, row one is inserted at child index 1 and row two at
        // index 2.
        for (Policy policy : storageConfig.policies) {
            if(TextUtils.equals(policy.no, "2")) {
                periodRowOne = new PolicyRowView(this, policy);
                periodRowOne.setListener(this);
                policyContainer.addView(periodRowOne.getView(), 1);
            } else if(TextUtils.equals(policy.no, "3")) {
                periodRowTwo = new PolicyRowView(this, policy);
                periodRowTwo.setListener(this);
                policyContainer.addView(periodRowTwo.getView(), 2);
            }
        }
        // Runs after the rows exist, so they start out disabled when policy "1" is already on.
        refreshSwitchState();
    }

    @Override
    public void initListener() {
        enableSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onSwitchChanged(buttonView, isChecked);
        });
        // Enabled from the start, so this callback takes over the default back behaviour and the
        // screen finishes only through saveAndFinish.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                onBackRequested(TFDetectionTimeActivity.this);
            }
        });
    }

    @Override
    public void initView() {
        getToolbar().setTittle(getResources().getString(R.string.Gf));
        getToolbar().setLeftImg(R.drawable.D);
        enableSwitch = findViewById(R.id.F9);
        policyContainer = findViewById(R.id.pk);


    }

    @Override
    public void onPolicyReset(boolean resetEnable) {
        if(resetEnable){
            enableSwitch.setChecked(false);
        }
    }

    @Override
    public int setBackgroundColor() {
        return getResources().getColor(R.color.f);
    }
}
