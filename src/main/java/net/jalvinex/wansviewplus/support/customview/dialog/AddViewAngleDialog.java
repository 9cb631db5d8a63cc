/*
 * Collects a name for a view angle in a fixed-width centred dialog and hands it to a listener when
 * Confirm is pressed. The caller registers the listener, then opens the dialog with show() for an
 * empty field or showWithName() to prefill it. show() builds the views through the base show() and
 * only then fills the field, so the field exists when it is written. A text watcher keeps Confirm
 * enabled only while the field holds text.
 */
package net.jalvinex.wansviewplus.support.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.support.customview.materialEditText.MaterialEditText;
import net.jalvinex.wansviewplus.util.DensityUtils;

public class AddViewAngleDialog extends Dialog implements View.OnClickListener {

    /**
     * Kept so onCreate can convert the 327dp width to pixels.
     */
    private Context context;
    private ImageView closeView;
    private MaterialEditText nameInput;
    private Button confirmButton;
    private OnViewAngleNameListener listener;

    /**
     * Prefill text for the next show only; showWithName sets it and clears it again once show
     * returns.
     */
    private String initialName;

    public AddViewAngleDialog(Context context) {
        super(context, R.style.NoTitleDialog);
        this.context = context;
    }
    @Override
    public void onClick(View v) {
        // Any click closes the dialog first, the close icon included, so only the Confirm id goes
        // on to report a name.
        this.dismiss();
        if (null == listener) return;
        if (v.getId() == R.id.btn_confirm) {
            if (listener != null) {
                listener.onNameConfirmed(nameInput.getText().toString());
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_add_viewangle);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.width = DensityUtils.dp2px(context, 327);
        window.setAttributes(layoutParams);

        closeView = (ImageView) findViewById(R.id.iv_close);
        nameInput = (MaterialEditText) findViewById(R.id.et_name);
        confirmButton = (Button) findViewById(R.id.btn_confirm);
        closeView.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        // Setting text from fillName also fires this watcher, so a prefill of "" leaves Confirm
        // disabled and a non-empty prefill enables it.
        nameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (nameInput.getText() == null || TextUtils.isEmpty(nameInput.getText().toString())) {
                    confirmButton.setEnabled(false);
                } else {
                    confirmButton.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void show() {
        // The base show() runs onCreate on first use, which creates nameInput, so fillName must
        // come after it.
        super.show();
        fillName();
    }

    /**
     * For example, showWithName("Door") fills "Door" with the cursor after the "r", and a later
     * plain show() finds initialName null and clears the field.
     */
    public void showWithName(String initName) {
        initialName = initName;
        this.show();
        initialName = null;
    }

    /**
     * Needs onCreate to have run, because nameInput is only assigned there.
     */
    public void fillName() {
        if (TextUtils.isEmpty(initialName)) {
            nameInput.setText("");
        } else {
            nameInput.setText(initialName);
            // Puts the cursor at the end of the prefilled text instead of at its start.
            nameInput.setSelection(initialName.length());
        }
    }

    public void setListener(OnViewAngleNameListener listener) {
        this.listener = listener;
    }

    public interface OnViewAngleNameListener {
        void onNameConfirmed(String name);
    }
}
