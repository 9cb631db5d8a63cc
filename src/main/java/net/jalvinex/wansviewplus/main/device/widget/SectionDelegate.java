package net.jalvinex.wansviewplus.main.device.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.support.core.device.Camera;

/**
 * A section title row of the device list: an entry of type Camera.CAMERA_TYPE_SECTION, its
 * aliasName as the title.
 */
public class SectionDelegate extends BaseDeviceAdapter<Camera> {
    private final LayoutInflater inflater;

    public SectionDelegate(Activity activity) {
        inflater = LayoutInflater.from(activity);
    }

    static class SectionHolder extends RecyclerView.ViewHolder {
        final TextView titleView;

        SectionHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.tv_section_title);
        }
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new SectionHolder(inflater.inflate(R.layout.item_device_section, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull Camera data, int position, @NonNull RecyclerView.ViewHolder holder) {
        ((SectionHolder) holder).titleView.setText(data.aliasName);
    }
}
