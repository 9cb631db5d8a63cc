package net.jalvinex.wansviewplus.support.customview.slider;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.google.android.material.slider.Slider;

/**
 * Slider of the feeder's portion count: whole portions from 1 to 10, starting at 1.
 */
public class FeedSlider extends Slider {

    public FeedSlider(@NonNull Context context) {
        this(context, null);
    }

    public FeedSlider(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, com.google.android.material.R.attr.sliderStyle);
    }

    public FeedSlider(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setValueFrom(1f);
        setValueTo(10f);
        setStepSize(1f);
        setValue(1f);
    }
}
