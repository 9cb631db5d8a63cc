/*
 * Shows the hotspot step of gateway setup. A button sends the user to the Wi-Fi settings through
 * the host AddGControlActivity, and the layout's no-voice prompt is hidden. Views are looked up in
 * onViewCreated after inflation, and the host is resolved only when the button is tapped.
 */
package net.jalvinex.wansviewplus.main.device.GSeriesGateway.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.Objects;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.main.device.GSeriesGateway.addDevice.AddGControlActivity;

/**
 * @package: net.jalvinex.wansviewplus.main.device.GSeriesGateway.fragment
 */
public class AddGHotspotFragment extends Fragment {

    private TextView noVicePrompt;
    private Button intoWifiSetButton;
    public AddGHotspotFragment() {
        AddGControlActivity activity = ((AddGControlActivity) getActivity());
    }

    public static AddGHotspotFragment newInstance() {
        return new AddGHotspotFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_add_g_hotspot, container,false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Looked up here rather than in onCreateView, so the inflated view is already passed in.
        intoWifiSetButton = view.findViewById(R.id.btn_into_wifi_set);
        intoWifiSetButton.setOnClickListener(v -> goToWifiSettings());
        noVicePrompt = view.findViewById(R.id.tv_no_vice_prompt);
        // GONE removes the prompt from the layout instead of leaving an empty gap.
        noVicePrompt.setVisibility(View.GONE);
    }

    /**
     * Asks the host activity to open the Wi-Fi settings.
     */
    private void goToWifiSettings() {
        // requireNonNull throws instead of passing on null if the fragment is no longer attached.
        // The cast needs the host to be AddGControlActivity.
        AddGControlActivity activity = (AddGControlActivity) Objects.requireNonNull(getActivity());
        activity.openWifiSettings();
    }
}
