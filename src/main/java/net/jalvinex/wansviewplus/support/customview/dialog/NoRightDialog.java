/*
 * Shows a centered, non-cancelable notice whose check button reports onConfirm through
 * NoRightListener and whose cancel area only closes it. Both controls dismiss the dialog first, so
 * the confirm callback runs after the dialog is gone.
 */
package net.jalvinex.wansviewplus.support.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.util.DensityUtils;

public class NoRightDialog extends Dialog implements View.OnClickListener{
    private Context context;
    private Button checkButton;
    private FrameLayout cancelLayout;
    private NoRightListener listener;

    public interface NoRightListener {
        void onConfirm();
    }

    public NoRightDialog(Context context) {
        super(context, R.style.NoTitleDialog);
        this.context = context;
    }

    public void setListener(NoRightListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (listener == null) {
            return;
        }
        // The cancel layout shares this handler but has no callback, so a tap on it ends after the
        // dismissal above.
        if (v.getId() == R.id.btn_check) {
            listener.onConfirm();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_alert_no_right);

        setCanceledOnTouchOutside(false);
        setCancelable(false);

        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();

        params.gravity = Gravity.CENTER;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Fixed width of 279 converted by DensityUtils.dp2px, whatever the screen size.
        params.width = DensityUtils.dp2px(context, 279);
        // A ColorDrawable created without a color is fully transparent, so it replaces the theme's
        // window background and only the inflated layout draws anything.
        dialogWindow.setBackgroundDrawable(new ColorDrawable());
        dialogWindow.setAttributes(params);

        cancelLayout = (FrameLayout) findViewById(R.id.fl_cancel);
        checkButton = (Button) findViewById(R.id.btn_check);

        cancelLayout.setOnClickListener(this);
        checkButton.setOnClickListener(this);
    }
}
