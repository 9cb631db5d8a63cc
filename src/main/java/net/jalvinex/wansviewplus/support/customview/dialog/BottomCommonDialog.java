/*
 * Confirm dialog that sits at the bottom, spans the full screen width and slides in with
 * BottomInOutAnim. Callers set the title, hint, confirm text and button backgrounds through
 * setters before the dialog is first shown. onCreate reads them once to fill the
 * dialog_common_bottom layout, hiding the title or hint when empty. Either button dismisses the
 * dialog, and only the confirm button then calls the listener.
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

public class BottomCommonDialog extends Dialog implements View.OnClickListener {

    /**
     * Set only by the two-argument constructor; onCreate casts it to Activity to read the screen
     * width, so it must be an Activity.
     */
    private Context context;
    private TextView titleView;
    private TextView hintView;
    private Button confirmButton;
    private Button cancelButton;

    private ConfirmListener listener;

    /**
     * These five values are read only in onCreate, which Dialog runs on the first show, so setting
     * them afterwards does not change the visible dialog.
     */
    private String title;
    private String hint;
    private String confirmText;
    /**
     * 0 means no resource was set, and the layout's own background is kept.
     */
    private int confirmBackgroundRes;
    private int cancelBackgroundRes;

    public BottomCommonDialog(@NonNull Context context) {
        this(context, R.style.FullscreenDialog);
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    /**
     * Takes String, so for String arguments Java picks this overload over
     * Dialog.setTitle(CharSequence); it only stores the text for onCreate and leaves the window
     * title alone.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
    }

    public void setConfirmBackground(int confirmBackgroundRes) {
        this.confirmBackgroundRes = confirmBackgroundRes;
    }

    public void setCancelBackground(int cancelBackgroundRes) {
        this.cancelBackgroundRes = cancelBackgroundRes;
    }

    @Override
    public void onClick(View view) {
        // Dismisses on every click before checking the listener, so cancel and confirm both close
        // the dialog; only btn_confirm goes on to onConfirm.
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
        setContentView(R.layout.dialog_common_bottom);
        Window window = getWindow();
        window.setWindowAnimations(R.style.BottomInOutAnim);
        WindowManager windowManager = ((Activity) context).getWindowManager();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        // Full display width in pixels, assigned straight to the window so the sheet reaches both
        // screen edges.
        int width = displayMetrics.widthPixels;
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = width;
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        window.setAttributes(layoutParams);

        // 设置可取消
        setCanceledOnTouchOutside(true);
        titleView = findViewById(R.id.tv_tittle);
        hintView = findViewById(R.id.tv_hint);
        confirmButton = findViewById(R.id.btn_confirm);
        cancelButton = findViewById(R.id.btn_cancel);
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        // Null or empty confirm text keeps the button label from the layout.
        if (!TextUtils.isEmpty(confirmText)) {
            confirmButton.setText(confirmText);
        }

        // TextUtils.isEmpty treats null and "" alike, so an unset title or hint is removed with
        // GONE and takes no space.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(hint)) {
            hintView.setText(hint);
            hintView.setVisibility(View.VISIBLE);
        } else {
            hintView.setVisibility(View.GONE);
        }

        if (confirmBackgroundRes != 0) {
            confirmButton.setBackgroundResource(confirmBackgroundRes);
        }
        if (cancelBackgroundRes != 0) {
            cancelButton.setBackgroundResource(cancelBackgroundRes);
        }
    }

    /**
     * The only constructor that stores context; the one-argument constructor reaches it through
     * this(...).
     */
    public BottomCommonDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }


    public interface ConfirmListener {

        void onConfirm();


    }
}
