/*
 * Shows the gateway configuration step of the add-device flow and sends the user on when they
 * confirm. onCreateView inflates the layout, binds the views, caches the host AddGControlActivity
 * and reads the optional "isBind" argument. refreshView then picks the image and texts for that
 * mode. The confirm button checks three things in order: that the host holds a pre-bind token,
 * that location is on when no hotspot is needed, and whether the phone is already on the target
 * Wi-Fi. It then asks the host to show the matching step, and the other prompt starts a separate
 * activity.
 */
package net.jalvinex.wansviewplus.main.device.GSeriesGateway.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.util.ImageLoader;
import net.jalvinex.wansviewplus.util.ToastUtil;
import net.jalvinex.wansviewplus.util.SpanUtil;
import net.jalvinex.wansviewplus.main.device.GSeriesGateway.addDevice.AddGControlActivity;
import net.jalvinex.wansviewplus.main.device.network.WifiHelper;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.AddDeviceNotFlashActivity;

/**
 * @package: net.jalvinex.wansviewplus.main.device.GSeriesGateway.fragment
 */
public class AddGConfigurationFragment extends Fragment {

    /**
     * Inflated layout, which onCreateView returns.
     */
    private View rootView;

    /**
     * Set once in onCreateView by casting the host. The click handler reads the host's token and
     * state and drives its steps through this field, so the fragment must sit in an
     * AddGControlActivity or the cast throws.
     */
    public AddGControlActivity activity;

    @BindView(R.id.btn_wifi_mode_heard_voice)
    Button mHeardVoice;

    @BindView(R.id.tv_no_vice_prompt)
    TextView mNoVicePrompt;

    @BindView(R.id.iv_image_gateway)
    ImageView mImage;

    @BindView(R.id.textView4)
    TextView mTitle;

    @BindView(R.id.textView5)
    TextView mNote;

    /**
     * Chooses between the two layouts in refreshView. It stays false when no arguments or no
     * "isBind" key are passed.
     */
    private boolean isBind = false;

    public AddGConfigurationFragment() {
    }

    /**
     * Sets no arguments, so isBind stays false unless the caller adds a bundle with "isBind"
     * before the fragment is attached.
     */
    public static AddGConfigurationFragment newInstance() {
        return new AddGConfigurationFragment();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.add_configuration_fragment, container, false);
        ButterKnife.bind(this, rootView);
        activity = ((AddGControlActivity) getActivity());
        Bundle bundle = getArguments();
        if (bundle != null) {
            isBind = bundle.getBoolean("isBind", false);
        }
        // Runs after binding and after isBind is read, because it writes into the bound views and
        // branches on the flag.
        refreshView();
        return rootView;
    }

    private void refreshView() {
        if (isBind) {
            ImageLoader.getInstance().loadResourceInFragment(this, R.drawable.ic_pair_power_wifi_t1, mImage);
            mTitle.setText(getString(R.string.add_check_gateway_LED));
            mNote.setText(getString(R.string.add_gateway_power_confirm));
            // Only the bound mode left-aligns the note. The other branch keeps the layout's title
            // and gravity.
            mNote.setGravity(Gravity.START);
        } else {
            ImageLoader.getInstance().loadResourceInFragment(this, R.drawable.ic_network_reconnect_g, mImage);
            // Builds the note from the long-press tip with the LED phrase coloured, using the host
            // activity as the colour context.
            mNote.setText(SpanUtil.buildColorSpan(getResources().getString(R.string.add_long_press_tips),
                    getResources().getString(R.string.add_red_blue_LEDs), ContextCompat.getColor(activity, R.color.gray_first)));
        }
    }

    @OnClick({R.id.btn_wifi_mode_heard_voice, R.id.tv_no_vice_prompt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_wifi_mode_heard_voice:
                // With no pre-bind token yet, it shows a wait message and stays on this step,
                // since the Wi-Fi step later sends this token to the gateway.
                if (TextUtils.isEmpty(activity.preBindToken)) {
                    ToastUtil.showShortToastReused(activity.getString(R.string.me_download_wait));
                    return;
                }
                // Without a hotspot, location must be on. Example: location off and no hotspot
                // leads to the host's dialog with no step change, and the user must tap again.
                if (!WifiHelper.isLocationEnabled(activity) && !activity.isNeedHotspot()) {
                    activity.showLocationDialog();
                    return;
                } else if (WifiHelper.isLocationEnabled(activity) && !activity.isNeedHotspot()) {
                    // With location on and no hotspot, a phone already on the target Wi-Fi jumps
                    // to step 3. Every other case, including hotspot mode, falls through to step
                    // 2.
                    if (activity.isConnectedToTargetWifi()) {
                        activity.showStep(3);
                        return;
                    }
                }
                activity.showStep(2);
                break;
            case R.id.tv_no_vice_prompt:
                // Leaves this flow by starting a separate activity with a fixed argument.
                AddDeviceNotFlashActivity.start(getActivity(), 14);
                break;
            default:
                break;
        }
    }
}
