/*
 * Lets the user mark a camera as upright or inverted in a centered dialog. updateSelection
 * highlights the current choice from camera.orientationValue, and it runs at creation and again
 * after every show. A tap on either option writes a new value into the camera object in place and
 * passes that same object to the listener. showForCamera swaps in a different camera before
 * showing.
 */
package net.jalvinex.wansviewplus.support.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.util.DensityUtils;
import net.jalvinex.wansviewplus.support.core.device.Camera;

/**
 * 摄像头方向选择弹框
 */
public class OrientationDialog extends Dialog implements View.OnClickListener {

    private ImageView closeButton, uprightButton, invertedButton;
    private TextView uprightText, invertedText;
    private Context context;
    /**
     * May be null, in which case no highlight is applied and clicks only dismiss.
     */
    private Camera camera;
    private OrientationListener listener;

    public OrientationDialog(Context context, Camera camera) {
        super(context, R.style.NoTitleDialog);
        this.context = context;
        this.camera = camera;
    }

    /**
     * An empty value or "0" counts as upright; any other value, such as "3", highlights inverted.
     * Icons and text colors always change together, so the two options never both look selected.
     */
    private void updateSelection() {
        if (camera != null) {
            if (TextUtils.isEmpty(camera.orientationValue) || TextUtils.equals("0", camera.orientationValue)) {
                uprightButton.setImageResource(R.mipmap.ic_setting_upright_selected);
                invertedButton.setImageResource(R.mipmap.ic_setting_inverted_not_selected);
                uprightText.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                invertedText.setTextColor(context.getResources().getColor(R.color.gray_first));
            } else {
                uprightButton.setImageResource(R.mipmap.ic_setting_upright_not_selected);
                invertedButton.setImageResource(R.mipmap.ic_setting_inverted_selected);
                uprightText.setTextColor(context.getResources().getColor(R.color.gray_first));
                invertedText.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            }
        }
    }


    /**
     * Every click dismisses first, so the close icon just closes the dialog, as do both options
     * when no listener or camera is set.
     */
    @Override
    public void onClick(View v) {
        dismiss();
        if (listener == null || camera == null) return;
        switch (v.getId()) {
            case R.id.iv_upright:
                // The camera's field changes before the listener is called, so the caller's object
                // holds the new value even if the listener does nothing with it.
                camera.orientationValue = "0";
                listener.onOrientationSelected(camera);
                break;
            case R.id.iv_inverted:
                camera.orientationValue = "3";
                listener.onOrientationSelected(camera);
                break;
            default:
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_place);
        // Outside touches do not close it, but setCancelable is never called, so the back key
        // still does.
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.width = DensityUtils.dp2px(context, 327);
        window.setAttributes(params);

        closeButton = (ImageView) findViewById(R.id.iv_close);
        uprightButton = (ImageView) findViewById(R.id.iv_upright);
        invertedButton = (ImageView) findViewById(R.id.iv_inverted);
        uprightText = (TextView) findViewById(R.id.tv_upright);
        invertedText = (TextView) findViewById(R.id.tv_inverted);
        closeButton.setOnClickListener(this);
        uprightButton.setOnClickListener(this);
        invertedButton.setOnClickListener(this);
        updateSelection();
    }

    /**
     * On the first show, onCreate runs inside super.show, so updateSelection runs twice; on later
     * shows this call is the one that refreshes the highlight for the current camera.
     */
    @Override
    public void show() {
        super.show();
        updateSelection();
    }

    /**
     * Replacing the camera before show makes the refresh in show() reflect the new camera's
     * orientation.
     */
    public void showForCamera(Camera camera) {
        this.camera = camera;
        show();
    }

    public void setListener(OrientationListener listener) {
        this.listener = listener;
    }

    public interface OrientationListener {
        void onOrientationSelected(Camera camera);
    }
}
