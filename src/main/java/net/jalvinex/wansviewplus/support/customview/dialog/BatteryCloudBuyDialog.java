/*
 * Centered notice dialog, 327 dp wide, that shows one of two notice strings chosen by the type it
 * was built with. Any button dismisses it; only the OK button then calls
 * ConfirmListener.onConfirm, and only if a listener was set.
 */
package net.jalvinex.wansviewplus.support.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.util.DensityUtils;

public class BatteryCloudBuyDialog extends Dialog implements View.OnClickListener {

    /**
     * Compared in onCreate: TYPE_BATTERY selects the battery notice, and every other value,
     * TYPE_IPC included, gets the IPC notice.
     */
    public static String TYPE_IPC = "IPC";

    public static String TYPE_BATTERY = "BATTERY";

    private Context context;
    private Button okButton;
    private Button closeButton;
    private TextView noticeText;
    private ConfirmListener listener;
    private String type;

    /**
     * Chains to the theme constructor, which sets neither context nor type, then fills both in.
     * type must be non-null because onCreate calls type.equals on it.
     */
    public BatteryCloudBuyDialog(@NonNull Context context, String type) {
        this(context, R.style.FullscreenDialog);
        this.context = context;
        this.type = type;
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // Dismissing first means both the OK and close buttons close the dialog even when no
        // listener is set.
        dismiss();
        if (listener == null) {
            return;
        }
        switch (view.getId()) {

            case R.id.btn_ok:
                listener.onConfirm();
                break;
            default:

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_battery_cloud_buy);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // 327 dp turned into pixels by DensityUtils; height follows the content.
        layoutParams.width = DensityUtils.dp2px(context, 327);
        window.setAttributes(layoutParams);
        // 设置可取消
        setCanceledOnTouchOutside(true);
        okButton = findViewById(R.id.btn_ok);
        closeButton = findViewById(R.id.btn_close);
        noticeText = findViewById(R.id.tv_notice_context);
        okButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        // Views are filled once, when the dialog is first created, so the type must be fixed by
        // then.
        if (type.equals(TYPE_BATTERY)) {
            noticeText.setText(R.string.cloud_storage_have_no_battery);
        } else {
            noticeText.setText(R.string.cloud_storage_have_no_ipc);
        }
    }

    /**
     * Applies only the theme; context and type are assigned by the (Context, String) constructor
     * after it returns through this one.
     */
    public BatteryCloudBuyDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }


    public interface ConfirmListener {

        void onConfirm();
    }

}
