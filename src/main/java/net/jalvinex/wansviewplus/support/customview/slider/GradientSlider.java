package net.jalvinex.wansviewplus.support.customview.slider;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.google.android.material.slider.Slider;

/**
 * Brightness slider of the light controls: a percentage from 0 to 100 in steps of 1, with one
 * value listener and one touch listener that report this slider.
 */
public class GradientSlider extends Slider {

    public interface SliderListener {
        void onStartTrackingTouch(GradientSlider slider);

        void onStopTrackingTouch(GradientSlider slider);
    }

    public GradientSlider(@NonNull Context context) {
        this(context, null);
    }

    public GradientSlider(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, com.google.android.material.R.attr.sliderStyle);
    }

    public GradientSlider(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setValueFrom(0f);
        setValueTo(100f);
        setStepSize(1f);
    }

    /** Replaces the value listener; null removes it. */
    public void setOnValueChangedListener(OnChangeListener listener) {
        clearOnChangeListeners();
        if (listener != null) {
            addOnChangeListener(listener);
        }
    }

    /** Replaces the touch listener; null removes it. */
    public void setListener(final SliderListener listener) {
        clearOnSliderTouchListeners();
        if (listener == null) {
            return;
        }
        addOnSliderTouchListener(new OnSliderTouchListener() {
            @Override
            public void onStartTrackingTouch(@NonNull Slider slider) {
                listener.onStartTrackingTouch(GradientSlider.this);
            }

            @Override
            public void onStopTrackingTouch(@NonNull Slider slider) {
                listener.onStopTrackingTouch(GradientSlider.this);
            }
        });
    }
}
