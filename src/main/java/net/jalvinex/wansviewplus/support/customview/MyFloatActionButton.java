package net.jalvinex.wansviewplus.support.customview;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * The home screen's floating button (the assistant entry) as its layout names it.
 */
public class MyFloatActionButton extends FloatingActionButton {
    public MyFloatActionButton(Context context) {
        super(context);
    }

    public MyFloatActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
