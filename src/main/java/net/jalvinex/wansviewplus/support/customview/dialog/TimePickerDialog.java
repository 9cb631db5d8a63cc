/*
 * Lets the user pick an hour and minute on two cyclic wheels in a bottom sheet and reports the
 * choice as a six-character string. onCreate builds the hour wheel with values 0 to 23 and the
 * minute wheel with values 0 to 59. onStart moves both wheels to the values set by setInitialTime
 * each time the dialog starts. Any tap dismisses the sheet; only Confirm formats the wheels and
 * calls the listener.
 */
package net.jalvinex.wansviewplus.support.customview.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.support.customview.picker.wheelview.WheelView;
import net.jalvinex.wansviewplus.support.customview.picker.wheelview.adapter.NumericWheelAdapter;

public class TimePickerDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private WheelView hourWheel;
    private WheelView minuteWheel;

    private TextView cancelView;
    private TextView confirmView;

    private OnTimeSelectedListener listener;

    /**
     * Both default to 0, so without setInitialTime the wheels open at 00:00.
     */
    private int initialHour;
    private int initialMinute;

    public interface OnTimeSelectedListener {
        void onTimeSelected(String time);
    }

    public void setListener(OnTimeSelectedListener listener) {
        this.listener = listener;
    }

    public TimePickerDialog(@NonNull Context context) {
        this(context, R.style.FullscreenDialog);
    }

    public TimePickerDialog(@NonNull Context context, int themeId) {
        super(context, themeId);
        this.context = context;
    }

    /**
     * Must be called before show(), because the values are applied only in onStart.
     */
    public void setInitialTime(int initialHour, int initialMinute) {
        this.initialHour = initialHour;
        this.initialMinute = initialMinute;
    }

    @Override
    public void onClick(View v) {
        TimePickerDialog.this.dismiss();
        if (null == listener) return;
        if (v.getId() == R.id.tv_confirm) {
            // Selected time as HHmm followed by "00" seconds
            StringBuilder builder = new StringBuilder();
            // The wheel index is used as the value, which holds because both ranges start at 0; a
            // one-digit value gets a leading zero, e.g. hour 7 and minute 5 give "070500", hour 13
            // and minute 45 give "134500".
            if (hourWheel.getCurrentItem() > 9) {
                builder.append(hourWheel.getCurrentItem());
            } else {
                builder.append(0).append(hourWheel.getCurrentItem());
            }

            if (minuteWheel.getCurrentItem() > 9) {
                builder.append(minuteWheel.getCurrentItem());
            } else {
                builder.append(0).append(minuteWheel.getCurrentItem());
            }

            builder.append("00");
            if (listener != null) {
                listener.onTimeSelected(builder.toString());
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pickerview);
        Window window = this.getWindow();
        window.setWindowAnimations(R.style.picker_view_slide_anim);
        WindowManager wm = (((Activity)context).getWindowManager());
        DisplayMetrics dm = new DisplayMetrics();
        Display display = wm.getDefaultDisplay();
        display.getMetrics(dm);
        int width = dm.widthPixels;
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = width;
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        window.setAttributes(params);
        setCanceledOnTouchOutside(true);

        cancelView = (TextView) findViewById(R.id.tv_cancel);
        confirmView = (TextView) findViewById(R.id.tv_confirm);
        hourWheel = (WheelView) findViewById(R.id.hour);
        minuteWheel = (WheelView) findViewById(R.id.min);

        hourWheel.setAdapter(new NumericWheelAdapter(0, 23));
        // The larger line spacing spreads the rows further apart on both wheels.
        hourWheel.setLineSpacingMultiplier(4.0f);
        // Cyclic wheels wrap, so scrolling past 23 returns to 0 and past 59 returns to 0.
        hourWheel.setCyclic(true);

        minuteWheel.setAdapter(new NumericWheelAdapter(0, 59));
        minuteWheel.setLineSpacingMultiplier(4.0f);
        minuteWheel.setCyclic(true);

        cancelView.setOnClickListener(this);
        confirmView.setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so reopening the dialog resets the wheels to the stored initial
        // time instead of the last pick.
        hourWheel.setCurrentItem(initialHour);
        minuteWheel.setCurrentItem(initialMinute);
    }
}
