/*
 * Asks the user to accept the app's terms in a 327dp centred dialog whose body text carries two
 * tappable phrases. onCreate sizes the window, blocks the back key and outside taps, then uses
 * SpanUtil to turn the two phrases into links. The first link opens TermsActivity and the second
 * opens AgreementActivity. Refuse only dismisses and calls onRefuse; Agree first writes
 * IS_AGREE_PRIVACY_TERMS = true to the "APP" preference store, then dismisses and calls onAgree.
 */
package net.jalvinex.wansviewplus.support.customview.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.util.DensityUtils;
import net.jalvinex.wansviewplus.util.PreferenceStore;
import net.jalvinex.wansviewplus.util.SpanUtil;
import net.jalvinex.wansviewplus.main.mine.AgreementActivity;
import net.jalvinex.wansviewplus.main.mine.TermsActivity;

/**
 * Centered consent dialog that only its two buttons can close. Build it with an Activity, because
 * onCreate and the link handlers cast the context to Activity.
 */
public class PrivacyDialog extends Dialog {

    private Context context;
    /**
     * May stay null; both buttons then just close the dialog.
     */
    private PrivacyDialogListener listener;
    public interface PrivacyDialogListener {
        void onAgree();

        void onRefuse();
    }

    public void setListener(PrivacyDialogListener listener) {
        this.listener = listener;
    }

    public PrivacyDialog(@NonNull Context context) {
        this(context, R.style.FullscreenDialog);
    }

    public PrivacyDialog(@NonNull Context context, int themeId) {
        super(context, themeId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_privacy);
        Window window = this.getWindow();
        window.setWindowAnimations(R.style.BottomInOutAnim);
        WindowManager wm = (((Activity) context).getWindowManager());
        DisplayMetrics dm = new DisplayMetrics();
        Display display = wm.getDefaultDisplay();
        display.getMetrics(dm);
        WindowManager.LayoutParams params = window.getAttributes();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.width = DensityUtils.dp2px(context, 327);
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        // Together with the next line this leaves the two buttons as the only ways to close the
        // dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setOnKeyListener((DialogInterface.OnKeyListener)null);

        TextView tvProtocol = (TextView) findViewById(R.id.tv_context);
        // Without LinkMovementMethod the TextView would not route taps to the ClickableSpans built
        // below.
        tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        // This local shadows the context field, which is why the field is reached as this.context
        // below.
        String context = tvProtocol.getText().toString();
        // The two literal phrases must appear exactly in the layout's text for SpanUtil to make
        // them clickable, and the spans are passed in that order.
        tvProtocol.setText(SpanUtil.buildTwoClickableSpans(context,
                "《用户协议》",
                "《隐私政策》",
                this.context.getResources().getColor(R.color.colorPrimary),
                new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        // Clears the tap highlight so the link does not flash a coloured box.
                        if (widget instanceof TextView) {
                            ((TextView) widget).setHighlightColor(Color.TRANSPARENT);
                        }
                        // The link leaves the dialog open, so the user comes back to it after
                        // reading.
                        TermsActivity.start((Activity) PrivacyDialog.this.context, true);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        // Draws the link in the paint's link colour and without the default
                        // underline; the second span does the same.
                        ds.setColor(ds.linkColor);
                        ds.setUnderlineText(false);
                    }
                }, new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        if (widget instanceof TextView) {
                            ((TextView) widget).setHighlightColor(Color.TRANSPARENT);
                        }
                        AgreementActivity.start((Activity) PrivacyDialog.this.context, true);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setColor(ds.linkColor);
                        ds.setUnderlineText(false);
                    }
                }));

        Button btnRefuse = (AppCompatButton) findViewById(R.id.btn_cancel);
        // The agree button is found under the id btn_formatting.
        Button btnAgree = (AppCompatButton) findViewById(R.id.btn_formatting);

        btnRefuse.setOnClickListener(view -> {
            this.dismiss();
            if (listener != null) {
                listener.onRefuse();
            }
        });

        btnAgree.setOnClickListener(view -> {
            // The consent flag is stored before the callback, so onAgree can already read it.
            PreferenceStore.getInstance(this.context, "APP").put("IS_AGREE_PRIVACY_TERMS", true);
            this.dismiss();
            if (listener != null) {
                listener.onAgree();
            }
        });
    }
}
