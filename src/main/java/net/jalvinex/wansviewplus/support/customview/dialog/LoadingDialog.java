/*
 * Wraps a modal loading indicator with a timeout and a single result code per showing.
 * showWithTimeout posts a timeout task on the main-thread handler and then shows the dialog.
 * Whichever comes first reports through the ResultListener: complete (0), the timeout (-1) or a
 * user cancel (-2), and each path removes the pending timeout. The default listener shows a
 * timeout snackbar anchored on the loading view. The static timeoutEnabled flag is shared by every
 * instance and is cleared while a timeout is being handled.
 */
package net.jalvinex.wansviewplus.support.customview.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import com.airbnb.lottie.LottieAnimationView;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.util.ToastUtil;

public class LoadingDialog extends Dialog {
    /**
     * Shared across all instances: the timeout task sets it false, and the default listener sets
     * it back to true after showing its snackbar.
     */
    public static boolean timeoutEnabled = true;
    private LottieAnimationView loadingView;
    private Animation rotateAnimation;
    private final Activity activity;
    /**
     * When it fires, the result -1 is reported only if the dialog is still showing, since
     * dismissWithResult checks isShowing.
     */
    private Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            timeoutEnabled = false;
            dismissWithResult(-1);
        }
    };

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * This default is the only place the timeout snackbar is shown, so setResultListener replaces
     * that behaviour too. Exceptions from the snackbar are swallowed so the flag still gets reset.
     */
    private ResultListener resultListener = new ResultListener() {
        @Override
        public void onResult(final LoadingDialog dialog, int result) {
            if (-1 == result) {
                try {
                    ToastUtil.showSnackbar(loadingView, R.string.http_time_out);
                } catch (Exception e) {
                }
                timeoutEnabled = true;
            }
        }
    };
    /**
     * Reports a cancel through the result listener, with code -2. The dialog is already dismissed
     * when this runs.
     */
    private final OnCancelListener cancelListener = new
            OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    try {
                        removeTimeoutAndReport(-2);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };

    public LoadingDialog(Activity activity) {
        super(activity, R.style.Theme_Jalvinex_Dialog);
        this.activity = activity;
        // The window is built in the constructor, not onCreate, and is never cancelable, so the
        // cancel listener is wired but only fires if something later calls setCancelable(true) or
        // cancel().
        configureWindow(false);
    }

    private View createView() {
        View contentView = View.inflate(activity,
                R.layout.layout_progress_dialog, null);
        // The loading view is kept because the default result listener uses it as the snackbar
        // anchor.
        loadingView = (LottieAnimationView) contentView.findViewById(R.id.loading_imageView);
        rotateAnimation = AnimationUtils.loadAnimation(activity,
                R.anim.progressdialog_anim);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        return contentView;
    }

    private void configureWindow(Boolean cancelable) {
        setContentView(createView());
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.flags = 2;
        params.dimAmount = 0.6f;
        params.gravity = Gravity.CENTER;
        setCancelable(cancelable);
        setOnCancelListener(cancelListener);

    }

    /**
     * Posts on the main looper whatever thread calls it, so the timeout always runs on the UI
     * thread.
     */
    private void postTimeout(int ms) {
        handler.postDelayed(timeoutTask, ms);
    }

    public void setResultListener(ResultListener listener) {
        this.resultListener = listener;
    }

    /**
     * The timeout is in milliseconds and is posted only when the dialog is not already showing, so
     * a repeat call neither restarts the timer nor posts a second one. If show throws, the posted
     * timeout still runs later but reports nothing, because the dialog is not showing.
     */
    public void showWithTimeout(String loadPrompt, String action, int timeout) {
        try{
            if (!isShowing()) {
                postTimeout(timeout);
                show();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void complete() {
        dismissWithResult(0);
    }

    /**
     * Does nothing unless the dialog is showing, which keeps one report per showing. The listener
     * runs before dismiss, and any exception from either is only printed.
     */
    public void dismissWithResult(int result) {
        if(isShowing()) {
            try {
                removeTimeoutAndReport(result);
                dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Removes the pending timeout, then passes the result to the result listener.
     */
    private void removeTimeoutAndReport(int result) {
        handler.removeCallbacks(timeoutTask);
        resultListener.onResult(this, result);
    }

    public interface ResultListener {
        void onResult(LoadingDialog dialog, int result);
    }
}
