/*
 * Shows a centered, fixed-width prompt about an account, whose title and message depend on whether
 * an account name was given. With a non-empty name the message is formatted with that name;
 * otherwise the title and message switch to the "complete account" texts. The close and cancel
 * buttons both report onCancel, and the formatting button reports onComplete. Every button
 * dismisses before it calls the listener.
 */
package net.jalvinex.wansviewplus.support.customview.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.util.DensityUtils;

/**
 * 帐号合并弹窗
 */
public class MergeAccountDialog extends Dialog {
    private Context context;
    private MergeAccountListener listener;
    private String accountName;

    /**
     * Private, so callers must use the public constructor, which also sets the context and account
     * name that onCreate depends on.
     */
    private MergeAccountDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public MergeAccountDialog(@NonNull Context context,String accountName) {
        this(context, R.style.FullscreenDialog);
        this.context = context;
        this.accountName = accountName;
    }

    public void setListener(MergeAccountListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_merge_account);

        Window window = getWindow();
        window.setWindowAnimations(R.style.BottomInOutAnim);
        // The context must be an Activity, or this cast throws.
        WindowManager wm = ((Activity) context).getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams params = window.getAttributes();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The width comes from DensityUtils.dp2px(context, 327) and the height wraps the content,
        // centered, and outside touches do not close the dialog.
        params.width = DensityUtils.dp2px(context, 327);
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        setCanceledOnTouchOutside(false);
        ImageView btnClose = (ImageView) findViewById(R.id.dialog_close);
        Button btnCancel = (Button) findViewById(R.id.btn_cancel);
        Button btnFormatting = (Button) findViewById(R.id.btn_formatting);
        TextView tvContext = (TextView) findViewById(R.id.tv_context);
        TextView tvTitle = (TextView)findViewById(R.id.tv_title);
        // Null and "" both count as empty here. For example, a name "Alice" is substituted into
        // dialog_merge_account_context through String.format, while no name keeps the layout's
        // title only in the first branch.
        if (!TextUtils.isEmpty(accountName)){
            tvContext.setText(String.format(context.getString(R.string.dialog_merge_account_context),accountName));
        }else {
            tvTitle.setText(context.getString(R.string.dialog_complete_account_title));
            tvContext.setText(context.getString(R.string.dialog_complete_account_context));
        }
        // The close icon and the cancel button behave the same, both dismissing and reporting
        // onCancel.
        btnClose.setOnClickListener(v -> {
            dismiss();
            if (listener != null){
                listener.onCancel();
            }
        });

        btnCancel.setOnClickListener(v -> {
            dismiss();
            if (listener != null){
                listener.onCancel();
            }
        });

        btnFormatting.setOnClickListener(v -> {
            dismiss();
            if (listener != null){
                listener.onComplete();
            }
        });
    }


    public interface MergeAccountListener {
        void onComplete();
        void onCancel();
    }
}
