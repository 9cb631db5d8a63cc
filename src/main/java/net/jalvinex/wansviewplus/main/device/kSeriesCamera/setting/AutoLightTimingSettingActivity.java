/*
 * Lets the user edit two floodlight time policies passed in through the intent, then hands the
 * edited list back as the activity result. initData reads the list and normalizes it: it disables
 * policies that have no weekdays, renumbers the list when numbers 1 and 2 are not both present,
 * and fills empty times with "000000". It then creates one weekday dialog for each of policy
 * numbers 1 and 2. initListener connects those dialogs only if initData has already created them.
 * Each edit handler changes the matching policy in the shared list and calls refreshViews, which
 * redraws both rows from that list.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.SwitchCompat;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.jalvinex.network2.model.bean.FloodLightTimePolicies;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;

import net.jalvinex.wansviewplus.util.TimeUtils;
import net.jalvinex.wansviewplus.support.customview.dialog.TimePickerDialog;
import net.jalvinex.wansviewplus.util.ToastUtil;
import net.jalvinex.wansviewplus.support.customview.dialog.WeekdayDialog;

public class AutoLightTimingSettingActivity extends BaseTittleActivity {
    public SwitchCompat enableSwitch1;
    public SwitchCompat enableSwitch2;
    public LinearLayout detailLayout1;
    public LinearLayout detailLayout2;
    public RelativeLayout policy1StartLayout;
    public RelativeLayout policy1EndLayout;
    public RelativeLayout policy1WeekLayout;
    public RelativeLayout policy2StartLayout;
    public RelativeLayout policy2EndLayout;
    public RelativeLayout policy2WeekLayout;
    public TextView policy1StartText;
    public TextView policy1EndText;
    public TextView policy1WeekText;
    public TextView policy2StartText;
    public TextView policy2EndText;
    public TextView policy2WeekText;

    public List<FloodLightTimePolicies> policies;
    public WeekdayDialog weekDialog1;
    public WeekdayDialog weekDialog2;

    public TimePickerDialog startPicker1;
    public TimePickerDialog endPicker1;
    public TimePickerDialog startPicker2;
    public TimePickerDialog endPicker2;

    /**
     * Puts the list in the bundle as a Serializable under "timePolicies" and starts the screen
     * with request code 10. saveAndFinish returns the edited list under the same key, so both
     * sides must keep that key. The cast only succeeds if the list's implementation is
     * Serializable.
     */
    public static void launchForResult(Activity from, List<FloodLightTimePolicies> policies) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("timePolicies", (Serializable) policies);
        Intent intent = new Intent(from, AutoLightTimingSettingActivity.class);
        intent.putExtras(bundle);
        from.startActivityForResult(intent, 10);
    }

    /**
     * Changes only the first policy numbered 1. refreshViews then calls setChecked with the state
     * the switch already has, and CompoundButton does not notify its listener when the state is
     * unchanged, so this does not loop.
     */
    private void setPolicyOneEnabled(CompoundButton compoundButton, boolean checked) {
        for (FloodLightTimePolicies policy : policies) {
            if (policy.getNo() == 1) {
                policy.setEnable(checked ? 1 : 0);
                break;
            }
        }

        refreshViews();
    }

    private void setPolicyTwoEnabled(CompoundButton compoundButton, boolean checked) {
        for (FloodLightTimePolicies policy : policies) {
            if (policy.getNo() == 2) {
                policy.setEnable(checked ? 1 : 0);
                break;
            }
        }

        refreshViews();
    }

    /**
     * When the dialog argument is null, the new dialog is stored only in the parameter, so the
     * startPicker fields stay unchanged and a fresh dialog is built on every call while they are
     * null. If policies is null, the dialog is created but never shown.
     */
    public final void showStartTimePicker(TimePickerDialog dialog, final int policyNo) {
        if (dialog == null) {
            dialog = new TimePickerDialog(this);
            dialog.setListener((time) -> setPolicyStartTime(policyNo, time));
        }
        if (policies != null) {
            // times are stored as "HHmmss"
            String time = "000000";
            for (FloodLightTimePolicies policy : policies) {
                if (policy.getNo() == policyNo) {
                    if (!TextUtils.isEmpty(policy.getStartTime())) {
                        time = policy.getStartTime();
                    }
                    break;
                }
            }

            // The hour comes from characters 0–1 and the minute from characters 2–3 of the
            // "HHmmss" string; the seconds are ignored. For example, "073000" opens the picker at
            // 7:30. A policy number with no match keeps "000000" and opens at 0:00.
            dialog.setInitialTime(Integer.parseInt(time.substring(0, 2)), Integer.parseInt(time.substring(2, 4)));
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
    }

    /**
     * Works the same way as showStartTimePicker for the end time. The difference is that nothing,
     * not even the dialog, is created when policies is null.
     */
    public final void showEndTimePicker(TimePickerDialog dialog, final int policyNo) {
        if (policies != null) {
            if (dialog == null) {
                dialog = new TimePickerDialog(this);
                dialog.setListener((time) -> setPolicyEndTime(policyNo, time));
            }
            if (policies != null) {
                String time = "000000";
                for (FloodLightTimePolicies policy : policies) {
                    if (policy.getNo() == policyNo) {
                        if (!TextUtils.isEmpty(policy.getEndTime())) {
                            time = policy.getEndTime();
                        }
                        break;
                    }
                }

                dialog.setInitialTime(Integer.parseInt(time.substring(0, 2)), Integer.parseInt(time.substring(2, 4)));
                if (!dialog.isShowing()) {
                    dialog.show();
                }
            }
        }
    }

    /**
     * The picker's listener passes its time string straight into the policy. refreshViews only
     * formats strings that are 6 characters long with no colon; any other value is shown as
     * "00:00" but is still stored and returned as it is.
     */
    public final void setPolicyStartTime(int policy, String time) {
        for (FloodLightTimePolicies p : policies) {
            if (p.getNo() == policy) {
                p.setStartTime(time);
                break;
            }
        }

        refreshViews();
    }

    public final void setPolicyEndTime(int policy, String time) {
        for (FloodLightTimePolicies p : policies) {
            if (p.getNo() == policy) {
                p.setEndTime(time);
                break;
            }
        }

        refreshViews();
    }

    /**
     * Stores the dialog's list by reference, so refreshViews later sorts this same list in place.
     */
    public final void setPolicyOneWeekDays(List<Integer> weekDays) {
        for (FloodLightTimePolicies p : policies) {
            if (p.getNo() == 1) {
                p.setWeekDays(weekDays);
                break;
            }
        }

        refreshViews();
    }

    public final void setPolicyTwoWeekDays(List<Integer> weekDays) {
        for (FloodLightTimePolicies p : policies) {
            if (p.getNo() == 2) {
                p.setWeekDays(weekDays);
                break;
            }
        }

        refreshViews();
    }

    /**
     * Redraws both rows from policies. Entries numbered anything other than 1 or 2 are skipped,
     * and a row whose policy is missing keeps its previous views.
     */
    public final void refreshViews() {
        StringBuilder str;

        if (policies != null && policies.size() > 0) {
            for (int i = 0; i < policies.size(); i++) {
                FloodLightTimePolicies policy = policies.get(i);

                if (policy.getNo() == 1) {
                    enableSwitch1.setChecked(policy.getEnable() == 1);
                    detailLayout1.setVisibility(policy.getEnable() == 1 ? View.VISIBLE : View.GONE);

                    if (!TextUtils.isEmpty(policy.getStartTime())
                            && policy.getStartTime().length() == 6
                            && !policy.getStartTime().contains(":")) {
                        // Drops the seconds and inserts a colon: "073000" becomes "0730" and then
                        // "07:30".
                        str = new StringBuilder(policy.getStartTime().substring(0,
                                policy.getStartTime().length() - 2));
                        policy1StartText.setText(str.insert(2, ":"));
                    } else {
                        policy1StartText.setText("00:00");
                    }

                    if (!TextUtils.isEmpty(policy.getEndTime())
                            && policy.getEndTime().length() == 6
                            && !policy.getEndTime().contains(":")) {
                        str = new StringBuilder(policy.getEndTime().substring(0,
                                policy.getEndTime().length() - 2));
                        policy1EndText.setText(str.insert(2, ":"));
                    } else {
                        policy1EndText.setText("00:00");
                    }

                    // A null weekday list leaves the previous text. An empty list shows an empty
                    // string. Exactly 7 entries show the R.string.Tf text.
                    if (policy.getWeekDays() != null) {
                        if (policy.getWeekDays().size() == 7) {
                            policy1WeekText.setText(R.string.Tf);
                        } else {
                            // Sorts the policy's own list in place, so the returned result also
                            // carries sorted weekdays. Days are 1-based indexes into WEEK_DAYS:
                            // [3, 1] sorts to [1, 3] and reads entries 0 and 2, each followed by a
                            // space.
                            Collections.sort(policy.getWeekDays());
                            StringBuilder daysStr = new StringBuilder();
                            for (Integer day : policy.getWeekDays()) {
                                daysStr.append(TimeUtils.WEEK_DAYS[day - 1]).append(" ");
                            }

                            policy1WeekText.setText(daysStr.toString());
                        }
                    }
                }

                if (policy.getNo() == 2) {
                    enableSwitch2.setChecked(policy.getEnable() == 1);
                    detailLayout2.setVisibility(policy.getEnable() == 1 ? View.VISIBLE : View.GONE);

                    if (!TextUtils.isEmpty(policy.getStartTime())
                            && policy.getStartTime().length() == 6
                            && !policy.getStartTime().contains(":")) {
                        str = new StringBuilder(policy.getStartTime().substring(0,
                                policy.getStartTime().length() - 2));
                        policy2StartText.setText(str.insert(2, ":"));
                    } else {
                        policy2StartText.setText("00:00");
                    }

                    if (!TextUtils.isEmpty(policy.getEndTime())
                            && policy.getEndTime().length() == 6
                            && !policy.getEndTime().contains(":")) {
                        str = new StringBuilder(policy.getEndTime().substring(0,
                                policy.getEndTime().length() - 2));
                        policy2EndText.setText(str.insert(2, ":"));
                    } else {
                        policy2EndText.setText("00:00");
                    }

                    if (policy.getWeekDays() != null) {
                        if (policy.getWeekDays().size() == 7) {
                            policy2WeekText.setText(R.string.Tf);
                        } else {
                            Collections.sort(policy.getWeekDays());
                            StringBuilder daysStr = new StringBuilder();
                            for (Integer day : policy.getWeekDays()) {
                                daysStr.append(TimeUtils.WEEK_DAYS[day - 1]).append(" ");
                            }

                            policy2WeekText.setText(daysStr.toString());
                        }
                    }
                }
            }
        }
    }

    /**
     * Stays on the screen and shows a toast if any enabled policy has a null or empty weekday
     * list. Otherwise it returns the list under "timePolicies" with RESULT_OK.
     */
    private void saveAndFinish() {
        for (FloodLightTimePolicies policy : policies) {
            if (policy.getEnable() == 1
                    && (policy.getWeekDays() == null || policy.getWeekDays().size() < 1)) {
                //toast it
                ToastUtil.showShortToast(R.string.Dh);
                return;
            }
        }

        Bundle bundle = new Bundle();
        bundle.putSerializable("timePolicies", (Serializable) policies);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.s;
    }

    @Override
    public boolean hasTittle() {
        return true;
    }

    @Override
    public void initData() {
        if (getIntent() != null) {
            // Edits happen directly on this deserialized list, which is the same object
            // saveAndFinish returns.
            policies = (List<FloodLightTimePolicies>) getIntent().getSerializableExtra("timePolicies");
            if (policies != null) {
                List<Integer> numbers = new ArrayList<>();
                for (FloodLightTimePolicies policy : policies) {
                    numbers.add(policy.getNo());
                    // Forcing weekday-less policies off means saveAndFinish's check passes until
                    // the user turns such a policy back on without picking days.
                    if (policy.getWeekDays() == null || policy.getWeekDays().isEmpty()) {
                        policy.setEnable(0);
                    }
                }

                // renumber the policies when numbers 1 and 2 are not both present
                if (!numbers.contains(1) || !numbers.contains(2)) {
                    // Renumbers by position. For example, numbers [1, 3] become [1, 2]; with three
                    // entries the third becomes 3, and refreshViews never shows it.
                    for (int i = 0; i < policies.size(); i++) {
                        FloodLightTimePolicies policy = policies.get(i);
                        policy.setNo(i + 1);
                    }
                }

                // A weekday dialog exists only for a number that is present after renumbering. It
                // receives the policy's current list, which may be null.
                for (FloodLightTimePolicies policy : policies) {
                    if (policy.getNo() == 1) {
                        weekDialog1 = new WeekdayDialog(this, policy.getWeekDays());
                    }

                    if (policy.getNo() == 2) {
                        weekDialog2 = new WeekdayDialog(this, policy.getWeekDays());
                    }

                    // Defaults to "000000" so that the pickers' substring parsing and
                    // refreshViews' 6-character check both have a valid value.
                    if (TextUtils.isEmpty(policy.getStartTime())) {
                        policy.setStartTime("000000");
                    }

                    if (TextUtils.isEmpty(policy.getEndTime())) {
                        policy.setEndTime("000000");
                    }
                }
            }

            refreshViews();
        }
    }

    @Override
    public void initListener() {
        policy1StartLayout.setOnClickListener(this);
        policy1EndLayout.setOnClickListener(this);
        policy1WeekLayout.setOnClickListener(this);
        policy2StartLayout.setOnClickListener(this);
        policy2EndLayout.setOnClickListener(this);
        policy2WeekLayout.setOnClickListener(this);
        enableSwitch1.setOnCheckedChangeListener((compoundButton, checked) -> setPolicyOneEnabled(compoundButton, checked));
        enableSwitch2.setOnCheckedChangeListener((compoundButton, checked) -> setPolicyTwoEnabled(compoundButton, checked));
        if (weekDialog1 != null) {
            weekDialog1.setListener(weekDays -> setPolicyOneWeekDays(weekDays));
        }
        if (weekDialog2 != null) {
            weekDialog2.setListener(weekDays -> setPolicyTwoWeekDays(weekDays));
        }

        // Back presses go through saveAndFinish, so the validation there runs before the screen
        // closes by back press.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                saveAndFinish();
            }
        });
    }

    @Override
    public void initView() {
        getToolbar().setTittle(getResources().getString(R.string.ak));
        getToolbar().setLeftImg(R.drawable.D);

        enableSwitch1 = findViewById(R.id.Eq);
        enableSwitch2 = findViewById(R.id.Fq);
        detailLayout1 = findViewById(R.id.jj);
        detailLayout2 = findViewById(R.id.kj);
        policy1StartLayout = findViewById(R.id.Yb);
        policy1EndLayout = findViewById(R.id.ia);
        policy1WeekLayout = findViewById(R.id.Eb);
        policy2StartLayout = findViewById(R.id.bc);
        policy2EndLayout = findViewById(R.id.ka);
        policy2WeekLayout = findViewById(R.id.Ib);
        policy1StartText = findViewById(R.id.Rz);
        policy1EndText = findViewById(R.id.Uv);
        policy1WeekText = findViewById(R.id.cz);
        policy2StartText = findViewById(R.id.Sz);
        policy2EndText = findViewById(R.id.Vv);
        policy2WeekText = findViewById(R.id.dz);
    }

    /**
     * Each of the six row IDs opens the picker or weekday dialog for its policy number. A weekday
     * row does nothing when initData created no dialog for that number.
     */
    @Override
    public void onClickView(View view) {
        int id = view.getId();
        if (id == R.id.Yb) {
            showStartTimePicker(startPicker1, 1);
        } else if (id == R.id.ia) {
            showEndTimePicker(endPicker1, 1);
        } else if (id == R.id.Eb) {
            if (weekDialog1 != null && !weekDialog1.isShowing()) {
                weekDialog1.show();
            }
        } else if (id == R.id.bc) {
            showStartTimePicker(startPicker2, 2);
        } else if (id == R.id.ka) {
            showEndTimePicker(endPicker2, 2);
        } else if (id == R.id.Ib) {
            if (weekDialog2 != null && !weekDialog2.isShowing()) {
                weekDialog2.show();
            }
        }
    }

    @Override
    public int setBackgroundColor() {
        return new ContextWrapper(this).getColor(R.color.f);
    }
}
