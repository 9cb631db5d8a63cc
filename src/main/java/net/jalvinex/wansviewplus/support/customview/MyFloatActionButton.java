package net.jalvinex.wansviewplus.support.customview;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * The floating round button of the home and add-device screens (the assistant and the pairing
 * guide entries).
 */
public class MyFloatActionButton extends FloatingActionButton {

    public MyFloatActionButton(Context context) {
        super(context);
    }

    public MyFloatActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyFloatActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
