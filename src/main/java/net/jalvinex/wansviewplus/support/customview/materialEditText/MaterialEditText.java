package net.jalvinex.wansviewplus.support.customview.materialEditText;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.view.ViewCompat;

/**
 * An input field with an underline in its primary color and a floating label: once the field
 * holds text, the label is drawn small above it.
 */
public class MaterialEditText extends AppCompatEditText {
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private CharSequence floatingLabelText;

    public MaterialEditText(Context context) {
        super(context);
        init();
    }

    public MaterialEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MaterialEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        labelPaint.setTextSize(getTextSize() * 0.75f);
        labelPaint.setColor(getCurrentHintTextColor());
    }

    public void setPrimaryColor(int color) {
        ViewCompat.setBackgroundTintList(this, ColorStateList.valueOf(color));
        labelPaint.setColor(color);
        invalidate();
    }

    public void setMet_floatingLabelText(CharSequence text) {
        floatingLabelText = text;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!TextUtils.isEmpty(floatingLabelText) && (floatingLabelAlwaysShown || !TextUtils.isEmpty(getText()))) {
            canvas.drawText(floatingLabelText.toString(), getScrollX() + getPaddingLeft(),
                    getScrollY() - labelPaint.ascent(), labelPaint);
        }
        drawCharacterCounter(canvas);
    }

    /** The colour of the floating label alone. */
    public void setFloatingLabelTextColor(int color) {
        labelPaint.setColor(color);
        invalidate();
    }

    /**
     * Whether the floating label is drawn faint, as while the user types, or at full strength, as
     * for a value filled in for them.
     */
    public void setFloatingLabelAlpha(boolean faint) {
        labelPaint.setAlpha(faint ? 128 : 255);
        invalidate();
    }

    /** The eye of a password field: closed (true) hides the typed text, open shows it. */
    public void setEyeState(boolean closed) {
        setTransformationMethod(closed ? android.text.method.PasswordTransformationMethod.getInstance()
                : android.text.method.HideReturnsTransformationMethod.getInstance());
    }

    private boolean floatingLabelAlwaysShown;
    private int maxCharacters;

    /** Draws the floating label even while the field is empty. */
    public void setFloatingLabelAlwaysShown(boolean alwaysShown) {
        floatingLabelAlwaysShown = alwaysShown;
        invalidate();
    }

    /** Shows a "length / max" counter under the text; longer text is not cut. 0 hides it. */
    public void setMaxCharacters(int max) {
        maxCharacters = max;
        invalidate();
    }

    public int getMaxCharacters() {
        return maxCharacters;
    }

    private void drawCharacterCounter(Canvas canvas) {
        if (maxCharacters <= 0) {
            return;
        }
        int length = getText() == null ? 0 : getText().length();
        String counter = length + " / " + maxCharacters;
        canvas.drawText(counter, getScrollX() + getWidth() - getPaddingRight() - labelPaint.measureText(counter),
                getScrollY() + getHeight() - labelPaint.descent(), labelPaint);
    }
}
