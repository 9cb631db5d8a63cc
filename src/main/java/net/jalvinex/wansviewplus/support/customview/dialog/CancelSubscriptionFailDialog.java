/*
 * Modal notice, 290 dp wide, reporting a failed subscription cancellation on the dialog_warning
 * layout, with that layout's cancel and continue buttons hidden. The body text carries a clickable
 * span. Tapping the span calls ContinueListener.onContinue and closes the dialog when a listener
 * is set. The close icon always dismisses it. Back presses and outside taps are disabled, so the
 * link and the close icon are the visible ways out.
 */
package net.jalvinex.wansviewplus.support.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.util.DensityUtils;
import net.jalvinex.wansviewplus.util.SpanUtil;

public class CancelSubscriptionFailDialog extends Dialog {

    private Context context;
    private Button cancelButton;
    private Button continueButton;
    private TextView titleText;
    private ImageView closeImage;
    private TextView contentText;
    private ContinueListener listener;

    public CancelSubscriptionFailDialog(Context context) {
        super(context, R.style.NoTitleDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_warning);
        // Both calls are needed: setCancelable(false) blocks the back key, and
        // setCanceledOnTouchOutside(false) blocks taps outside the window.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.width = DensityUtils.dp2px(context, 290);
        window.setAttributes(layoutParams);
        // A ColorDrawable with no color is transparent; it replaces the theme's window background
        // so only the layout draws.
        window.setBackgroundDrawable(new ColorDrawable());
        cancelButton = findViewById(R.id.btn_cancel);
        continueButton = findViewById(R.id.btn_continue);
        titleText = findViewById(R.id.tv_title);
        closeImage = findViewById(R.id.iv_close);
        contentText = findViewById(R.id.tv_context);
        // Only the title, the text and the close icon of the dialog_warning layout stay in use
        // here.
        cancelButton.setVisibility(View.GONE);
        continueButton.setVisibility(View.GONE);
        titleText.setText(R.string.cloud_cancel_subscription_fail);
        // LinkMovementMethod routes taps on the TextView to its ClickableSpan; without it the span
        // would be drawn but never fire.
        contentText.setMovementMethod(LinkMovementMethod.getInstance());
        contentText.setText(SpanUtil.buildClickableSpan(context.getString(R.string.cloud_cancel_fail_tips), context.getString(R.string.cloud_cancel_fail_tips_color), R.color.colorPrimary, new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // With no listener the link does nothing, not even dismiss, so a listener has to
                // be set before the dialog is shown.
                if (listener != null) {
                    listener.onContinue();
                    dismiss();
                }
            }
        }));
        continueButton.setOnClickListener(view -> {
            if (listener != null) {
                listener.onContinue();
                dismiss();
            }
        });

        cancelButton.setOnClickListener(view -> {
            if (listener != null) {
                dismiss();
            }
        });

        // The close icon dismisses unconditionally, the one handler here that does not depend on a
        // listener.
        closeImage.setOnClickListener(view -> dismiss());
    }

    public void setListener(ContinueListener listener) {
        this.listener = listener;
    }

    public interface ContinueListener {

        void onContinue();
    }
}
