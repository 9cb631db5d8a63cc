/*
 * Lets the user enter the Wi-Fi name and password for a camera being added, and then hands them
 * either straight to the device or to a QR-code pairing screen. Startup reads the launch extras,
 * picks a tip image by device type and starts a location-permission check. Once permission is
 * granted, the current SSID is prefilled, a 5 GHz network raises a warning, and a remembered
 * password is restored. The join button saves the credentials, then either sends a Wi-Fi config
 * request or fetches a pre-bind token and opens the scan screen. Both text fields share one
 * watcher that keeps the join button's enabled state current.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.wifi;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;

import java.util.List;
import java.util.Objects;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.util.PreferenceStore;
import net.jalvinex.wansviewplus.util.ToastUtil;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.application.PermissionBaseActivity;
import net.jalvinex.wansviewplus.main.home.HomeActivity;
import net.jalvinex.wansviewplus.support.core.api.ApiCallback;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import net.jalvinex.wansviewplus.support.core.bean.PreBindBean;
import net.jalvinex.wansviewplus.support.core.device.DeviceInfoDictionary;
import net.jalvinex.wansviewplus.support.customview.dialog.CommonDialog;
import net.jalvinex.wansviewplus.support.customview.dialog.PermissionCheckDialog;
import net.jalvinex.wansviewplus.support.customview.materialEditText.MaterialEditText;

public class AddDeviceWifiSettingActivity extends BaseTittleActivity implements TextWatcher {

    private ImageView tipImage;

    private TextView hintText;

    private MaterialEditText wifiNameEdit;
    private MaterialEditText passwordEdit;
    private Button joinButton;

    private String deviceId;
    private boolean isBind;
    private int deviceType;

    /**
     * Only startForWifiSet can set this to true; when it is false, join goes through the pre-bind
     * and QR path.
     */
    private boolean isWifiSet;//是否直接配置wifi

    /**
     * Reassigned each time showNot5gDialog runs, so dismissListener always closes the most
     * recently built dialog.
     */
    private CommonDialog dialog;

    /**
     * Assigned in fillCurrentWifi before is5GWifi reads it; is5GWifi is only called from there.
     */
    private WifiManager wifiManager;

    private AppCompatCheckBox rememberWifiCheckBox;

    /**
     * The lambda reads the dialog field when clicked, not when it is created, so it works even
     * though dialog is null at construction.
     */
    private View.OnClickListener dismissListener = v -> dialog.dismiss();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_device_wifi_setting;
    }

    @Override
    protected boolean hasTittle() {
        return true;
    }

    @Override
    protected void initData() {
        // It dereferences tipImage below, so initView must already have bound the views.
        if (getIntent() != null) {
            deviceId = getIntent().getStringExtra("deviceId");
            isBind = getIntent().getBooleanExtra("isBind", false);
            // Defaults to 3 when the extra is absent; a type other than 1, 3, 4, 42 or 5 leaves
            // whatever image the layout set.
            deviceType = getIntent().getIntExtra("type", 3);
            isWifiSet = getIntent().getBooleanExtra("isWifiSet", false);
        }
        if (deviceType == 1) {
            tipImage.setImageResource(R.mipmap.ic_pair_way_wifi_q);
        } else if (deviceType == 3) {
            tipImage.setImageResource(R.mipmap.ic_pair_way_wifi_k);
        } else if (deviceType == 4) {
            tipImage.setImageResource(R.mipmap.ic_pair_way_wifi_w);
        } else if (deviceType == 42) {
            tipImage.setImageResource(R.mipmap.ic_pair_way_wifi_w9);
        } else if (deviceType == 5) {
            tipImage.setImageResource(R.mipmap.ic_pair_way_wifi_b);
        }
        // Starts the chain that ends in fillCurrentWifi, which prefills the form.
        checkLocationPermission();
    }

    @Override
    protected void initListener() {
        joinButton.setOnClickListener(this);
        wifiNameEdit.addTextChangedListener(this);
        passwordEdit.addTextChangedListener(this);
    }

    @Override
    protected void initView() {
        getToolbar().setTittle(getResources().getString(R.string.add_wifi_set_nav));
        getToolbar().setLeftImg(R.mipmap.ic_back);
        wifiNameEdit = findViewById(R.id.et_wifi_name);
        passwordEdit = findViewById(R.id.et_password);
        joinButton = findViewById(R.id.btn_join);
        tipImage = findViewById(R.id.iv_tip);
        hintText = findViewById(R.id.tv_hint);
        rememberWifiCheckBox = findViewById(R.id.cb_remember_wifi);
    }

    @Override
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.rl_left:
                finish();
                break;
            case R.id.btn_join:
                // Runs before either branch, so the remember choice and password are stored even
                // if the following request fails.
                saveWifiCredentials();
                if (isWifiSet) {  //不需要使用二维码配网逻辑来配wifi
                    bindWithWifi();
                } else {
                    requestPreBind();
                }
                break;
        }
    }

    private void requestPreBind() {
        // The same key is passed to show and dismiss so the progress manager pairs them.
        String type = "PRE_BIND";
        progressDialogManager.show(type, this);
        DeviceApiUnit api = new DeviceApiUnit(this);
        api.preBind(DeviceInfoDictionary.getProdNameByAddType(deviceType), new ApiCallback<PreBindBean>() {
            @Override
            public void onFail(int resultCode, String msg) {
                progressDialogManager.dismiss(type, 0);
                ToastUtil.showSnackbar(getContentView(), msg);
            }

            @Override
            public void onSuccess(PreBindBean bean) {
                progressDialogManager.dismiss(type, 0);
                // A null bean or empty token only dismisses the progress dialog; the user stays on
                // this screen with no message.
                if (bean != null && !TextUtils.isEmpty(bean.bindToken)) {
                    // Strips every space from the token, for example "ab cd" becomes "abcd";
                    // unlike bindWithWifi, the SSID and password are passed untrimmed.
                    String token = bean.bindToken.replaceAll(" ", "");
                    AddDeviceScanQRActivity.start(AddDeviceWifiSettingActivity.this,
                            wifiNameEdit.getText().toString(),
                            passwordEdit.getText().toString(),
                            token,
                            deviceId,
                            deviceType,
                            isBind);
                }
            }
        });
    }

    private void saveWifiCredentials() {
        try {
            boolean isRemember = rememberWifiCheckBox.isChecked();
            // The flag is written on every join, but unchecking does not remove passwords saved
            // earlier.
            PreferenceStore.getInstance(this, "APP").put("IS_REMEMBER_WIFI", isRemember);
            if (isRemember) {
                String wifiName = Objects.requireNonNull(wifiNameEdit.getText()).toString();
                String password = Objects.requireNonNull(passwordEdit.getText()).toString();
                if (!TextUtils.isEmpty(wifiName)) {
                    // Each password is keyed by its SSID, so SSID "Home" is stored under
                    // "WIFI_INFO_Home" and overwrites any earlier entry for that name.
                    PreferenceStore.getInstance(this, "APP").put(String.format("WIFI_INFO_%1$s", wifiName), password);
                }
            }
        } catch (Exception e) {
            // Any failure is only logged, so the join click still goes on to the network request.
            e.printStackTrace();
        }
    }

    /**
     * Leaves isWifiSet unset, so the screen takes the pre-bind and QR path.
     */
    public static void start(Context context, String deviceId, int type, boolean isBind) {
        Intent starter = new Intent(context, AddDeviceWifiSettingActivity.class);
        starter.putExtra("deviceId", deviceId);
        starter.putExtra("type", type);
        starter.putExtra("isBind", isBind);
        context.startActivity(starter);
    }

    /**
     * Both edit fields register this watcher, so every keystroke in either one re-evaluates the
     * join button.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        updateJoinButton();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    /**
     * 检查权限
     */
    private void checkLocationPermission() {
        // When the permission is already held, it still goes through requestLocationPermission so
        // that prefilling follows the same callback path.
        boolean isPermissionGranted = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        if (isPermissionGranted) {
            requestLocationPermission();
        } else {
            String title = getResources().getString(R.string.add_device_use_location);
            String content = getResources().getString(R.string.add_device_use_location_wifi_tips);
            PermissionCheckDialog permissionCheckDialog = new PermissionCheckDialog(this, title, content);
            permissionCheckDialog.setListener(new PermissionCheckDialog.PermissionCheckListener() {
                @Override
                public void onFormatting() {
                    // Only confirming the explanation dialog requests the permission; cancelling
                    // leaves the form empty for manual entry.
                    requestLocationPermission();
                }

                @Override
                public void onCancel() {

                }
            });
            permissionCheckDialog.show();
        }

    }

    /**
     * 申请位置权限
     */
    private void requestLocationPermission() {
        this.checkPermissions(new String[]{
                        Manifest.permission.ACCESS_FINE_LOCATION
                },
                new PermissionBaseActivity.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        // Prefilling happens only after a grant; on denial nothing is filled and
                        // the join button depends on what the user types.
                        fillCurrentWifi();
                    }

                    @Override
                    public void onDenied(boolean isBlock) {

                    }
                });
    }

    private void bindWithWifi() {
        String type = "PRE_BIND";
        progressDialogManager.show(type, this);
        // Both values are trimmed here, so spaces at either end of the password are not sent.
        String wifi = Objects.requireNonNull(wifiNameEdit.getText()).toString().trim();
        String password = Objects.requireNonNull(passwordEdit.getText()).toString().trim();

        DeviceApiUnit api = new DeviceApiUnit(this);
        api.configWifi(deviceId, wifi, password, new ApiCallback<Object>() {
            @Override
            public void onFail(int resultCode, String msg) {
                // A failure sends the user to the home screen with no message shown.
                progressDialogManager.dismiss(type, -1);
                HomeActivity.start(AddDeviceWifiSettingActivity.this, 0);
            }

            @Override
            public void onSuccess(Object data) {
                progressDialogManager.dismiss(type, -1);
                // Only the SSID, not the password, is forwarded to the waiting screen.
                AddDeviceWifiWaitingActivity.start(AddDeviceWifiSettingActivity.this, deviceId, wifi, deviceType, isBind);
            }
        });
    }

    private void fillCurrentWifi() {
        wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        // On API 27 the SSID is read from the active network's extra info, and only when that
        // network is a connected Wi-Fi one.
        if (android.os.Build.VERSION.SDK_INT == 27) {
            ConnectivityManager connManager = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connManager != null) {
                NetworkInfo info = connManager.getActiveNetworkInfo();
                if (info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI
                        && !TextUtils.isEmpty(info.getExtraInfo())) {
                    String wifiName = info.getExtraInfo();
                    // The platform reports the SSID in quotes, so "\"Home\"" becomes "Home".
                    wifiName = wifiName.replace("\"", "").trim();
                    wifiNameEdit.setText(wifiName);
                }
            }
        } else {
            if (wifiManager != null && wifiManager.isWifiEnabled()) {
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                if (wifiInfo != null && !TextUtils.isEmpty(wifiInfo.getSSID())
                        && !"<unknown ssid>".equals(wifiInfo.getSSID())) {
                    String wifiName = wifiInfo.getSSID();
                    wifiName = wifiName.replace("\"", "");
                    wifiNameEdit.setText(wifiName.trim());
                }
            }
        }
        // The warning dialog is only informational; the join button stays usable on 5 GHz.
        if (is5GWifi()) {
            hintText.setTextColor(getResources().getColor(R.color.red_dot));
            showNot5gDialog();
        } else {
            hintText.setTextColor(getResources().getColor(R.color.gray_third));
        }
        // Must run after the SSID is filled, because the stored password is looked up by that
        // SSID.
        restoreRememberedWifi();
        // The setText calls above already fired the watcher; this block then sets focus and the
        // keyboard. If both fields are filled, nothing here changes.
        if (wifiNameEdit.getText() != null && !TextUtils.isEmpty(wifiNameEdit.getText().toString())) {
            if (passwordEdit.getText() == null || TextUtils.isEmpty(passwordEdit.getText().toString())) {
                joinButton.setEnabled(true);
                passwordEdit.requestFocus();
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            }
        } else {
            joinButton.setEnabled(false);
            wifiNameEdit.requestFocus();
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    private boolean is5GWifi() {
        boolean isOn5G = false;
        try {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            int freq = 0;
            // API 21 and below fall back to matching a scan result, because getFrequency is only
            // read above 21.
            if (android.os.Build.VERSION.SDK_INT > 21) {
                freq = wifiInfo.getFrequency();
            } else {
                String ssid = wifiInfo.getSSID();
                if (ssid != null && ssid.length() > 2) {
                    // Removes the surrounding quotes so the name can be compared with
                    // ScanResult.SSID, for example "\"Home\"" becomes "Home".
                    String actualSsid = ssid.substring(1, ssid.length() - 1);
                    List<ScanResult> scanResults = wifiManager.getScanResults();
                    for (ScanResult sr : scanResults) {
                        if (sr.SSID.equals(actualSsid)) {
                            freq = sr.frequency;
                            break;
                        }
                    }
                }
            }
            //5G 的频率范围为4.9GHz - 5.9GHz
            isOn5G = freq > 4900 && freq < 5900;
        } catch (Exception e) {
            // A null connection info or null scan list lands here, and the method reports false.
            e.printStackTrace();
        }
        return isOn5G;
    }

    private void restoreRememberedWifi() {
        // The checkbox always mirrors the stored flag, which defaults to false before the first
        // join.
        boolean isRemember = (Boolean) PreferenceStore.getInstance(this, "APP").get("IS_REMEMBER_WIFI", false);
        rememberWifiCheckBox.setChecked(isRemember);
        if (isRemember &&
                wifiNameEdit.getText() != null
                && !TextUtils.isEmpty(wifiNameEdit.getText().toString())) {
            String wifiName = wifiNameEdit.getText().toString();
            String password = (String) PreferenceStore.getInstance(this, "APP").get(String.format("WIFI_INFO_%1$s", wifiName), null);
            // An empty or missing stored password leaves the field as it is instead of clearing
            // it.
            if (!TextUtils.isEmpty(password)) {
                passwordEdit.setText(password);
            }
        }
    }

    private void showNot5gDialog() {
        CommonDialog.Builder builder = new CommonDialog.Builder(this);
        builder.setContentLayout(R.layout.dialog_not_support_5g);
        // Dialog content comes from the layout; the close icon and the OK button both simply
        // dismiss it.
        builder.setWidth(327);
        builder.setClickListener(R.id.dialog_close, dismissListener);
        builder.setClickListener(R.id.btn_ok, dismissListener);
        dialog = builder.build();
        dialog.show();
    }

    private void updateJoinButton() {
        // The button's enabled state depends only on the SSID being non-empty; an empty password
        // still allows joining.
        if (TextUtils.isEmpty(wifiNameEdit.getText())) {
            joinButton.setEnabled(false);
        } else {
            joinButton.setEnabled(true);
        }
        if (!TextUtils.isEmpty(passwordEdit.getText())) {
            // For example, 129 characters disables the button and shows the toast again on each
            // further keystroke while the password stays over the limit.
            if (passwordEdit.getText().length() > 128) {
                ToastUtil.showLongToastReused(getString(R.string.add_wifi_password_too_long));
                joinButton.setEnabled(false);
            }
        }
    }

    /**
     * Passing isWifiSet true makes join send the credentials directly through configWifi instead
     * of the QR flow.
     */
    public static void startForWifiSet(Context context, String deviceId, int type, boolean isBind, boolean isWifiSet) {
        Intent starter = new Intent(context, AddDeviceWifiSettingActivity.class);
        starter.putExtra("deviceId", deviceId);
        starter.putExtra("type", type);
        starter.putExtra("isBind", isBind);
        starter.putExtra("isWifiSet", isWifiSet);
        context.startActivity(starter);
    }
}
