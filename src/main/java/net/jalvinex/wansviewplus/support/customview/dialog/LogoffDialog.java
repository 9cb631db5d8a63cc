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
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.main.application.MainApplication;

/**
 * 确认注销帐号弹框
 */
public class LogoffDialog extends Dialog implements View.OnClickListener {
    /**
     * The logoff button is enabled or disabled again in onStart, each time the dialog is shown.
     */
    private Button logoffButton, cancelButton;
    private Context context;
    private LogoffListener listener;

    /**
     * onCreate casts the context to Activity and onStart uses it, so the context must be an
     * Activity.
     */
    public LogoffDialog(@NonNull Context context) {
        this(context, R.style.FullscreenDialog);
    }

    public LogoffDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public void setListener(LogoffListener listener) {
        this.listener = listener;
    }

    /**
     * Every click dismisses first, so the cancel button and a missing listener both just close the
     * sheet, and only btn_logoff reaches onLogoff.
     */
    @Override
    public void onClick(View v) {
        dismiss();
        if (listener == null) return;
        switch (v.getId()) {
            case R.id.btn_logoff:
                listener.onLogoff();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_logoff);

        Window window = getWindow();
        window.setWindowAnimations(R.style.BottomInOutAnim);
        // The context is cast to Activity to read the display width, and that width is used as the
        // full width of the sheet.
        WindowManager wm = ((Activity) context).getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = width;
        // Bottom gravity plus the BottomInOutAnim window animation make the dialog act as a
        // full-width bottom sheet, and outside touches dismiss it.
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        window.setAttributes(params);
        setCanceledOnTouchOutside(true);
        logoffButton = (Button) findViewById(R.id.btn_logoff);
        cancelButton = (Button) findViewById(R.id.btn_cancel);
        TextView tipsText = findViewById(R.id.tv_tips);
        // Only cancel gets its listener here, because the logoff button's listener depends on the
        // device count checked in onStart.
        cancelButton.setOnClickListener(this);
    }

    /**
     * The check reruns on every show. For example, with two cached devices the button loses its
     * listener and turns gray, so a tap does nothing; with zero devices it is red and clickable.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (MainApplication.getInstance().getDeviceCache().getAllDevices().size() > 0){
            logoffButton.setOnClickListener(null);
            logoffButton.setBackground(context.getResources().getDrawable(R.drawable.shape_gray_fill));
        }else {
            logoffButton.setOnClickListener(this);
            logoffButton.setBackground(context.getResources().getDrawable(R.drawable.shape_red_fill));
        }
    }

    public interface LogoffListener {
        void onLogoff();
    }
}
