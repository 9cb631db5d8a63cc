/*
 * Sends the user to the system Wi-Fi settings when the phone is on Wi-Fi but isConnectedTo reports
 * no match. The check runs on every onStart, including each return from those settings.
 */
package net.jalvinex.wansviewplus.main.device.GSeriesGateway.addDevice;

import android.content.Intent;
import android.provider.Settings;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.device.network.WifiHelper;

public class AddGWifiSetActivity extends BaseTittleActivity {
    private WifiHelper wifiHelper;

    @Override
    protected boolean hasTittle() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_g_wifi_set;
    }

    @Override
    protected void initData() {
        super.initData();
        wifiHelper = new WifiHelper(this);
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart also fires when coming back from the settings screen, so the check repeats until
        // isConnectedTo reports a match.
        navigateIfWifiReady();
    }

    /**
     * Does nothing when Wi-Fi is off or no network is connected; only the case of being connected
     * without a match opens the settings.
     */
    private void navigateIfWifiReady() {
        if (wifiHelper.isWifiEnabled()) {
            if (wifiHelper.isNetworkConnected()) {
                if (wifiHelper.isConnectedTo("")) {
                } else {
                    openWifiSettings();
                }
            }
        }
    }

    private void openWifiSettings() {
        startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
    }

}
