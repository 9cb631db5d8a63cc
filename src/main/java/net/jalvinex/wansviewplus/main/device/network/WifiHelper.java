/*
 * Wraps WifiManager and ConnectivityManager for Wi-Fi tasks: checking location and Wi-Fi state,
 * scanning, joining an open network by SSID, and reading the current SSID and gateway address.
 * Callers pass SSIDs without quotes; the code adds quotes when it builds or matches saved
 * configurations and strips them when it reads the current network. connectToNetwork() relies on
 * isSavedNetwork(), findConfiguredNetwork() and createWifiConfiguration() working together to pick
 * or create a network id.
 */
package net.jalvinex.wansviewplus.main.device.network;

import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import net.jalvinex.wansviewplus.support.tools.Logger;

/**
 * Helper methods for Wifi connectivity
 */

public class WifiHelper {

    private WifiManager wifiManager;
    private ConnectivityManager connectivityManager;
    /**
     * Created once in the constructor; acquireWifiLock() holds it.
     */
    WifiManager.WifiLock wifiLock;

    public WifiHelper(Activity activity) {
        // WifiManager comes from the application context, not from the activity itself.
        wifiManager = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        wifiLock = wifiManager.createWifiLock("test");
    }

    public static boolean isLocationEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps_enabled = false;
        boolean network_enabled = false;
        // Location counts as on if either the GPS provider or the network provider is enabled.
        gps_enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        network_enabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        return gps_enabled || network_enabled;
    }

    //Disconnects from network with given SSID
    public void disconnectNetwork(String ssid) {
        // A saved config for ssid is disabled if one exists, but the current connection is dropped
        // in either case.
        WifiConfiguration cfg = findConfiguredNetwork(ssid);
        if(cfg!=null){
            wifiManager.disableNetwork(cfg.networkId);
        }
        wifiManager.disconnect();
    }

    public boolean isConnectedTo(String ssid) {
        // Null or empty ssid returns false without querying the system.
        if (TextUtils.isEmpty(ssid)) {
            return false;
        }
        String wifiName = null;
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) { // on Android 8.1 the name is read from the active network info
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnected() && networkInfo.getExtraInfo() != null) {
                // The extra info holds the SSID in quotes; the quotes are removed so it can be
                // compared with the bare name.
                wifiName = networkInfo.getExtraInfo().replace("\"", "");
            }
        } else {
            WifiInfo currentWifi = wifiManager.getConnectionInfo();
            if (currentWifi != null) {
                wifiName = currentWifi.getSSID().replace("\"", "");
            }
        }
        Logger.warn("AddGControlActivity", "打印获取到的wifiName：" + wifiName);
        // The match is loose: a requested "Cam" also matches a current "Cam_1234".
        return !TextUtils.isEmpty(wifiName) && (wifiName.equals(ssid) || wifiName.contains(ssid));
    }

    public boolean isWifiEnabled(){
        return wifiManager.isWifiEnabled();
    }

    /**
     * 检测有没有已连接的网络
     */
    public boolean isNetworkConnected() {
        // No active network gives false.
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo == null) {
            return false;
        }
        return networkInfo.isConnected();
    }

    public void acquireWifiLock() {
        wifiLock.acquire();
    }

    public boolean enableWifi() {
        return wifiManager.setWifiEnabled(true);
    }

    public void startScan() {
        wifiManager.startScan();
    }

    /**
     * Builds a config for an open network: quoted SSID, key management NONE and no password.
     */
    private WifiConfiguration createWifiConfiguration(String ssid) {
        WifiConfiguration wifiConfig = new WifiConfiguration();

        wifiConfig.allowedAuthAlgorithms.clear();
        wifiConfig.allowedGroupCiphers.clear();
        wifiConfig.allowedKeyManagement.clear();
        wifiConfig.allowedPairwiseCiphers.clear();
        wifiConfig.allowedProtocols.clear();

        wifiConfig.SSID = "\"" + ssid + "\"";
        wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);

        return wifiConfig;
    }

    /**
     * Despite the name, this deletes the saved config for ssid and returns true only when such a
     * config existed and its removal succeeded.
     */
    private boolean isSavedNetwork(String ssid) {
        if (findConfiguredNetwork(ssid) != null) {
            return removeNetwork(Objects.requireNonNull(findConfiguredNetwork(ssid)).networkId);
        } else {
            return false;
        }
    }

    /**
     * Returns the first saved config whose SSID equals the quoted ssid, or null when there is none
     * or the list is unavailable.
     */
    private WifiConfiguration findConfiguredNetwork(String ssid) {
        List<WifiConfiguration> configuredNetworks = wifiManager.getConfiguredNetworks();
        if (configuredNetworks == null) {
            return null;
        }
        for (WifiConfiguration config : configuredNetworks) {
            if (config.SSID.equals("\"" + ssid + "\"")) {
                return config;
            }
        }
        return null;
    }

    /**
     * Picks a network id in one of three ways: if an old saved config was just removed, a fresh
     * open config is added; otherwise an existing config's id is reused; failing that, a new one
     * is added.
     */
    public boolean connectToNetwork(String ssid) {

        int networkId;

        if (isSavedNetwork(ssid)) {
            networkId = wifiManager.addNetwork(createWifiConfiguration(ssid));
        } else {
            if (findConfiguredNetwork(ssid) != null) {
                networkId = Objects.requireNonNull(findConfiguredNetwork(ssid)).networkId;
            } else {
                networkId = wifiManager.addNetwork(createWifiConfiguration(ssid));
            }
        }

        // Passing true asks the platform to connect to this network now; the result is the call's
        // success flag.
        return wifiManager.enableNetwork(networkId, true);
    }

    /**
     * Keeps the first scan entry for each SSID plus capabilities pair and drops entries with an
     * empty SSID, so two "Cam [WPA2-PSK]" entries give one result.
     */
    public List<ScanResult> getScanResultList() {
        List<ScanResult> wifiList = wifiManager.getScanResults();
        List<ScanResult> scanResultList = new ArrayList<>();
        if (wifiList != null && wifiList.size() > 0) {
            HashMap<String, Integer> signalStrength = new HashMap<>();
            for (int i = 0; i < wifiList.size(); i++) {
                ScanResult scanResult = wifiList.get(i);
                if (!scanResult.SSID.isEmpty()) {
                    String key = scanResult.SSID + " " + scanResult.capabilities;
                    if (!signalStrength.containsKey(key)) {
                        signalStrength.put(key, i);
                        scanResultList.add(scanResult);
                    }
                }
            }
        }
        return scanResultList;
    }

    private boolean removeNetwork(int networkId) {
        return wifiManager.removeNetwork(networkId);
    }
    //获取网关ip地址
    public String getGatewayIp(){
        DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
       // The gateway int from DhcpInfo keeps its low byte first, which formatIpAddress() turns
       // into dotted form.
       return  formatIpAddress(dhcpInfo.gateway);
    }
    /**
     * WLAN名称 跟随系统后的名称
     */
    public String getCurrentSsid() {
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        // Quotes around the SSID that the system reports are stripped.
        return wifiInfo.getSSID().replace("\"", "");
    }

    private String formatIpAddress(long ip){
        return ""+ ((int)(ip & 0xFF))+"."+
                ((int)((ip>>8) & 0xFF))+"."+
                ((int)((ip>>16) & 0xFF))+"."+
                ((int)((ip>>24) & 0xFF));
    }
}
