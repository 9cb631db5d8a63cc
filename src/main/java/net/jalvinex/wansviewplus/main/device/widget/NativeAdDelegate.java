package net.jalvinex.wansviewplus.main.device.widget;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import net.jalvinex.wansviewplus.support.core.device.Camera;

/**
 * The native ad row of the device list: a frame holding the ad view the ad manager loaded.
 */
public class NativeAdDelegate extends BaseDeviceAdapter<Camera> {
    private final Activity activity;
    private final View adView;

    public NativeAdDelegate(Activity activity, View adView) {
        this.activity = activity;
        this.adView = adView;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        FrameLayout frame = new FrameLayout(activity);
        frame.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(frame) { };
    }

    @Override
    protected void onBindViewHolder(@NonNull Camera data, int position, @NonNull RecyclerView.ViewHolder holder) {
        FrameLayout frame = (FrameLayout) holder.itemView;
        if (adView.getParent() != frame) {
            if (adView.getParent() != null) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            frame.removeAllViews();
            frame.addView(adView);
        }
    }
}
