/*
 * Shows a full-width bottom sheet with up to two optional action rows and a cancel row. Callers
 * set the row texts and the listener before the first show, because onCreate reads the texts once
 * to decide which rows to reveal. Any row click dismisses the sheet first and then, if a listener
 * is set, calls the matching first or second callback; cancel only dismisses.
 */
package net.jalvinex.wansviewplus.support.customview.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import net.jalvinex.universal.R;

public class SignInMoreDialog extends Dialog implements View.OnClickListener {

    private TextView firstView;
    private TextView secondView;
    private TextView cancelView;
    private Context context;
    /**
     * Read only in onCreate, so a change after the first show does not reach the screen.
     */
    private String firstText;
    private String secondText;
    private SignInMoreListener listener;

    public interface SignInMoreListener {
        void onSecondClick();
        void onFirstClick();
    }

    public void setListener(SignInMoreListener listener) {
        this.listener = listener;
    }

    public void setFirstText(String firstText) {
        this.firstText = firstText;
    }

    public void setSecondText(String secondText) {
        this.secondText = secondText;
    }

    /**
     * The context must be an Activity, because onCreate takes the window manager from it.
     */
    public SignInMoreDialog(@NonNull Context context) {
        super(context, R.style.NoTitleDialog);
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // Every tap closes the sheet, including cancel, whose id matches neither branch below.
        this.dismiss();
        if (null == listener) return;
        int id = v.getId();
        if (id == R.id.tv_first) {
            listener.onFirstClick();
        } else if (id == R.id.tv_second) {
            listener.onSecondClick();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_signin_more);
        Window window = this.getWindow();
        window.setWindowAnimations(R.style.BottomInOutAnim);
        WindowManager wm = (((Activity)context).getWindowManager());
        DisplayMetrics dm = new DisplayMetrics();
        Display display = wm.getDefaultDisplay();
        display.getMetrics(dm);
        int width = dm.widthPixels;
        WindowManager.LayoutParams params = window.getAttributes();
        // Takes the full screen width in pixels so the sheet spans edge to edge at the bottom.
        params.width = width;
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        window.setAttributes(params);
        setCanceledOnTouchOutside(true);

        firstView = (TextView) findViewById(R.id.tv_first);
        secondView = (TextView) findViewById(R.id.tv_second);
        cancelView = (TextView) findViewById(R.id.tv_cancel);
        // A row is made visible only when its text is non-empty; otherwise the row keeps the
        // visibility set in the layout.
        if (!TextUtils.isEmpty(firstText)) {
            firstView.setText(firstText);
            firstView.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(secondText)) {
            secondView.setText(secondText);
            secondView.setVisibility(View.VISIBLE);
        }

        firstView.setOnClickListener(this);
        secondView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
    }
}
