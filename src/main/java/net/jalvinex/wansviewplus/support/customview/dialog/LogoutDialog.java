/*
 * Shows a full-width bottom sheet asking the user to confirm logging out. Both buttons dismiss the
 * sheet, and only the logout button then calls the listener's onLogout. Tapping outside also
 * dismisses it without calling the listener.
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
import android.widget.Button;

import androidx.annotation.NonNull;

import net.jalvinex.universal.R;

/**
 * 确认注销帐号弹框
 */
public class LogoutDialog extends Dialog implements View.OnClickListener {
    /**
     * The dialog keeps the context only so onCreate can cast it for the window manager.
     */
    private Button logoutButton, cancelButton;
    private Context context;
    private LogoutListener listener;

    /**
     * onCreate casts the context to Activity.
     */
    public LogoutDialog(@NonNull Context context) {
        this(context, R.style.FullscreenDialog);
    }

    public LogoutDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public void setListener(LogoutListener listener) {
        this.listener = listener;
    }

    /**
     * The dialog dismisses before the listener check, so with no listener set both buttons simply
     * close it; only btn_logout reaches onLogout.
     */
    @Override
    public void onClick(View v) {
        dismiss();
        if (listener == null) return;
        switch (v.getId()) {
            case R.id.btn_logout:
                listener.onLogout();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_logout);

        Window window = getWindow();
        window.setWindowAnimations(R.style.BottomInOutAnim);
        // The display's pixel width becomes the dialog width, so the sheet spans the screen; a
        // non-Activity context throws at this cast.
        WindowManager wm = ((Activity) context).getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = width;
        // Anchored to the bottom with the BottomInOutAnim window animation, and outside touches
        // dismiss it.
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        window.setAttributes(params);
        setCanceledOnTouchOutside(true);
        logoutButton = (Button) findViewById(R.id.btn_logout);
        cancelButton = (Button) findViewById(R.id.btn_cancel);
        logoutButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    public interface LogoutListener {
        void onLogout();
    }
}
