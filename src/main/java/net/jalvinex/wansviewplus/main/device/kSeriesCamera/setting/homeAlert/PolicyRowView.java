package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.homeAlert;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import java.util.ArrayList;

import net.jalvinex.network2.model.bean.Policy;
import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.support.customview.dialog.TimePickerDialog;
import net.jalvinex.wansviewplus.support.customview.dialog.WeekdayDialog;

/**
 * One time period of a schedule as a row: on/off, start and end time ("HHmmss") and the week days.
 * Edits go straight into the Policy. Turning a period on tells the listener, so the caller can turn
 * its all-day switch off.
 */
public class PolicyRowView {
    public interface PolicyRowListener {
        void onPolicyReset(boolean resetEnable);
    }

    private final Activity activity;
    private final Policy policy;
    private final View view;
    private final SwitchCompat enableSwitch;
    private final TextView startText, endText, repeatText;
    private PolicyRowListener listener;

    public PolicyRowView(Activity activity, Policy policy) {
        this.activity = activity;
        this.policy = policy;
        if (policy.weekDays == null) {
            policy.weekDays = new ArrayList<>();
        }
        view = LayoutInflater.from(activity).inflate(R.layout.view_policy_row, null);
        enableSwitch = view.findViewById(R.id.sc_policy_enable);
        startText = view.findViewById(R.id.tv_policy_start);
        endText = view.findViewById(R.id.tv_policy_end);
        repeatText = view.findViewById(R.id.tv_policy_repeat);
        ((TextView) view.findViewById(R.id.tv_policy_title)).setText(
                TextUtils.equals(policy.no, "3") ? R.string.set_time_period_2 : R.string.set_time_period_1);
        enableSwitch.setChecked("1".equals(policy.enable));
        enableSwitch.setOnCheckedChangeListener((button, checked) -> {
            policy.enable = checked ? "1" : "0";
            if (checked && listener != null) {
                listener.onPolicyReset(true);
            }
        });
        startText.setOnClickListener(v -> pickTime(true));
        endText.setOnClickListener(v -> pickTime(false));
        repeatText.setOnClickListener(v -> {
            WeekdayDialog dialog = new WeekdayDialog(activity, policy.weekDays);
            dialog.setListener(days -> {
                policy.weekDays = new ArrayList<>(days);
                refresh();
            });
            dialog.show();
        });
        refresh();
    }

    private void pickTime(boolean start) {
        String current = start ? policy.startTime : policy.endTime;
        TimePickerDialog dialog = new TimePickerDialog(activity);
        if (current != null && current.length() >= 4) {
            dialog.setInitialTime(Integer.parseInt(current.substring(0, 2)), Integer.parseInt(current.substring(2, 4)));
        }
        dialog.setListener(time -> {
            if (start) {
                policy.startTime = time;
            } else {
                policy.endTime = time;
            }
            refresh();
        });
        dialog.show();
    }

    private static String display(String time) {
        return time != null && time.length() >= 4 ? time.substring(0, 2) + ":" + time.substring(2, 4) : "00:00";
    }

    private void refresh() {
        startText.setText(display(policy.startTime));
        endText.setText(display(policy.endTime));
        StringBuilder days = new StringBuilder();
        for (Integer day : policy.weekDays) {
            days.append(days.length() > 0 ? " " : "").append(day);
        }
        repeatText.setText(days);
    }

    public View getView() {
        return view;
    }

    public void setListener(PolicyRowListener listener) {
        this.listener = listener;
    }

    /** While disabled the row can not be edited and the period is switched off. */
    public void setRowEnabled(boolean enabled) {
        if (!enabled) {
            enableSwitch.setChecked(false);
        }
        enableSwitch.setEnabled(enabled);
        startText.setEnabled(enabled);
        endText.setEnabled(enabled);
        repeatText.setEnabled(enabled);
    }

    /** Why the period can not be saved, or null: an enabled period needs week days and an end other than its start (an end before it runs overnight). */
    public String getErrorMessage() {
        if (!"1".equals(policy.enable)) {
            return null;
        }
        if (policy.weekDays.isEmpty()) {
            return activity.getString(R.string.set_open_fail_not_set_week);
        }
        if (TextUtils.equals(policy.startTime, policy.endTime)) {
            return activity.getString(R.string.set_end_time_greater_tips);
        }
        return null;
    }
}
