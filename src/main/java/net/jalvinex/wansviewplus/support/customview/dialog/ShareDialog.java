/*
 * Shows a share invitation in a fixed 279dp centred dialog that names the inviting user in the
 * primary colour. The user string given to the constructor is formatted into a string resource and
 * coloured by SpanUtil in onCreate. Back and outside taps are blocked, so the dialog closes only
 * through Confirm, which also calls the listener, or Cancel, which only closes it.
 */
package net.jalvinex.wansviewplus.support.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.util.DensityUtils;
import net.jalvinex.wansviewplus.util.SpanUtil;

public class ShareDialog extends Dialog {

    private Context context;
    private OnShareConfirmListener listener;

    private Button confirmButton;
    private FrameLayout cancelButton;
    private TextView hintView;
    /**
     * Inserted into the hint text and also used as the part of that text to colour, so it must
     * appear verbatim in the formatted result.
     */
    private String shareUser;

    public ShareDialog(Context context, String shareUser) {
        super(context, R.style.NoTitleDialog);
        this.context = context;
        this.shareUser = shareUser;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share);
        // With setCancelable(false) below, only the two buttons can close the dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = DensityUtils.dp2px(context, 279);
        window.setAttributes(params);
        // A ColorDrawable made without a colour has colour 0, a transparent background, so only
        // the layout's own shapes show.
        window.setBackgroundDrawable(new ColorDrawable());

        confirmButton = (Button) findViewById(R.id.btn_confirm);
        cancelButton = (FrameLayout) findViewById(R.id.fl_cancel);
        hintView = (TextView) findViewById(R.id.tv_share_hint);
        hintView.setText(String.format(context.getResources().getString(R.string.home_receive_camera_view_invite), shareUser));
        // This second setText replaces the plain text with the same string, now with the user name
        // coloured in the primary colour.
        hintView.setText(SpanUtil.buildColorSpan(String.format(context.getResources().getString(R.string.home_receive_camera_view_invite), shareUser),
                shareUser, context.getResources().getColor(R.color.colorPrimary)));

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes before the callback runs, so a listener that opens another dialog does
                // not stack it over this one.
                dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setListener(OnShareConfirmListener listener) {
        this.listener = listener;
    }

    public interface OnShareConfirmListener {
        void onConfirm();
    }
}
