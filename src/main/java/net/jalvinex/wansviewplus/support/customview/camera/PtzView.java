/*
 * Builds the pan-tilt-zoom control panel. createView inflates the view_ptz layout and hands the
 * direction listener to the CloudDirectionLayout. It also wires one shared touch listener to the
 * focus and zoom plus/minus buttons, but only for the features enabled at construction. The
 * constructor only stores the flags and listeners, so createView must be called to get a view, and
 * each call inflates a fresh tree and repoints every view field at it.
 */
package net.jalvinex.wansviewplus.support.customview.camera;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import net.jalvinex.universal.R;

public class PtzView {

    private Context context;

    private View rootView;
    private CloudDirectionLayout directionLayout;
    private LinearLayout focusLayout;
    private LinearLayout zoomLayout;
    private ImageView focusAddButton;
    private ImageView focusSubtractButton;
    private ImageView zoomAddButton;
    private ImageView zoomSubtractButton;

    private boolean focusEnabled;
    private boolean zoomEnabled;

    /**
     * One listener serves all four focus and zoom buttons; it receives the touched view, which is
     * how it can tell the buttons apart.
     */
    private View.OnTouchListener touchListener;

    /**
     * Given to the direction layout in createView, not here, so it takes effect only once a view
     * has been created.
     */
    private CloudDirectionLayout.DirectionListener directionListener;


    public PtzView(Context context, boolean focusEnabled, boolean zoomEnabled, View.OnTouchListener touchListener, CloudDirectionLayout.DirectionListener directionListener) {
        this.context = context;
        this.focusEnabled = focusEnabled;
        this.zoomEnabled = zoomEnabled;
        this.directionListener = directionListener;
        this.touchListener = touchListener;
    }


    public View createView() {
        rootView = View.inflate(context, R.layout.view_ptz, null);
        focusLayout = rootView.findViewById(R.id.ll_focus);
        zoomLayout = rootView.findViewById(R.id.ll_zoom);
        focusAddButton = rootView.findViewById(R.id.iv_focus_add);
        focusSubtractButton = rootView.findViewById(R.id.iv_focus_subtract);
        zoomAddButton = rootView.findViewById(R.id.iv_zoom_add);
        zoomSubtractButton = rootView.findViewById(R.id.iv_zoom_subtract);
        directionLayout = rootView.findViewById(R.id.ptz_direction_control);

        directionLayout.setListener(directionListener);

        // A disabled row is made INVISIBLE rather than GONE, so it keeps its space in the layout.
        if (focusEnabled) {
            focusLayout.setVisibility(View.VISIBLE);
            focusAddButton.setOnTouchListener(touchListener);
            focusSubtractButton.setOnTouchListener(touchListener);
        } else {
            focusLayout.setVisibility(View.INVISIBLE);
            focusAddButton.setOnClickListener(null);
            focusSubtractButton.setOnClickListener(null);
        }
        if (zoomEnabled) {
            zoomLayout.setVisibility(View.VISIBLE);
            zoomAddButton.setOnTouchListener(touchListener);
            zoomSubtractButton.setOnTouchListener(touchListener);
        } else {
            zoomLayout.setVisibility(View.INVISIBLE);
            zoomAddButton.setOnClickListener(null);
            zoomSubtractButton.setOnClickListener(null);
        }
        // The same instance stays in rootView. A second createView call replaces it and every
        // stored child reference with newly inflated views.
        return rootView;
    }
}
