/*
 * Renders gateway devices of model codes G1C and G3C as RecyclerView rows. Each bind sets the
 * title, a child-device count out of four, a status badge with an upgrade animation and a
 * new-firmware dot. Tapping the card always opens the gateway settings screen for that device id.
 */
package net.jalvinex.wansviewplus.main.device.widget.type;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.main.device.GSeriesGateway.setting.GatewaySettingActivity;
import net.jalvinex.wansviewplus.main.device.widget.BaseDeviceAdapter;
import net.jalvinex.wansviewplus.main.device.widget.DeviceClassify;
import net.jalvinex.wansviewplus.support.core.device.Camera;

@DeviceClassify(devTypes = {"G1C", "G3C"})
public class GatewayListAdapter extends BaseDeviceAdapter<Camera> {

    private Activity activity;
    private LayoutInflater inflater;

    public GatewayListAdapter(Activity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    // Caches the row's views once per inflation. Every bind resets visibility, text and listener
    // because holders are reused across gateways.
    class GatewayViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView, noteView, statusView;
        private ImageView settingView;
        private View dotView;
        private CardView cardView;
        private LottieAnimationView animationView;

        public GatewayViewHolder(View view) {
            super(view);
            noteView = view.findViewById(R.id.tv_gateway_note_item);
            titleView = view.findViewById(R.id.tv_gateway_title_item);
            cardView = view.findViewById(R.id.cv_gateway_root);
            settingView = view.findViewById(R.id.iv_gateway_setting);
            dotView = view.findViewById(R.id.view_dot);
            statusView = view.findViewById(R.id.tv_device_status);
            animationView = view.findViewById(R.id.lav_animation);
        }

    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new GatewayViewHolder(inflater.inflate(R.layout.item_gateway_g_list, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull Camera data, int position, @NonNull RecyclerView.ViewHolder holder) {
        // Only a null aliasName falls back to deviceId, so an empty alias is still shown as an
        // empty title.
        if (data.aliasName != null) {
            ((GatewayViewHolder) holder).titleView.setText(data.aliasName);
        } else {
            ((GatewayViewHolder) holder).titleView.setText(data.deviceId);
        }
        // The denominator 4 is fixed text. For example, three slaves give "<label>:3/4", while a
        // null or empty slaves collection gives "<label>:0/4". UnknownDeviceListAdapter removes
        // entries from a master's slaves, which lowers this count on the next bind.
        if (data.slaves != null && data.slaves.size() > 0) {
            ((GatewayViewHolder) holder).noteView.setText(String.format("%s:%s/4", activity.getString(R.string.set_child_device), data.slaves.size()));
        } else {
            ((GatewayViewHolder) holder).noteView.setText(String.format("%s:0/4", activity.getString(R.string.set_child_device)));
        }
        ((GatewayViewHolder) holder).cardView.setOnClickListener(view -> {
            // The settings screen opens whatever the online or refresh state is.
            GatewaySettingActivity.start(activity, data.deviceId);
        });

        // The light settings icon marks the connecting state, as in the camera rows.
        if (data.refreshStatus == 0) {
            ((GatewayViewHolder) holder).settingView.setImageResource(R.mipmap.ic_setting_light);
        } else {
            ((GatewayViewHolder) holder).settingView.setImageResource(R.mipmap.ic_setting_mid);
        }
        // The badge logic follows the camera rows, with refreshStatus 0 checked first. Only
        // upgrading (onlineStatus 4) shows the Lottie animation and hides the child count. Any
        // other onlineStatus leaves these views as they were.
        if (data.refreshStatus == 0) {
            ((GatewayViewHolder) holder).animationView.setVisibility(View.GONE);
            ((GatewayViewHolder) holder).statusView.setText(activity.getResources().getString(R.string.home_connecting));
            ((GatewayViewHolder) holder).noteView.setVisibility(View.VISIBLE);
            ((GatewayViewHolder) holder).statusView.setBackgroundResource(R.drawable.shape_gray_thrid_fill_t80);

        } else if (data.onlineStatus == 1) {
            ((GatewayViewHolder) holder).animationView.setVisibility(View.GONE);
            ((GatewayViewHolder) holder).noteView.setVisibility(View.VISIBLE);
            ((GatewayViewHolder) holder).statusView.setText(activity.getResources().getString(R.string.home_offline));
            ((GatewayViewHolder) holder).statusView.setBackgroundResource(R.drawable.shape_gray_thrid_fill_t80);

        } else if (data.onlineStatus == 2) {
            // Inside the online case, refreshStatus 1 still reads connecting in yellow and 2 reads
            // online in blue.
            int refreshStatus = data.refreshStatus;

            if (refreshStatus == 1) {
                ((GatewayViewHolder) holder).noteView.setVisibility(View.VISIBLE);
                ((GatewayViewHolder) holder).animationView.setVisibility(View.GONE);
                ((GatewayViewHolder) holder).statusView.setText(activity.getResources().getString(R.string.home_connecting));
                ((GatewayViewHolder) holder).statusView.setBackgroundResource(R.drawable.shape_yellow_first_fill_t80);

            } else if (refreshStatus == 2) {
                ((GatewayViewHolder) holder).noteView.setVisibility(View.VISIBLE);
                ((GatewayViewHolder) holder).animationView.setVisibility(View.GONE);
                ((GatewayViewHolder) holder).statusView.setText(activity.getResources().getString(R.string.home_online));
                ((GatewayViewHolder) holder).statusView.setBackgroundResource(R.drawable.shape_blue_fill_t80);
            }

        } else if (data.onlineStatus == 4) {
            ((GatewayViewHolder) holder).animationView.setVisibility(View.VISIBLE);
            ((GatewayViewHolder) holder).noteView.setVisibility(View.GONE);
            ((GatewayViewHolder) holder).statusView.setText(activity.getResources().getString(R.string.set_upgrading));
            ((GatewayViewHolder) holder).statusView.setBackgroundResource(R.drawable.shape_yellow_first_fill_t80);
        }

        // The dot is set on every bind, whatever the status, so a reused row never keeps another
        // gateway's firmware dot.
        if (data.hasFwNewVersion()) {
            ((GatewayViewHolder) holder).dotView.setVisibility(View.VISIBLE);
        } else {
            ((GatewayViewHolder) holder).dotView.setVisibility(View.GONE);
        }
    }
}
