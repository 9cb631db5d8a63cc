package net.jalvinex.wansviewplus.support.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.annotation.NonNull;

import net.jalvinex.wansviewplus.R;

/**
 * Asks for a name, filled in with the current one. Confirm hands a non-empty, trimmed name to the
 * listener and closes; cancel only closes.
 */
public class NameEditDialog extends Dialog {
    private final String currentName;
    private OnNameConfirmListener listener;

    public NameEditDialog(@NonNull Context context, String currentName) {
        super(context, R.style.NoTitleDialog);
        this.currentName = currentName;
    }

    public void setOnNameConfirmListener(OnNameConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_name_edit);
        EditText nameEdit = findViewById(R.id.et_name);
        nameEdit.setText(currentName);
        findViewById(R.id.btn_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.btn_confirm).setOnClickListener(v -> {
            String name = nameEdit.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                return;
            }
            dismiss();
            if (listener != null) {
                listener.onConfirm(name);
            }
        });
    }

    public interface OnNameConfirmListener {
        void onConfirm(String name);
    }
}
