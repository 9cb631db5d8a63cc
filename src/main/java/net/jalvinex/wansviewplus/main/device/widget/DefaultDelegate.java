package net.jalvinex.wansviewplus.main.device.widget;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import net.jalvinex.wansviewplus.support.core.device.Camera;

/**
 * The row of an entry no delegate draws (e.g. a native ad placeholder before its view is loaded):
 * an empty row of no height.
 */
public class DefaultDelegate extends BaseDeviceAdapter<Camera> {
    private final Activity activity;

    public DefaultDelegate(Activity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = new View(activity);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        return new RecyclerView.ViewHolder(view) { };
    }

    @Override
    protected void onBindViewHolder(Camera data, int position, @NonNull RecyclerView.ViewHolder holder) {
    }
}
