/*
 * Centered modal dialog, 279 dp wide, built from dialog_cloud_free. It has a confirm button, a
 * cancel area, a close icon and a hint text that opens AboutCloudActivity with isFree set to true.
 * Confirm dismisses the dialog and then calls the listener if one is set; the cancel area and the
 * close icon only dismiss.
 */
package net.jalvinex.wansviewplus.support.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.main.cloud.AboutCloudActivity;
import net.jalvinex.wansviewplus.util.DensityUtils;

public class CloudFreeDialog extends Dialog {

    private Context context;

    private Button confirmButton;

    private FrameLayout cancelLayout;

    private ImageView closeImage;

    private ConfirmListener listener;

    private TextView shareHintText;

    public CloudFreeDialog(Context context) {
        super(context, R.style.NoTitleDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_cloud_free);
        // Outside taps and back presses are both blocked, so one of the four controls below has to
        // close it.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.width = DensityUtils.dp2px(context, 279);
        window.setAttributes(layoutParams);
        // A colorless ColorDrawable is transparent, replacing the theme's window background.
        window.setBackgroundDrawable(new ColorDrawable());
        confirmButton = findViewById(R.id.btn_confirm);
        cancelLayout = findViewById(R.id.fl_cancel);
        closeImage = findViewById(R.id.iv_close);
        shareHintText = findViewById(R.id.tv_share_hint);
        // Dismisses before starting the activity, so the dialog is no longer showing when the user
        // comes back.
        shareHintText.setOnClickListener(view -> {
            dismiss();
            Intent intent = new Intent(context, AboutCloudActivity.class);
            intent.putExtra("isFree", true);
            context.startActivity(intent);
        });
        // The dialog closes even with no listener set; the listener, if any, runs after dismiss.
        confirmButton.setOnClickListener(view -> {
            dismiss();
            if (listener != null) {
                listener.onConfirm();
            }
        });


        cancelLayout.setOnClickListener(view -> dismiss());

        closeImage.setOnClickListener(view -> dismiss());
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    public interface ConfirmListener {

        void onConfirm();

    }
}
