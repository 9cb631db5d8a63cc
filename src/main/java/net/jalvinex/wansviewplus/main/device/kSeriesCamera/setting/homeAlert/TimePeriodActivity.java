/*
 * Edits one numbered schedule entry (a Policy) inside a MoveMonitorBean that arrives serialized in
 * the launching Intent, and returns the whole edited bean as the activity result. initData reads
 * tipsView, which initView sets, and initListener attaches a listener to repeatDialog, which
 * initData builds, so the base class must call initView, then initData, then initListener. The
 * on/off switch, the two time pickers and the weekday dialog each write into the matching policy
 * and then call refreshViews, which redraws the screen from that policy. onBackPressed checks an
 * enabled policy before handing the bean back.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.homeAlert;

import net.jalvinex.network2.model.bean.Policy;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import java.util.Collections;
import java.util.List;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.util.TimeUtils;
import net.jalvinex.wansviewplus.util.ToastUtil;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.support.core.bean.MoveMonitorBean;
import net.jalvinex.wansviewplus.support.customview.dialog.TimePickerDialog;
import net.jalvinex.wansviewplus.support.customview.dialog.WeekdayDialog;

public class TimePeriodActivity extends BaseTittleActivity {
    private TextView tipsView;
    private SwitchCompat switchView;
    private RelativeLayout startLayout, endLayout, repeatLayout;
    private  TextView startTimeView,endTimeView,repeatTimeView;

    /**
     * Matched against Policy.no in every handler to find the single policy this screen edits; all
     * edits go to the first policy with that number.
     */
    private  String periodNo;
    private TimePickerDialog startPicker, endPicker;
    private WeekdayDialog repeatDialog;
    /**
     * Mutated in place by every handler and sent back whole in onBackPressed, so unchanged
     * policies return as they came.
     */
    private MoveMonitorBean monitorBean;

    @Override
    protected void  initData() {
        if (getIntent() != null) {
            periodNo = getIntent().getStringExtra("period");
            monitorBean = (MoveMonitorBean) getIntent().getSerializableExtra("MoveMonitorBean");
        }

        // Only "2" and "3" set the toolbar title and tip text; any other value leaves both as the
        // layout and base class set them.
        if (TextUtils.equals(periodNo,"2")) {
            getToolbar().setTittle(getResources().getString(R.string.set_time_period_1));
            tipsView.setText(getResources().getString(R.string.set_time_period_1));
        }else if (TextUtils.equals(periodNo,"3")) {
            getToolbar().setTittle(getResources().getString(R.string.set_time_period_2));
            tipsView.setText(getResources().getString(R.string.set_time_period_2));
        }
        // There is no break here, so if several policies share the number, the last one's weekdays
        // seed the dialog; initListener needs repeatDialog, so a matching policy must exist.
        for (Policy policy : monitorBean.policies) {
            if (TextUtils.equals(policy.no,periodNo)) {
                repeatDialog = new WeekdayDialog(this, policy.weekDays);
            }
        }
        // Besides drawing, refreshViews writes "000000" into a missing or malformed start or end
        // time of an enabled policy.
        refreshViews();
    }

    @Override
    protected void initView() {
        getToolbar().setLeftImg(R.mipmap.ic_back);
        tipsView = (TextView) findViewById(R.id.item_switch_time_tips);
        switchView = (SwitchCompat) findViewById(R.id.item_switch_switch);
        startLayout  = (RelativeLayout) findViewById(R.id.item_start);
        endLayout = (RelativeLayout) findViewById(R.id.item_end);
        repeatLayout = (RelativeLayout) findViewById(R.id.item_repeat);
        startTimeView = (TextView) findViewById(R.id.item_start_time);
        endTimeView = (TextView) findViewById(R.id.item_end_time);
        repeatTimeView = (TextView) findViewById(R.id.item_repeat_time);
    }

    @Override
    protected void initListener() {
        startLayout.setOnClickListener(this);
        endLayout.setOnClickListener(this);
        repeatLayout.setOnClickListener(this);
        // setChecked inside refreshViews also fires this listener when the state flips; the nested
        // refreshViews then sets the same state, so it stops after one extra pass.
        switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                for (Policy policy : monitorBean.policies) {
                    if (TextUtils.equals(policy.no,periodNo)) {
                        if (isChecked == true) {
                            policy.enable = "1";
                        }else {
                            policy.enable = "0";
                        }
                        break;
                    }
                }
                refreshViews();
            }
        });
        // The dialog's list replaces the policy's weekDays outright rather than being merged.
        repeatDialog.setListener(new WeekdayDialog.WeekdayListener() {
            @Override
            public void onDaysSelected(List<Integer> selectedDays) {
                for (Policy policy : monitorBean.policies) {
                    if (TextUtils.equals(policy.no,periodNo)) {
                        policy.weekDays = selectedDays;
                        break;
                    }
                }
                refreshViews();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_time_period;
    }

    @Override
    protected boolean hasTittle() {
        return true;
    }




    /**
     * Only an enabled policy is checked: an empty or null weekday list, or a start equal to the
     * end (for example "080000" and "080000"), shows a toast and returns early, keeping the screen
     * open. A span such as "220000" to "060000" passes, since only equality is tested.
     */
    @Override
    public void onBackPressed() {
        for (Policy policy : monitorBean.policies) {
            if (TextUtils.equals(policy.no,periodNo)) {
                if (TextUtils.equals(policy.enable, "1")) {
                    if (policy.weekDays == null || policy.weekDays.size() == 0 ) {
                        ToastUtil.showShortToastReused(R.string.set_open_fail_not_set_week);
                        return;
                    }else {
                        if(TextUtils.equals(policy.endTime,policy.startTime)) {
                            ToastUtil.showShortToastReused(R.string.set_end_time_greater_tips);
                            return;
                        }
                    }
                }
            }
        }
        Intent intent = new Intent();
        // Uses the same extra key that start() uses, so the caller reads the result with that key.
        intent.putExtra("MoveMonitorBean", monitorBean);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.item_start:
                showStartTimePicker();
                break;
            case R.id.item_end:
                showEndTimePicker();
                break;
            case R.id.item_repeat:
                // Keeps a second tap from showing the already visible dialog again.
                if (!repeatDialog.isShowing()) {
                    repeatDialog.show();
                }

                break;
        }
    }

    @Override
    protected int setBackgroundColor() {
        return getResources().getColor(R.color.blue_light);
    }

    /**
     * The request code is 0, which the caller must use to recognise this result.
     */
    public static void start(Activity activity, String no,MoveMonitorBean bean) {
        Intent intent = new Intent(activity, TimePeriodActivity.class);
        intent.putExtra("period",no);
        intent.putExtra("MoveMonitorBean",bean);
        activity.startActivityForResult(intent,0);
    }

    private void showStartTimePicker(){
        // The picker is created once and reused; its listener is attached only at creation and
        // always writes to the policy for periodNo.
        if (startPicker == null) {
            startPicker = new TimePickerDialog(this);
            startPicker.setListener(new TimePickerDialog.OnTimeSelectedListener() {
                @Override
                public void onTimeSelected(String time) {
                    for (Policy policy : monitorBean.policies) {
                        if (TextUtils.equals(policy.no,periodNo)) {
                            policy.startTime = time;
                            break;
                        }
                    }
                    refreshViews();
                }
            });
        }
        // Default when the policy has no start time. The string's first two characters are hours
        // and the next two are minutes, so "073000" gives 7 and 30; a string shorter than four
        // characters or with non-digits there throws.
        String time = "000000";
        for (Policy policy : monitorBean.policies) {
            if (TextUtils.equals(policy.no,periodNo)) {
                if (!TextUtils.isEmpty(policy.startTime)) {
                    time = policy.startTime;
                }
                break;
            }
        }
        startPicker.setInitialTime(Integer.valueOf(time.substring(0,2)),Integer.valueOf(time.substring(2,4)));
        startPicker.show();
    }

    private void showEndTimePicker(){
        if (endPicker == null) {
            endPicker = new TimePickerDialog(this);
            endPicker.setListener(new TimePickerDialog.OnTimeSelectedListener() {
                @Override
                public void onTimeSelected(String time) {
                    for (Policy policy : monitorBean.policies) {
                        if (TextUtils.equals(policy.no,periodNo)) {
                            policy.endTime = time;
                            break;
                        }
                    }
                    refreshViews();
                }
            });
        }
        // Same scheme as the start picker, reading and writing endTime instead.
        String time = "000000";
        for (Policy policy : monitorBean.policies) {
            if (TextUtils.equals(policy.no,periodNo)) {
                if (!TextUtils.isEmpty(policy.endTime)) {
                    time = policy.endTime;
                }
                break;
            }
        }
        endPicker.setInitialTime(Integer.valueOf(time.substring(0,2)),Integer.valueOf(time.substring(2,4)));
        endPicker.show();
    }


    /**
     * Redraws from the matching policy only; if no policy has periodNo, nothing on screen changes.
     */
    private void refreshViews() {
        for (Policy policy : monitorBean.policies) {
            if (TextUtils.equals(policy.no,periodNo)) {
                if (TextUtils.equals(policy.enable, "1")) {
                    switchView.setChecked(true);
                    startLayout.setVisibility(View.VISIBLE);
                    endLayout.setVisibility(View.VISIBLE);
                    repeatLayout.setVisibility(View.VISIBLE);
                    // stored as "HHmmss"; shown as "HH:mm"
                    if (!TextUtils.isEmpty(policy.startTime) && policy.startTime.length() == 6 && !policy.startTime.contains(":")) {
                        // Drops the last two (seconds) characters and inserts a colon after the
                        // hours: "073015" becomes "0730", then "07:30".
                        startTimeView.setText(new StringBuilder(policy.startTime.substring(0, policy.startTime.length() - 2)).insert(2, ":"));
                    } else {
                        startTimeView.setText("00:00");
                        // The fallback is written back into the bean, so an enabled policy always
                        // leaves this screen with a six-character start time.
                        policy.startTime = "000000";
                    }
                    if (!TextUtils.isEmpty(policy.endTime) && policy.endTime.length() == 6 && !policy.endTime.contains(":")) {
                        endTimeView.setText(new StringBuilder(policy.endTime.substring(0, policy.endTime.length() - 2)).insert(2, ":"));
                    } else {
                        endTimeView.setText("00:00");
                        policy.endTime = "000000";
                    }
                    // With a null list the repeat text keeps whatever it showed before.
                    if (policy.weekDays != null) {
                        // Exactly seven entries shows the every-day label, whatever values they
                        // hold.
                        if (policy.weekDays.size() == 7) {
                            repeatTimeView.setText(R.string.set_everyday);
                        } else {
                            // Sorts the policy's own list in place, so the returned bean carries
                            // the sorted order. Days are 1-based: [3, 1] becomes [1, 3] and prints
                            // WEEK_DAYS[0] and WEEK_DAYS[2], each followed by a space.
                            Collections.sort(policy.weekDays);
                            StringBuilder builder = new StringBuilder();
                            for (int i : policy.weekDays) {
                                builder.append(TimeUtils.WEEK_DAYS[i - 1]);
                                builder.append(" ");
                            }
                            repeatTimeView.setText(builder.toString());
                        }
                    }
                }else {
                    // Disabling only hides the rows; the stored times and weekdays stay in the
                    // policy and reappear when re-enabled.
                    switchView.setChecked(false);
                    startLayout.setVisibility(View.GONE);
                    endLayout.setVisibility(View.GONE);
                    repeatLayout.setVisibility(View.GONE);
                }
            }
        }
    }
}
