/*
 * Shows a centered prompt with a title and message supplied by the caller and two buttons, and
 * reports cancel or formatting through PermissionCheckListener. The constructor stores the texts
 * and onCreate applies them, so they are fixed once the dialog is first shown. Neither the back
 * key nor outside taps dismiss it; each button closes it and then calls the listener if one is
 * set.
 */
package net.jalvinex.wansviewplus.support.customview.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.util.DensityUtils;

public class PermissionCheckDialog extends Dialog {
    private Context context;
    private String title, message;
    private PermissionCheckListener listener;

    /**
     * Delegates to the theme constructor, which stores the context; title and message are assigned
     * afterwards but before onCreate reads them.
     */
    public PermissionCheckDialog(@NonNull Context context, String title, String message) {
        this(context, R.style.FullscreenDialog);
        this.title = title;
        this.message = message;
    }

    public void setListener(PermissionCheckListener listener) {
        this.listener = listener;
    }

    public interface PermissionCheckListener {
        void onCancel();

        void onFormatting();
    }

    public PermissionCheckDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_check_permission);

        Window dialogWindow = this.getWindow();
        dialogWindow.setWindowAnimations(R.style.BottomInOutAnim);
        // The context must be an Activity for this cast to succeed.
        WindowManager wm = ((Activity) context).getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The width is a fixed 327 converted by DensityUtils.dp2px and the window is centered,
        // although it still uses the bottom slide-in animation set above.
        params.width = DensityUtils.dp2px(context, 327);
        params.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(params);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // Clears any key listener so key events get the default handling, which
        // setCancelable(false) already keeps from closing the dialog.
        setOnKeyListener(null);

        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        TextView tvContent = (TextView) findViewById(R.id.tv_context);
        tvTitle.setText(title);
        tvContent.setText(message);

        Button btnCancel = (AppCompatButton) findViewById(R.id.btn_cancel);
        Button btnFormatting = (AppCompatButton) findViewById(R.id.btn_formatting);

        btnCancel.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onCancel();
            }
        });
        btnFormatting.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onFormatting();
            }
        });
    }

}
