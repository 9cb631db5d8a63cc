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

    private final java.util.List<CharSequence> textList = new java.util.ArrayList<>();
    private long stillMillis = 3000L;
    private long animMillis = SLIDE_MILLIS;
    private int textIndex;
    private final Runnable nextText = new Runnable() {
        @Override
        public void run() {
            if (textList.isEmpty()) return;
            textIndex = (textIndex + 1) % textList.size();
            setText(textList.get(textIndex));
            TranslateAnimation slideIn = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
            slideIn.setDuration(animMillis);
            startAnimation(slideIn);
            postDelayed(this, stillMillis + animMillis);
        }
    };

    /** The texts start() shows in turn. */
    public void setTextList(java.util.List<? extends CharSequence> texts) {
        textList.clear();
        textList.addAll(texts);
    }

    /** Text size in sp, padding in px on every side, and text colour. */
    public void setTextStyle(float sizeSp, int padding, int color) {
        setTextSize(sizeSp);
        setPadding(padding, padding, padding, padding);
        setTextColor(color);
    }

    /** How long each text stays before the next slides in. */
    public void setTextStillTime(long millis) {
        stillMillis = millis;
    }

    /** How long the slide of the next text takes. */
    public void setAnimTime(long millis) {
        animMillis = millis;
    }

    /** Shows the first text of the list, then each next one in turn, round and round. */
    public void start() {
        removeCallbacks(nextText);
        if (textList.isEmpty()) return;
        textIndex = 0;
        setText(textList.get(0));
        if (textList.size() > 1) postDelayed(nextText, stillMillis);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(nextText);
        super.onDetachedFromWindow();
    }
}
