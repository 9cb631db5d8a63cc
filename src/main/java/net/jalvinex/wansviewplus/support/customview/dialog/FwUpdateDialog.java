/*
 * Shows a firmware-update notice with the version string and release notes rendered from markdown
 * at a URL. The caller must pass a NewVersionBean through showVersion, which stores it before
 * showing. onStart then fills the version text and loads the notes. OK dismisses the dialog and
 * notifies the finish listener, while cancel only dismisses.
 */
package net.jalvinex.wansviewplus.support.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import br.tiagohm.markdownview.MarkdownView;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.util.DensityUtils;
import net.jalvinex.wansviewplus.support.core.bean.NewVersionBean;
import net.jalvinex.wansviewplus.support.customview.markdown.MarkdownConfig;

/**
 * Back press and outside touches are disabled, so the two buttons are the only ways out.
 */
public class FwUpdateDialog extends Dialog {
    private Button okButton;
    private FrameLayout cancelButton;

    private TextView versionView;
    private MarkdownView contentView;

    /**
     * onStart reads this without a null check, so show() must not be called before showVersion has
     * set it.
     */
    private NewVersionBean versionInfo;
    private Context context;
    private FinishListener finishListener;

    public FwUpdateDialog(Context context) {
        super(context, R.style.NoTitleDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_fw_update);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.width = DensityUtils.dp2px(context, 279);
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable());
        okButton = (Button) findViewById(R.id.btn_ok);
        cancelButton = (FrameLayout) findViewById(R.id.fl_cancel);
        versionView = (TextView) findViewById(R.id.tv_version);
        contentView = (MarkdownView) findViewById(R.id.mk_content);
        // The dialog dismisses before the listener runs, and with no listener set OK simply closes
        // it.
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (finishListener != null) {
                    finishListener.onFinish();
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

    /**
     * onStart runs on every show, so the version and its notes reload for whichever version was set
     * last.
     */
    @Override
    protected void onStart() {
        super.onStart();
        versionView.setText(versionInfo.version);
        loadReleaseNotes();
    }

    private void loadReleaseNotes() {
        // A new MarkdownConfig stylesheet is added on every load, that is on every show, before
        // the URL's markdown is fetched.
        MarkdownConfig config = new MarkdownConfig();
        contentView.addStyleSheet(config);
        contentView.loadMarkdownFromUrl(versionInfo.releaseNoteUrl);
    }

    /**
     * The version is stored first because show() runs onStart, which reads it at once.
     */
    public void showVersion(NewVersionBean version) {
        versionInfo = version;
        show();
    }


    public void setFinishListener(FinishListener finishListener) {
        this.finishListener = finishListener;
    }

    public interface FinishListener {
        void onFinish();
    }

}
