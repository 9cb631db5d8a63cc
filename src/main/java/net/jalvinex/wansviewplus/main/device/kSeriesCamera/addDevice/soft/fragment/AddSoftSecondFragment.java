/*
 * Shows the second step, which sends the user to the system Wi-Fi settings through a button and
 * hides the prompt text view in its layout. It keeps no state of its own beyond the two views it
 * looks up once the layout has been inflated.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.soft.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.soft.AddDeviceControlActivity;

public class AddSoftSecondFragment extends Fragment {
    private Button connectWifiButton;
    private TextView promptView;

    private AddDeviceControlActivity activity = (AddDeviceControlActivity) getActivity();

    public static AddSoftSecondFragment newInstance() {
        return new AddSoftSecondFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_add_soft_second, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The views are looked up here rather than in onCreateView, because this view is the
        // layout that onCreateView returned.
        connectWifiButton = view.findViewById(R.id.btn_into_wifi_set);
        connectWifiButton.setOnClickListener(v -> openWifiSettings());

        promptView = view.findViewById(R.id.tv_no_vice_prompt);
        ImageView imageView = view.findViewById(R.id.iv_image_gateway);

        promptView.setVisibility(View.GONE);

    }

    /**
     * Opens the platform's Wi-Fi settings as a new activity, and the fragment gets no result back
     * from it.
     */
    private void openWifiSettings() {
        startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
    }
}
