/*
 * Full-width confirmation dialog pinned to the bottom, sliding in with BottomInOutAnim and filled
 * from dialog_logoff_confirm. A title set before the first show replaces the layout's title text;
 * a null or empty one keeps it. Either button dismisses the dialog, and the confirm button then
 * calls ConfirmListener.onConfirm when a listener is set.
 */
package net.jalvinex.wansviewplus.support.customview.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import net.jalvinex.universal.R;

public class LogoffConfirmDialog extends Dialog implements View.OnClickListener {

    /**
     * Stored only by the two-argument constructor; onCreate casts it to Activity, so an Activity
     * must be passed.
     */
    private Context context;
    private TextView titleView;
    private Button confirmButton;
    private Button cancelButton;

    private ConfirmListener listener;

    private String title;

    public LogoffConfirmDialog(@NonNull Context context) {
        this(context, R.style.FullscreenDialog);
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    /**
     * For String arguments this overload is chosen over Dialog.setTitle(CharSequence); it only
     * stores the text, and it must be called before the first show because onCreate reads it once.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void onClick(View view) {
        // Dismisses before dispatching, so cancel closes the dialog with no further action.
        dismiss();
        if (listener == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_confirm:
                listener.onConfirm();
                break;
            default:
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_logoff_confirm);
        Window window = getWindow();
        window.setWindowAnimations(R.style.BottomInOutAnim);
        WindowManager windowManager = ((Activity) context).getWindowManager();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        // Full display width in pixels, so the window spans the screen; the gravity below pins it
        // to the bottom.
        int width = displayMetrics.widthPixels;
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = width;
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        window.setAttributes(layoutParams);

        // 设置可取消
        setCanceledOnTouchOutside(true);
        titleView = findViewById(R.id.tv_tittle);
        confirmButton = findViewById(R.id.btn_confirm);
        cancelButton = findViewById(R.id.btn_cancel);
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        // The title view is never hidden; an empty title just leaves the layout's text in place.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
    }

    /**
     * The only constructor that stores context; the one-argument version chains here with
     * FullscreenDialog.
     */
    public LogoffConfirmDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }


    public interface ConfirmListener {

        void onConfirm();


    }
}
