package net.jalvinex.wansviewplus.support.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import androidx.appcompat.widget.AppCompatTextView;

/** A text view whose new text slides in from below, as on a counter. */
public class VerticalTextview extends AppCompatTextView {

    private static final long SLIDE_MILLIS = 300L;

    public VerticalTextview(Context context) {
        super(context);
    }

    public VerticalTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalTextview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTextWithAnimation(CharSequence text) {
        if (text == null || text.toString().contentEquals(getText())) {
            return;
        }
        setText(text);
        TranslateAnimation slideIn = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
        slideIn.setDuration(SLIDE_MILLIS);
        startAnimation(slideIn);
    }
}
