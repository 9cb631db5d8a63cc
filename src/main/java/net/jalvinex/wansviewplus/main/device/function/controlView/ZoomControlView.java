/*
 * Drives camera focus and zoom with press-and-hold buttons. Each touch handler swaps its button's
 * image and starts focus or zoom motion on ACTION_DOWN, then calls stopFocusAndZoom on ACTION_UP
 * or ACTION_CANCEL. Every media call is skipped while isPlayable is false. initialize hides the
 * focus and zoom rows for features the camera doesn't support.
 */
package net.jalvinex.wansviewplus.main.device.function.controlView;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import net.jalvinex.wansviewplus.R;

public class ZoomControlView extends AbstractControlView{

    public LinearLayout focusLayout;
    public LinearLayout zoomLayout;

    /**
     * Only focusInDirection is tested, so any other value, including -1, means the out direction.
     */
    public final int focusInDirection = 1;
    public final int focusOutDirection = -1;

    public ZoomControlView(Context context) {
        super(context);
    }


    @Override
    public void onContentAdded(View view) {
        focusLayout = (LinearLayout) view.findViewById(R.id.al);
        zoomLayout = (LinearLayout) view.findViewById(R.id.bn);
        ImageView focusInBtn = view.findViewById(R.id.Fd);
        ImageView focusOutBtn = view.findViewById(R.id.Gd);
        ImageView zoomInBtn = view.findViewById(R.id.Gg);
        ImageView zoomOutBtn = view.findViewById(R.id.Hg);

        // Each lambda passes its own button, so the handler can swap that button's image.
        focusInBtn.setOnTouchListener((v, event) -> onFocusInTouch(focusInBtn, v, event));
        focusOutBtn.setOnTouchListener((v, event) -> onFocusOutTouch(focusOutBtn, v, event));
        zoomInBtn.setOnTouchListener((v, event) -> onZoomInTouch(zoomInBtn, v, event));
        zoomOutBtn.setOnTouchListener((v, event) -> onZoomOutTouch(zoomOutBtn, v, event));
    }

    @Override
    public int getLayoutId() {
        return R.layout.r7;
    }

    @Override
    public String getTittle() {
        String title = rootView.getContext().getString(R.string.Md);
        return title;
    }

    public final boolean onFocusInTouch(ImageView imageView, View view, MotionEvent event) {
        switch (event.getAction()) {
            // Motion started on ACTION_DOWN keeps running until a stop call. Handling
            // ACTION_CANCEL too stops it when a parent takes over the gesture; ACTION_MOVE and
            // other actions change nothing.
            case MotionEvent.ACTION_DOWN:
                imageView.setImageResource(R.drawable.v6);
                setFocusView(focusInDirection);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                imageView.setImageResource(R.drawable.x8);
                stopFocusAndZoom();
                break;
        }
        // Returning true consumes ACTION_DOWN, so this view goes on to receive the UP or CANCEL
        // that ends the motion.
        return true;
    }

    public final boolean onFocusOutTouch(ImageView imageView, View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                imageView.setImageResource(R.drawable.z6);
                setFocusView(focusOutDirection);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                imageView.setImageResource(R.drawable.S8);
                stopFocusAndZoom();
                break;
        }
        return true;
    }

    /**
     * Uses the same pressed and released images as the focus-in button.
     */
    public final boolean onZoomInTouch(ImageView imageView, View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                imageView.setImageResource(R.drawable.v6);
                setZoomView(focusInDirection);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                imageView.setImageResource(R.drawable.x8);
                stopFocusAndZoom();
                break;
        }
        return true;
    }

    public final boolean onZoomOutTouch(ImageView imageView, View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                imageView.setImageResource(R.drawable.z6);
                setZoomView(focusOutDirection);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                imageView.setImageResource(R.drawable.S8);
                stopFocusAndZoom();
                break;
        }
        return true;
    }

    /**
     * A single stop call ends both focus and zoom motion, so all four buttons share it on release.
     */
    public final void stopFocusAndZoom() {
        if (isPlayable()) {
            media.focusAndZoomStop();
        }
    }

    private void setZoomView(int direction) {
        if (isPlayable()) {
            // The direction becomes a boolean: 1 gives true (in) and -1 gives false (out).
            media.zoom(direction == focusInDirection);
        }
    }

    private void setFocusView(int direction) {
        if (isPlayable()) {
            media.focus(direction == focusInDirection);
        }
    }

    @Override
    public void initialize() {
        // With a null camera, both rows keep the visibility set in the layout.
        if (camera != null) {
            focusLayout.setVisibility(camera.isSupportFocus() ? View.VISIBLE : View.GONE);
            zoomLayout.setVisibility(camera.isSupportZoom() ? View.VISIBLE : View.GONE);
        }
    }
}
