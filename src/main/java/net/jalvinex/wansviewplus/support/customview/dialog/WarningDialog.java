/*
 * Shows a centered, non-cancelable warning with continue, cancel and close controls, and reports
 * only the continue choice through WarningListener. The listener is read at click time, so
 * setListener may be called before or after the dialog is shown.
 */
package net.jalvinex.wansviewplus.support.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.util.DensityUtils;

public class WarningDialog extends Dialog {
    private Context context;
    private Button cancelButton, continueButton;
    private ImageView closeButton;
    private WarningListener listener;

    public interface WarningListener {
        void onContinue();
    }

    public WarningDialog(Context context) {
        super(context, R.style.NoTitleDialog);
        this.context = context;
    }

    public void setListener(WarningListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_warning);

        setCanceledOnTouchOutside(false);
        setCancelable(false);

        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();

        params.gravity = Gravity.CENTER;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Fixed width of 290 converted by DensityUtils.dp2px; the transparent ColorDrawable set
        // below then removes the theme's window background.
        params.width = DensityUtils.dp2px(context, 290);
        dialogWindow.setAttributes(params);

        dialogWindow.setBackgroundDrawable(new ColorDrawable());
        cancelButton = (Button) findViewById(R.id.btn_cancel);
        continueButton = (Button) findViewById(R.id.btn_continue);
        TextView titleView = (TextView) findViewById(R.id.tv_title);
        closeButton = (ImageView) findViewById(R.id.iv_close);
        TextView contentView = (TextView) findViewById(R.id.tv_context);
        // Continue calls the listener before dismissing, the reverse of the other dialogs in this
        // package, so the listener runs while this dialog is still showing; with no listener set,
        // the tap does nothing.
        continueButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onContinue();
                dismiss();
            }
        });
        cancelButton.setOnClickListener(v -> {
            if (listener != null) {
                dismiss();
            }
        });
        // The close icon dismisses the dialog whether or not a listener exists and reports
        // nothing.
        closeButton.setOnClickListener(v -> {
            dismiss();
        });
    }
}
