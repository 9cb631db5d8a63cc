/*
 * Shows a full-width sheet at the bottom of the screen with download, delete and cancel entries,
 * and reports the chosen entry through AlertDetailListener. Callers set the listener and the
 * delete visibility before the first show, because onCreate reads deleteVisible once when the view
 * is built; changing it later does not affect a dialog that has already been created. Every tap on
 * an entry closes the dialog before any callback runs, and taps outside the sheet close it too.
 */
package net.jalvinex.wansviewplus.support.customview.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import net.jalvinex.universal.R;

public class AlertDetailDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private TextView downloadView, deleteView, cancelView;
    private AlertDetailListener listener;
    /**
     * Read only in onCreate and false by default, so the delete entry stays hidden unless
     * setDeleteVisible(true) is called before the first show.
     */
    private boolean deleteVisible;

    public interface AlertDetailListener {
        void onDownload();

        void onDelete();
    }

    public AlertDetailDialog(@NonNull Context context) {
        this(context, R.style.FullscreenDialog);
    }

    public AlertDetailDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public void setListener(AlertDetailListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Dismissing first means the listener runs after the dialog has closed; the cancel entry
        // and a missing listener both end here with no callback.
        dismiss();
        if (listener == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_download:
                listener.onDownload();
                break;
            case R.id.tv_delete:
                listener.onDelete();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_alert_detail);
        Window dialogWindow = getWindow();
        dialogWindow.setWindowAnimations(R.style.BottomInOutAnim);
        // The context must be an Activity or this cast throws; the screen width in pixels becomes
        // the window width so the sheet spans the display edge to edge.
        WindowManager wm = ((Activity) context).getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.width = width;
        params.gravity = Gravity.BOTTOM | Gravity.CENTER;
        dialogWindow.setAttributes(params);
        setCanceledOnTouchOutside(true);
        downloadView = (TextView) findViewById(R.id.tv_download);
        deleteView = (TextView) findViewById(R.id.tv_delete);
        cancelView = (TextView) findViewById(R.id.tv_cancel);
        downloadView.setOnClickListener(this);
        deleteView.setOnClickListener(this);
        cancelView.setOnClickListener(this);

        deleteView.setVisibility(deleteVisible ? View.VISIBLE : View.GONE);
    }

    public void setDeleteVisible(boolean deleteVisible) {
        this.deleteVisible = deleteVisible;
    }
}
