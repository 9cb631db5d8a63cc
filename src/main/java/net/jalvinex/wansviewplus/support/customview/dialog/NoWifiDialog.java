/*
 * Warns about playing video without Wi-Fi in a centered, fixed-width dialog. The message is the
 * no-Wi-Fi tip with the never-remind text appended. The close icon only dismisses. The cancel
 * button dismisses and opens GeneralSettingActivity. The detail button dismisses and forwards the
 * click to the listener passed to the constructor.
 */
package net.jalvinex.wansviewplus.support.customview.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.util.DensityUtils;
import net.jalvinex.wansviewplus.main.mine.setting.GeneralSettingActivity;

/**
 * 流量观看提示弹框
 */
public class NoWifiDialog extends Dialog {
    private Context context;
    private View.OnClickListener detailClickListener;

    /**
     * Private, so the public constructor, which also stores the context and click listener, is the
     * only way in.
     */
    private NoWifiDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public NoWifiDialog(@NonNull Context context,View.OnClickListener onClickListener) {
        this(context, R.style.FullscreenDialog);
        this.context = context;
        this.detailClickListener = onClickListener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_no_wifi);

        Window window = getWindow();
        window.setWindowAnimations(R.style.BottomInOutAnim);
        // The context must be an Activity, or this cast throws; it also serves to start the
        // settings screen later.
        WindowManager wm = ((Activity) context).getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams params = window.getAttributes();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = DensityUtils.dp2px(context, 327);
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        setCanceledOnTouchOutside(false);
        ImageView btnClose = (ImageView) findViewById(R.id.dialog_close);
        Button btnCancel = (Button) findViewById(R.id.btn_cancel);
        Button btnDetail = (Button) findViewById(R.id.btn_detail);
        TextView tvContext = (TextView) findViewById(R.id.tv_context);
        // The two strings are joined directly, with no separator added between them.
        tvContext.setText(context.getString(R.string.play_no_wifi_tips)+context.getString(R.string.dialog_set_never_remind));
        btnClose.setOnClickListener(v -> {
            dismiss();
        });

        btnCancel.setOnClickListener(v -> {
            dismiss();
            // The activity starts after dismiss, and it uses the dialog's context, so no new-task
            // flag is needed as long as that is an Activity.
            context.startActivity(new Intent(context, GeneralSettingActivity.class));
        });

        btnDetail.setOnClickListener(v -> {
            dismiss();
            // The listener receives the detail button itself as the clicked view, and a null
            // listener means the button only closes the dialog.
            if (detailClickListener != null){
                detailClickListener.onClick(v);
            }
        });
    }


}
