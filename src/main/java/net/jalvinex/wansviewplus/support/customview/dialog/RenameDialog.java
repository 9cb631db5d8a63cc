package net.jalvinex.wansviewplus.support.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.databinding.DialogWhistleNameBinding;

/**
 * Asks for a new name for a recorded sound, starting from its current name. OK with a non-empty
 * name closes the dialog and hands the trimmed name to the listener; the close icon just closes it.
 */
public class RenameDialog extends Dialog {
    public interface OnConfirmListener {
        void onConfirm(String name);
    }

    private final String name;
    private OnConfirmListener listener;

    public RenameDialog(@NonNull Context context, String name) {
        super(context, R.style.FullscreenDialog);
        this.name = name;
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DialogWhistleNameBinding binding = DialogWhistleNameBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.metName.setText(name);
        binding.ivClose.setOnClickListener(v -> dismiss());
        binding.btnOk.setOnClickListener(v -> {
            String text = binding.metName.getText() == null ? "" : binding.metName.getText().toString().trim();
            if (TextUtils.isEmpty(text)) {
                return;
            }
            dismiss();
            if (listener != null) {
                listener.onConfirm(text);
            }
        });
    }
}
