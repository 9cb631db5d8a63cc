/*
 * Offers a bottom-sheet choice between stopping storage and covering old files. onCreate sizes the
 * window to the full screen width at the bottom and routes all three rows to one click handler.
 * That handler always dismisses first, then calls onStopStorage or onCoverFiles when a listener is
 * set; cancel calls no listener method.
 */
package net.jalvinex.wansviewplus.support.customview.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import net.jalvinex.universal.R;

public class SwitchTypeDialog extends Dialog implements View.OnClickListener {

    /**
     * Must be an Activity; onCreate casts it to reach the window manager.
     */
    private Context context;
    private TextView stopStorageView;
    private TextView coverFilesView;
    private TextView cancelView;
    /**
     * Optional; without it every row just closes the sheet.
     */
    private SwitchTypeListener listener;

    public SwitchTypeDialog(@NonNull Context context) {
        this(context, R.style.FullscreenDialog);
    }

    public SwitchTypeDialog(@NonNull Context context, int themeId) {
        super(context, themeId);
        this.context = context;
    }

    public interface SwitchTypeListener {
        void onCoverFiles();
        void onStopStorage();
    }

    public void setListener(SwitchTypeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // The dismiss comes before the null check, so the sheet closes even when no listener is
        // registered.
        this.dismiss();
        if (null == listener) return;
        int id = v.getId();
        if (id == R.id.tv_stop_storage) {
            listener.onStopStorage();
        } else if (id == R.id.tv_cover_files) {
            listener.onCoverFiles();
        } else if (id == R.id.tv_cancel) {
            this.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_switch_type);
        Window window = this.getWindow();
        window.setWindowAnimations(R.style.BottomInOutAnim);
        // The screen width read here becomes the window width, so the sheet spans the display.
        WindowManager wm = (((Activity)context).getWindowManager());
        DisplayMetrics dm = new DisplayMetrics();
        Display display = wm.getDefaultDisplay();
        display.getMetrics(dm);
        int width = dm.widthPixels;
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = width;
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        window.setAttributes(params);
        // An outside tap closes the sheet without calling either listener method.
        setCanceledOnTouchOutside(true);

        stopStorageView = (TextView) findViewById(R.id.tv_stop_storage);
        coverFilesView = (TextView) findViewById(R.id.tv_cover_files);
        cancelView = (TextView) findViewById(R.id.tv_cancel);
        stopStorageView.setOnClickListener(this);
        coverFilesView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
    }
}
