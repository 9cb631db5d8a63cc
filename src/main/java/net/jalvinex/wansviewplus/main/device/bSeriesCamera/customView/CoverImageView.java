package net.jalvinex.wansviewplus.main.device.bSeriesCamera.customView;

import android.content.Context;
import android.widget.ImageView;

/**
 * Cover image laid over the battery camera's video view.
 */
public class CoverImageView extends ImageView {

    public CoverImageView(Context context) {
        super(context);
        setScaleType(ScaleType.CENTER_CROP);
    }

    public void show() {
        setVisibility(VISIBLE);
    }
}
