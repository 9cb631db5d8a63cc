/*
 * Searches the local network for cameras through CableConnection and lists the ones whose vendor
 * code passes a filter. initView builds the list and turns on the refresh spinner, and initData
 * shows the current Wi-Fi name and runs the first search. Each pull-to-refresh runs another search
 * with the same searcher. Results come back through a callback and are posted to the handler,
 * which filters them and updates the count, the list or the empty-state layout. The bind flag from
 * the launching intent is handed to the adapter.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.cable;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LayoutAnimationController;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.jalvinex.universal.R;
import cable.CableConnection;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.adapter.DiscoveryDeviceListAdapter;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.adapter.TimezoneDecoration;
import net.jalvinex.wansviewplus.support.core.api.ApiConfig;
import net.jalvinex.wansviewplus.support.core.bean.DeviceSearchBean;
import net.jalvinex.wansviewplus.support.customview.SwipeRefreshLayout;

public class AddDeviceDiscoveryActivity extends BaseTittleActivity implements SwipeRefreshLayout.OnRefreshListener {

    private RecyclerView deviceList;
    private SwipeRefreshLayout refreshLayout;
    private TextView deviceCountText, wifiNameText;
    private LinearLayout noDeviceLayout;

    private DiscoveryDeviceListAdapter adapter;
    private CableConnection searcher;
    private WifiManager wifiManager;

    /**
     * Built with the no-argument constructor while the activity is created, so its Runnables run
     * on the main looper, where views may be touched.
     */
    private Handler handler = new Handler();

    /**
     * Taken from the "isBind" extra that start() puts in the intent, and false when the extra is
     * absent.
     */
    private boolean bindMode;

    @Override
    protected void initView() {
        if (getIntent() != null) {
            bindMode = getIntent().getBooleanExtra("isBind", false);
        }
        getToolbar().setTittle(getResources().getString(R.string.add_discover_devices_nav));
        getToolbar().setLeftImg(R.mipmap.ic_back);
        refreshLayout = findViewById(R.id.refresh_layout);
        wifiNameText = findViewById(R.id.tv_wifi_name);
        deviceCountText = findViewById(R.id.tv_device_num);
        deviceList = findViewById(R.id.rv_device_list);
        noDeviceLayout = findViewById(R.id.ll_no_device);
        refreshLayout.setColorSchemeResources(R.color.colorPrimary);

        adapter = new DiscoveryDeviceListAdapter(this, bindMode);
        deviceList.setLayoutManager(new LinearLayoutManager(this));
        deviceList.addItemDecoration(new TimezoneDecoration(this));
        deviceList.setAdapter(adapter);

        Animation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(200);
        // A delay of 0.5 starts each row's fade-in 100 ms, half of the 200 ms duration, after the
        // row before it.
        LayoutAnimationController lac = new LayoutAnimationController(animation, 0.5F);
        lac.setOrder(LayoutAnimationController.ORDER_NORMAL);
        deviceList.setLayoutAnimation(lac);
        // The spinner stays on until a search result is delivered, because only the result
        // callback turns it off.
        refreshLayout.setRefreshing(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_device_discovery;
    }

    @Override
    protected boolean hasTittle() {
        return true;
    }

    @Override
    protected void initData() {
        // The check is for exactly API 27. Every other version reads the SSID from WifiManager.
        if (Build.VERSION.SDK_INT == 27) {
            // on API 27 the network name is read from the active network's extra info
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                if (activeNetwork != null) {
                    if (activeNetwork.isConnected() && activeNetwork.getType() == ConnectivityManager.TYPE_WIFI
                            && !TextUtils.isEmpty(activeNetwork.getExtraInfo())) {
                        // Quotes are stripped because the name can come wrapped in double quotes.
                        // For example, "HomeNet" with its quotes is shown as HomeNet.
                        wifiNameText.setText(activeNetwork.getExtraInfo().replace("\"", ""));
                    }
                }
            }
        } else {
            wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (wifiManager != null && wifiManager.isWifiEnabled()) {
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                if (wifiInfo != null && !TextUtils.isEmpty(wifiInfo.getSSID())
                        && !"<unknown ssid>".equals(wifiInfo.getSSID())) {
                    wifiNameText.setText(wifiInfo.getSSID().replace("\"", ""));
                }
            }
        }
        searchDevices();
    }

    @Override
    protected void initListener() {
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onRefresh() {
        searchDevices();
    }

    /**
     * Use this to open the screen. bindMode travels in the "isBind" extra that initView reads
     * back.
     */
    public static void start(Context context, boolean bindMode) {
        Intent starter = new Intent(context, AddDeviceDiscoveryActivity.class);
        starter.putExtra("isBind", bindMode);
        context.startActivity(starter);
    }

    private void searchDevices() {
        // Created lazily, the first time a search runs, and then reused by every refresh.
        if (searcher == null) {
            searcher = new CableConnection();
        }
        searcher.search(new CableConnection.SearchCallback() {
            @Override
            public void onSearchResult(List<DeviceSearchBean> devices) {
                // The update is posted so that the filtering and all view changes run on the main
                // thread, whatever thread delivers the result.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.setRefreshing(false);

                        List<DeviceSearchBean> searchDevices = new ArrayList<>();
                        if (devices.size() > 0){
                            for (DeviceSearchBean bean : devices) {
                                boolean add = false;
                                // A device is kept if its vendor code is found in the configured
                                // codes. Otherwise it is kept only if its code is exactly "AJC".
                                // The "AJC" check still applies when no codes are configured.
                                if (!TextUtils.isEmpty(ApiConfig.lanDiscoVendorCodes) && ApiConfig.lanDiscoVendorCodes.contains(bean.vendorCode)) {
                                    add = true;
                                } else if (TextUtils.equals("AJC", bean.vendorCode)) {
                                    add = true;
                                }

                                if (add) {
                                    searchDevices.add(bean);
                                }
                            }
                        }
                        // The number shown counts the filtered devices, not the raw result. For
                        // example, 5 devices found with 2 matching codes shows 2.
                        deviceCountText.setText(String.format(getResources().getString(R.string.add_found_device), "" + searchDevices.size()));
                        // On an empty result the adapter is not updated, so its previous list
                        // stays in place behind the hidden RecyclerView until a non-empty search
                        // replaces it.
                        if (searchDevices.size() == 0) {
                            noDeviceLayout.setVisibility(View.VISIBLE);
                            deviceList.setVisibility(View.GONE);
                        } else {
                            noDeviceLayout.setVisibility(View.GONE);
                            deviceList.setVisibility(View.VISIBLE);
                            adapter.setDevices(searchDevices);
                        }
                    }
                });
            }
        });
    }
}
