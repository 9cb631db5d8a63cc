/*
 * Shows an app-update prompt that either hands off to a store update or downloads the update
 * itself, depending on the channel string. onCreate builds the window and shows the prompt view
 * (state 0). A click on OK with the "googleplay" channel goes to the callback. With the
 * "wanscloud" channel it switches to the downloading view (state 1) and starts a FileDownloader
 * whose progress, error and finish events update the bar or reach the same callback. A forced
 * update hides the cancel button, so the user cannot leave the dialog.
 */
package net.jalvinex.wansviewplus.support.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.util.DensityUtils;
import net.jalvinex.wansviewplus.support.tools.account.FileDownloader;

/**
 * Back press and outside touches are disabled, so the only ways out are the buttons or the caller
 * dismissing it.
 */
public class DownloadDialog extends Dialog implements View.OnClickListener {

    private ImageView coverImage;
    private TextView tipsOne, tipsTwo, progressText;
    private LinearLayout progressLayout;
    private ProgressBar progressBar;
    private Button okButton;
    private FrameLayout cancelButton;
    private LottieAnimationView animationView;

    /**
     * The channel is compared exactly against "googleplay" and "wanscloud"; any other value,
     * including null, makes OK do nothing.
     */
    private String url, channel;
    private Context context;
    /**
     * When true, the cancel button is hidden and gets no click listener, and the flag is passed
     * back through onStoreUpdate and onDownloadError.
     */
    private boolean forceUpdate;
    private DownloadListener callback;

    public DownloadDialog(Context context, String url, String channel, boolean forceUpdate) {
        super(context, R.style.NoTitleDialog);
        this.context = context;
        this.url = url;
        this.forceUpdate = forceUpdate;
        this.channel = channel;
    }

    /**
     * Clicks are ignored entirely until setCallback has supplied a listener, and OK never
     * dismisses the dialog itself.
     */
    @Override
    public void onClick(View v) {
        if (callback == null) return;
        switch (v.getId()) {
            case R.id.btn_ok:
                if (TextUtils.equals(channel, "googleplay")) {
                    callback.onStoreUpdate(forceUpdate);
                } else if (TextUtils.equals(channel, "wanscloud")) {
                    startDownload();
                }
                break;
            // The callback runs before dismiss, so a listener that checks isShowing still sees the
            // dialog open.
            case R.id.fl_cancel:
                callback.onCancel();
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_download);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // The width is fixed to DensityUtils.dp2px(context, 279) and the height wraps the content,
        // so long text grows the dialog downward.
        params.width = DensityUtils.dp2px(context, 279);
        window.setAttributes(params);
        // An empty ColorDrawable replaces the theme's window background, so only the layout's own
        // background is drawn.
        window.setBackgroundDrawable(new ColorDrawable());
        animationView = (LottieAnimationView) findViewById(R.id.lav_update);
        coverImage = (ImageView) findViewById(R.id.iv_cover);
        tipsOne = (TextView) findViewById(R.id.tv_tips_1);
        tipsTwo = (TextView) findViewById(R.id.tv_tips_2);
        progressLayout = (LinearLayout) findViewById(R.id.ll_progress);
        progressBar = (ProgressBar) findViewById(R.id.progress);
        progressText = (TextView) findViewById(R.id.tv_progress);
        okButton = (Button) findViewById(R.id.btn_ok);
        cancelButton = (FrameLayout) findViewById(R.id.fl_cancel);
        okButton.setOnClickListener(this);
        if (forceUpdate) {
            cancelButton.setVisibility(View.GONE);
        } else {
            cancelButton.setVisibility(View.VISIBLE);
            cancelButton.setOnClickListener(this);
        }
        // The dialog starts in the prompt view: cover image shown, animation hidden, new-version
        // text in the second tip.
        setState(0);
    }

    /**
     * Swaps to the downloading view and hides both buttons, so OK cannot be pressed twice and
     * start a second download.
     */
    private void startDownload() {
        setState(1);
        progressLayout.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        okButton.setVisibility(View.GONE);
        cancelButton.setVisibility(View.GONE);

        new FileDownloader(context).download(url, new FileDownloader.DownloadListener() {
            @Override
            public void onProgress(int progressValue) {
                // The raw integer becomes the label text, for example 42 shows as "42", and the
                // same value drives the bar.
                progressText.setText(progressValue + "");
                progressBar.setProgress(progressValue);
            }

            @Override
            public void onError() {
                // Error and finish are forwarded unchanged; the dialog stays on screen with its
                // buttons hidden, so closing it is left to the callback.
                callback.onDownloadError(forceUpdate);
            }

            @Override
            public void onFinish() {
                callback.onFinish();
            }
        });
    }

    /**
     * Only 0 (prompt) and 1 (downloading) change anything; any other value leaves the views as
     * they are.
     */
    private void setState(int state) {
        if (state == 0) {
            animationView.setVisibility(View.GONE);
            coverImage.setVisibility(View.VISIBLE);
            tipsOne.setVisibility(View.VISIBLE);
            tipsTwo.setVisibility(View.VISIBLE);
            tipsTwo.setText(context.getResources().getString(R.string.dialog_new_version_2));
        } else if (state == 1) {
            animationView.setVisibility(View.VISIBLE);
            animationView.playAnimation();
            coverImage.setVisibility(View.GONE);
            // INVISIBLE rather than GONE keeps the first tip's space, so the layout does not shift
            // while the download runs.
            tipsOne.setVisibility(View.INVISIBLE);
            tipsTwo.setVisibility(View.VISIBLE);
            tipsTwo.setText(context.getResources().getString(R.string.dialog_updating));
        }
    }

    public void setCallback(DownloadListener callback) {
        this.callback = callback;
    }


    public interface DownloadListener {
        void onStoreUpdate(boolean forceUpdate);

        void onDownloadError(boolean forceUpdate);

        void onCancel();

        void onFinish();
    }

}
