/*
 * Lets the user pick days of the week from seven rows, each a tappable layout wrapping a check
 * box, in a full-width sheet at the bottom of the screen. The constructor seeds a set from the
 * caller's preselected days, numbered 1 to 7, and onCreate ticks the matching boxes. After that
 * the set changes only through onCheckedChanged, which a row tap reaches by toggling that row's
 * check box. Confirm closes the dialog and passes a copy of the set to WeekdayListener; cancel and
 * outside taps close it without a callback.
 */
package net.jalvinex.wansviewplus.support.customview.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.jalvinex.universal.R;

public class WeekdayDialog extends Dialog implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private Context context;
    private TextView cancelView, confirmView;
    private LinearLayout dayLayout1, dayLayout2, dayLayout3, dayLayout4, dayLayout5, dayLayout6, dayLayout7;
    private AppCompatCheckBox dayCheckBox1, dayCheckBox2, dayCheckBox3, dayCheckBox4, dayCheckBox5, dayCheckBox6, dayCheckBox7;
    /**
     * Filled in onCreate in day order, so index day - 1 maps a day number to its check box.
     */
    private List<AppCompatCheckBox> checkBoxes;
    /**
     * Must hold only values 1 to 7, because onCreate uses each value minus one as an index into
     * checkBoxes, so 0 or 8 throws IndexOutOfBoundsException. Replaced by a copy of the set on
     * confirm.
     */
    private List<Integer> selectedDays;
    /**
     * Holds the working selection; because it is a set, duplicate days in the caller's list
     * collapse, e.g. [2, 2, 5] becomes {2, 5}.
     */
    private Set<Integer> selectedSet;
    private WeekdayListener listener;

    public interface WeekdayListener {
        void onDaysSelected(List<Integer> days);
    }

    public WeekdayDialog(@NonNull Context context, List<Integer> selectedDays) {
        this(context, R.style.FullscreenDialog, selectedDays);
    }

    public WeekdayDialog(@NonNull Context context, int themeResId, List<Integer> selectedDays) {
        super(context, themeResId);
        this.context = context;
        this.selectedDays = selectedDays;
        checkBoxes = new ArrayList<>();
        // The set is a copy, so later changes to the caller's list do not alter it; a null list
        // throws here.
        selectedSet = new HashSet<>(selectedDays);
    }

    public void setListener(WeekdayListener listener) {
        this.listener = listener;
    }

    // Days are numbered 1..7 in the order of the check boxes
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checking a box adds its day number and unchecking removes it; the set ignores repeated
        // adds and removals of absent values, so repeated events for the same state leave it
        // unchanged.
        if (isChecked) {
            switch (buttonView.getId()) {
                case R.id.cb_1:
                    selectedSet.add(1);
                    break;
                case R.id.cb_2:
                    selectedSet.add(2);
                    break;
                case R.id.cb_3:
                    selectedSet.add(3);
                    break;
                case R.id.cb_4:
                    selectedSet.add(4);
                    break;
                case R.id.cb_5:
                    selectedSet.add(5);
                    break;
                case R.id.cb_6:
                    selectedSet.add(6);
                    break;
                case R.id.cb_7:
                    selectedSet.add(7);
                    break;
                default:
                    break;
            }
        } else {
            switch (buttonView.getId()) {
                case R.id.cb_1:
                    // On a Set, remove(1) boxes the int and removes the value 1, not the element
                    // at an index as it would on a List.
                    selectedSet.remove(1);
                    break;
                case R.id.cb_2:
                    selectedSet.remove(2);
                    break;
                case R.id.cb_3:
                    selectedSet.remove(3);
                    break;
                case R.id.cb_4:
                    selectedSet.remove(4);
                    break;
                case R.id.cb_5:
                    selectedSet.remove(5);
                    break;
                case R.id.cb_6:
                    selectedSet.remove(6);
                    break;
                case R.id.cb_7:
                    selectedSet.remove(7);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                // Cancel only dismisses; toggles made while the dialog was open stay in
                // selectedSet and on the check boxes, so a later show of the same instance starts
                // from them.
                dismiss();
                break;
            case R.id.tv_confirm:
                dismiss();
                if (listener == null) {
                    return;
                }
                // selectedDays and the listener each get their own copy of the set, so the
                // listener may keep or change its list without affecting the dialog; no sorting is
                // applied, so the order follows the HashSet's iteration.
                selectedDays = new ArrayList<>(selectedSet);
                listener.onDaysSelected(new ArrayList<>(selectedSet));
                break;
            case R.id.ll_1:
                // Tapping a row flips its check box, which fires onCheckedChanged to update the
                // set; the row handler never touches selectedSet itself.
                dayCheckBox1.setChecked(!dayCheckBox1.isChecked());
                break;
            case R.id.ll_2:
                dayCheckBox2.setChecked(!dayCheckBox2.isChecked());
                break;
            case R.id.ll_3:
                dayCheckBox3.setChecked(!dayCheckBox3.isChecked());
                break;
            case R.id.ll_4:
                dayCheckBox4.setChecked(!dayCheckBox4.isChecked());
                break;
            case R.id.ll_5:
                dayCheckBox5.setChecked(!dayCheckBox5.isChecked());
                break;
            case R.id.ll_6:
                dayCheckBox6.setChecked(!dayCheckBox6.isChecked());
                break;
            case R.id.ll_7:
                dayCheckBox7.setChecked(!dayCheckBox7.isChecked());
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_weekday);
        Window dialogWindow = getWindow();
        dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);
        // Needs an Activity context; the screen width in pixels becomes the window width so the
        // sheet spans the display.
        WindowManager wm = ((Activity) context).getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.width = width;
        params.gravity = Gravity.BOTTOM | Gravity.CENTER;
        dialogWindow.setAttributes(params);
        setCanceledOnTouchOutside(true);
        cancelView = (TextView) findViewById(R.id.tv_cancel);
        confirmView = (TextView) findViewById(R.id.tv_confirm);
        dayLayout1 = (LinearLayout) findViewById(R.id.ll_1);
        dayLayout2 = (LinearLayout) findViewById(R.id.ll_2);
        dayLayout3 = (LinearLayout) findViewById(R.id.ll_3);
        dayLayout4 = (LinearLayout) findViewById(R.id.ll_4);
        dayLayout5 = (LinearLayout) findViewById(R.id.ll_5);
        dayLayout6 = (LinearLayout) findViewById(R.id.ll_6);
        dayLayout7 = (LinearLayout) findViewById(R.id.ll_7);
        dayCheckBox1 = (AppCompatCheckBox) findViewById(R.id.cb_1);
        dayCheckBox2 = (AppCompatCheckBox) findViewById(R.id.cb_2);
        dayCheckBox3 = (AppCompatCheckBox) findViewById(R.id.cb_3);
        dayCheckBox4 = (AppCompatCheckBox) findViewById(R.id.cb_4);
        dayCheckBox5 = (AppCompatCheckBox) findViewById(R.id.cb_5);
        dayCheckBox6 = (AppCompatCheckBox) findViewById(R.id.cb_6);
        dayCheckBox7 = (AppCompatCheckBox) findViewById(R.id.cb_7);
        checkBoxes.add(dayCheckBox1);
        checkBoxes.add(dayCheckBox2);
        checkBoxes.add(dayCheckBox3);
        checkBoxes.add(dayCheckBox4);
        checkBoxes.add(dayCheckBox5);
        checkBoxes.add(dayCheckBox6);
        checkBoxes.add(dayCheckBox7);
        // Boxes are ticked before any OnCheckedChangeListener is attached, so this does not fire
        // onCheckedChanged, and selectedSet already holds these days from the constructor. For
        // example, selectedDays [1, 3] ticks the boxes at indices 0 and 2.
        for (Integer day : selectedDays) {
            checkBoxes.get(day - 1).setChecked(true);
        }

        cancelView.setOnClickListener(this);
        confirmView.setOnClickListener(this);
        dayLayout1.setOnClickListener(this);
        dayLayout2.setOnClickListener(this);
        dayLayout3.setOnClickListener(this);
        dayLayout4.setOnClickListener(this);
        dayLayout5.setOnClickListener(this);
        dayLayout6.setOnClickListener(this);
        dayLayout7.setOnClickListener(this);
        dayCheckBox1.setOnCheckedChangeListener(this);
        dayCheckBox2.setOnCheckedChangeListener(this);
        dayCheckBox3.setOnCheckedChangeListener(this);
        dayCheckBox4.setOnCheckedChangeListener(this);
        dayCheckBox5.setOnCheckedChangeListener(this);
        dayCheckBox6.setOnCheckedChangeListener(this);
        dayCheckBox7.setOnCheckedChangeListener(this);
    }
}
