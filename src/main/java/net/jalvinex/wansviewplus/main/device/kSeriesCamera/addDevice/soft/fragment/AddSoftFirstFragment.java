/*
 * Shows the first soft-pairing step: a power and LED check whose image and note depend on the host
 * activity's device type, plus two actions. The host must be an AddDeviceControlActivity. The
 * fragment reads the device type, the pre-bind token and the Wi-Fi and location state from it. It
 * then asks the host to fetch a token, show a location-settings dialog or move to step 2 or 3.
 * Views are bound in onCreateView before the hint text is filled in.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.soft.fragment;

import android.annotation.SuppressLint;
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
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.main.device.network.WifiHelper;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.AddDeviceNotFlashActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.soft.AddDeviceControlActivity;

public class AddSoftFirstFragment extends Fragment {
    private View rootView;
    @BindView(R.id.btn_wifi_mode_heard_voice)
    Button mHeardVoice;
    /**
     * Tapping this text opens AddDeviceNotFlashActivity with the current device type instead of
     * moving on in this flow.
     */
    @BindView(R.id.tv_no_vice_prompt)
    TextView mNoVicePrompt;

    @BindView(R.id.textView4)
    TextView mTitle;
    @BindView(R.id.textView5)
    TextView mNote;
    @BindView(R.id.iv_image_gateway)
    ImageView mImage;
    /**
     * Set in onCreateView by casting the host, and every later call here goes through it, so any
     * other host type makes that cast throw.
     */
    public AddDeviceControlActivity activity;


    /**
     * Type codes 1, 3, 4 and 42 each pick a power-on image, and codes 4 and 42 also replace the
     * generic note. Any other code keeps the title and note set above and leaves the layout's
     * image.
     */
    @SuppressLint("StringFormatInvalid")
    private void updatePowerHint() {
        mTitle.setText(getString(R.string.add_check_gateway_LED));
        mNote.setText(getString(R.string.add_gateway_power_confirm));
        mNote.setGravity(Gravity.START);

        int type = activity.getDeviceType();
        if (type == 1) {
            mImage.setImageResource(R.mipmap.ic_pair_power_on_q);
        } else if (type == 3) {
            mImage.setImageResource(R.mipmap.ic_pair_power_on_k);
        } else if (type == 4) {
            mImage.setImageResource(R.mipmap.ic_pair_power_on_w);
            mNote.setText(R.string.add_w_power_confirm);
        } else if (type == 42) {
            mImage.setImageResource(R.mipmap.ic_pair_power_on_w9);
            mNote.setText(R.string.add_w_power_confirm);
        }
    }


    public static AddSoftFirstFragment newInstance() {

        return new AddSoftFirstFragment();
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.add_soft_first_fragment, container, false);
        ButterKnife.bind(this, rootView);
        // This must run before updatePowerHint, which reads the device type through this
        // reference.
        activity = (AddDeviceControlActivity) getActivity();
        Bundle arguments = getArguments();
        if (arguments != null) {
            arguments.getBoolean("isBind", false);
        }

        updatePowerHint();

        return rootView;
    }

    @OnClick({R.id.btn_wifi_mode_heard_voice, R.id.tv_no_vice_prompt})
    public void onViewClicked(View view) {
        // Example: with a token, location on, no mismatch and the phone on the target Wi-Fi, the
        // flow jumps to step 3. Location on with any other Wi-Fi state, or location off with a
        // mismatch, goes to step 2. Location off with no mismatch shows the location-settings
        // dialog.
        switch (view.getId()) {
            case R.id.btn_wifi_mode_heard_voice:
                // With no token yet, this tap only starts a fetch and makes no step change.
                if (TextUtils.isEmpty(activity.preBindToken)) {
                    activity.fetchPreBindToken();
                    return;
                }
                if (WifiHelper.isLocationEnabled(activity) ||
                        activity.isWifiMismatch()) {
                    if (WifiHelper.isLocationEnabled(activity)
                            && !activity.isWifiMismatch()
                            && activity.isOnTargetWifi()) {

                        activity.showStep(3);
                    } else {
                        activity.showStep(2);
                    }
                } else {
                    activity.showLocationSettingsDialog();
                }
                break;
            case R.id.tv_no_vice_prompt:
                AddDeviceNotFlashActivity.start(getActivity(), activity.getDeviceType());
                break;
        }
    }
}
