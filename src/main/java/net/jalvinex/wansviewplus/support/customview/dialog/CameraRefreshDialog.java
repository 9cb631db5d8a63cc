/*
 * Shows a centered, non-cancelable prompt with close and refresh buttons and forwards the choice
 * to CameraRefreshListener. Neither the back key nor outside taps close it, so the user leaves it
 * only through the two buttons, and each button dismisses the dialog before calling the listener.
 */
package net.jalvinex.wansviewplus.support.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.util.DensityUtils;

public class CameraRefreshDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private Button closeButton, refreshButton;
    private CameraRefreshListener listener;

    public interface CameraRefreshListener {
        void onClose();

        void onRefresh();
    }

    public CameraRefreshDialog(Context context) {
        // Unlike the bottom sheets in this package, this dialog never reads the WindowManager, so
        // it does not cast its context to Activity.
        super(context, R.style.NoTitleDialog);
        this.context = context;
    }

    public void setListener(CameraRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed even when no listener is set, so the buttons always close it.
        dismiss();
        if (listener == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.btn_close:
                listener.onClose();
                break;
            case R.id.btn_refresh:
                listener.onRefresh();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_camera_refresh);

        setCanceledOnTouchOutside(false);
        setCancelable(false);

        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();

        params.gravity = Gravity.CENTER;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The width is a fixed 327 converted by DensityUtils.dp2px, independent of the screen
        // width, while the height follows the content.
        params.width = DensityUtils.dp2px(context, 327);
        dialogWindow.setAttributes(params);

        closeButton = (Button) findViewById(R.id.btn_close);
        refreshButton = (Button) findViewById(R.id.btn_refresh);

        closeButton.setOnClickListener(this);
        refreshButton.setOnClickListener(this);
    }
}
