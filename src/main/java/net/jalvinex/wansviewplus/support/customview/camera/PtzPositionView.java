package net.jalvinex.wansviewplus.support.customview.camera;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;

/**
 * Shows where the camera head points, as the horizontal and vertical angles it last reported.
 */
public class PtzPositionView extends AppCompatTextView {

    public PtzPositionView(Context context) {
        this(context, null);
    }

    public PtzPositionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Angles in degrees. */
    public void setPosition(float horizontal, float vertical) {
        setText(String.format(Locale.US, "H %.1f°  V %.1f°", horizontal, vertical));
    }
}
