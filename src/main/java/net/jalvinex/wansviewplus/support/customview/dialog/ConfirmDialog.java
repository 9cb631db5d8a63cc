package net.jalvinex.wansviewplus.support.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import net.jalvinex.universal.R;

/**
 * A question with a confirm and a cancel button (images). Either button closes the dialog; the
 * listeners hear which one was pressed. Set everything before show().
 */
public class ConfirmDialog extends Dialog {
    public interface OnConfirmListener {
        void onConfirm();
    }

    public interface Listener {
        void onConfirm();

        void onCancel();
    }

    private String message;
    private int confirmDrawable;
    private int cancelDrawable;
    private OnConfirmListener onConfirmListener;
    private Listener listener;

    public ConfirmDialog(@NonNull Context context) {
        super(context, R.style.FullscreenDialog);
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setConfirmDrawable(int resId) {
        confirmDrawable = resId;
    }

    public void setCancelDrawable(int resId) {
        cancelDrawable = resId;
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        onConfirmListener = listener;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm);
        ((TextView) findViewById(R.id.tv_message)).setText(message);
        ImageView confirm = findViewById(R.id.iv_confirm);
        ImageView cancel = findViewById(R.id.iv_cancel);
        if (confirmDrawable != 0) {
            confirm.setImageResource(confirmDrawable);
        }
        if (cancelDrawable != 0) {
            cancel.setImageResource(cancelDrawable);
        }
        confirm.setOnClickListener(v -> {
            dismiss();
            if (onConfirmListener != null) {
                onConfirmListener.onConfirm();
            }
            if (listener != null) {
                listener.onConfirm();
            }
        });
        cancel.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onCancel();
            }
        });
    }
}
