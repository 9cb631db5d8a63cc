/*
 * Lists the device kinds that can be added, chosen by build flavor, and sends a tapped kind to the
 * first screen of its setup flow. Each kind is an AddDeviceViewModel carrying a bind type number.
 * The switch in initListener maps that number to a launch, sometimes passing a different type
 * onward. Some kinds look up the model's network configurations in the capability cache that
 * initView starts loading. One kind asks for camera permission before QR scanning, and two kinds
 * check the device cache for an existing gateway.
 */
package net.jalvinex.wansviewplus.main.device;

import android.Manifest;
import android.text.TextUtils;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.AddDeviceViewModel;
import net.jalvinex.wansviewplus.util.ToastUtil;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.application.PermissionBaseActivity;
import net.jalvinex.wansviewplus.main.device.GSeriesGateway.addDevice.AddGSelectActivity;
import net.jalvinex.wansviewplus.main.device.adapter.AddDeviceAdapter;
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.addDevice.AddBCameraActivity;
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.addDevice.AddBConfirmPowerActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.AddBatteryPowerActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.AddDeviceModeActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.AddSelectLightActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.cable.AddDeviceCableConfirmActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.wifi.AddDeviceCameraSettingActivity;
import net.jalvinex.wansviewplus.support.core.api.ApiConfig;
import net.jalvinex.wansviewplus.support.core.bean.CapabilityBean;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.tools.zxing.activity.CaptureActivity;

public class AddDeviceSelectActivity extends BaseTittleActivity {

    private RecyclerView recyclerView;
    private AddDeviceAdapter adapter;

    @Override
    protected void initListener() {
        adapter.setListener(new AddDeviceAdapter.DeviceContainerListener() {
            @Override
            public void startToAddDevice(AddDeviceViewModel model) {
                // The bind type numbers are the ones given to AddDeviceViewModel in initView. A
                // bind type with no case, such as 21, is ignored.
                switch (model.getBindType()) {
                    case 1:
                        AddDeviceModeActivity.launch(AddDeviceSelectActivity.this, null, 1, true);
                        break;
                    case 2:
                    // Bind type 19 takes type 2's path and passes 2 onward.
                    case 19:
                        AddDeviceCameraSettingActivity.start(AddDeviceSelectActivity.this, null, 2, true);
                        break;
                    case 3:
                        AddDeviceCameraSettingActivity.start(AddDeviceSelectActivity.this, null, 3, true);
                        break;
                    case 4:
                        // Labeled, mode-select and basic flavors choose a pairing mode first; all
                        // other flavors go to light selection.
                        if (ApiConfig.isLabeledFlavor() || ApiConfig.isModeSelectFlavor() || ApiConfig.isBasicFlavor()) {
                            AddDeviceModeActivity.launch(AddDeviceSelectActivity.this, null, 4, true);
                        } else {
                            AddSelectLightActivity.start(AddDeviceSelectActivity.this, null, 4, true);
                        }
                        break;
                    case 5:
                        AddBConfirmPowerActivity.start(AddDeviceSelectActivity.this, null, 5, true);
                        break;
                    case 6:
                        // Types 6 and 7 look up the same model but each passes its own type on.
                        addByCapability("K3C", 6);
                        break;
                    case 7:
                        addByCapability("K3C", 7);
                        break;
                    case 8:
                        addByCapability("Q3S", 8);
                        break;
                    case 9:
                        addByCapability("Y3C", 9);
                        break;
                    case 10:
                        addByCapability("Y3C", 10);
                        break;
                    case 11:
                        addByCapability("W5C", 11);
                        break;
                    case 12:
                        addByCapability("W5S", 12);
                        break;
                    case 13:
                        addByCapability("Q5S", 13);
                        break;
                    case 14:
                        scanQrWithPermission(14);
                        break;
                    case 15:
                    case 16:
                        startAddDeviceByType(model.getBindType());
                        break;
                    case 17:
                        addByCapability("B3C", 17);
                        break;
                    case 18:
                        addByCapability("Q5S", 18);
                        break;
                    case 20:
                        // Type 20 is launched as type 4, but always through mode selection,
                        // without the flavor check of case 4.
                        AddDeviceModeActivity.launch(AddDeviceSelectActivity.this, null, 4, true);
                        break;
                    case 22:
                        AddBConfirmPowerActivity.start(AddDeviceSelectActivity.this, null, 22, true);
                        break;
                    case 42:
                        // Any flavor that is not labeled, mode-select or light-select goes to the
                        // tail choice screen.
                        if (ApiConfig.isLabeledFlavor() || ApiConfig.isModeSelectFlavor()) {
                            AddDeviceModeActivity.launch(AddDeviceSelectActivity.this, null, 42, true);
                        } else if (ApiConfig.isLightSelectFlavor()) {
                            AddSelectLightActivity.start(AddDeviceSelectActivity.this, null, 42, true);
                        } else {
                            AddSelectTailActivity.start(AddDeviceSelectActivity.this, null, 42, true);
                        }
                        break;
                    case 51:
                        AddBatteryPowerActivity.launch(AddDeviceSelectActivity.this, null, 51, true);
                        break;
                    case 61:
                        // Type 61 continues as type 9.
                        AddDeviceCameraSettingActivity.start(AddDeviceSelectActivity.this, null, 9, true);
                        break;
                }

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_device_select;
    }

    @Override
    protected boolean hasTittle() {
        return true;
    }

    @Override
    protected void initView() {
        getToolbar().setTittle(getResources().getString(R.string.add_select_device_type_nav));
        getToolbar().setLeftImg(R.mipmap.ic_back);
        recyclerView = findViewById(R.id.rv_devices);
        // The camera kinds route by the cloud's capability table, so it is fetched while the list shows.
        MainApplication.getInstance().getCapabilityCache().load();
        adapter = new AddDeviceAdapter();
        recyclerView.setAdapter(adapter);
        // Capability and labeled flavors get a two-column grid; all others get a single column.
        if (ApiConfig.isCapabilityFlavor() || ApiConfig.isLabeledFlavor()) {
            recyclerView.setLayoutManager(new GridLayoutManager(AddDeviceSelectActivity.this, 2));
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(AddDeviceSelectActivity.this));
        }
        // Flavors are tested in this order and the first match sets the list, so a build matching
        // several flavors gets the earlier list. If none matches, no items are set here.
        if (ApiConfig.isCapabilityFlavor()) {
            adapter.setItems(new ArrayList<>(Arrays.asList(
                    new AddDeviceViewModel(17),
                    new AddDeviceViewModel(10),
                    new AddDeviceViewModel(9),
                    new AddDeviceViewModel(13),
                    new AddDeviceViewModel(18),
                    new AddDeviceViewModel(12),
                    new AddDeviceViewModel(11),
                    new AddDeviceViewModel(7),
                    new AddDeviceViewModel(6),
                    new AddDeviceViewModel(8)
            )));
        } else if (ApiConfig.isModeSelectFlavor()) {
            adapter.setItems(new ArrayList<>(Arrays.asList(
                    new AddDeviceViewModel(1),
                    new AddDeviceViewModel(3),
                    new AddDeviceViewModel(4),
                    new AddDeviceViewModel(42),
                    new AddDeviceViewModel(5)
            )));
        } else if (ApiConfig.isLightSelectFlavor()) {
            adapter.setItems(new ArrayList<>(Arrays.asList(
                    new AddDeviceViewModel(2),
                    new AddDeviceViewModel(3),
                    new AddDeviceViewModel(61),
                    new AddDeviceViewModel(4),
                    new AddDeviceViewModel(42)
            )));
        } else if (ApiConfig.isDualTypeFlavor()) {
            adapter.setItems(new ArrayList<>(Arrays.asList(
                    new AddDeviceViewModel(19),
                    new AddDeviceViewModel(20)
            )));
        } else if (ApiConfig.isBasicFlavor()) {
            adapter.setItems(new ArrayList<>(Arrays.asList(
                    new AddDeviceViewModel(1),
                    new AddDeviceViewModel(2),
                    new AddDeviceViewModel(3),
                    new AddDeviceViewModel(4),
                    new AddDeviceViewModel(5)
            )));
        } else if (ApiConfig.isLabeledFlavor()) {
            // In the labeled flavor each item also carries a label string.
            adapter.setItems(new ArrayList<>(Arrays.asList(
                    new AddDeviceViewModel(42, "T8"),
                    new AddDeviceViewModel(4, "G4"),
                    new AddDeviceViewModel(3, "E3"),
                    new AddDeviceViewModel(2, "T4")
            )));
        }
    }

    /**
     * Does nothing when the capability is not cached yet, or when its list is null, empty, or a
     * single value other than "qr" or "eth". Two or more configurations send the user to mode
     * selection. A list of ["qr"] goes to power confirmation for type 17 and to camera settings
     * for other types, and ["eth"] goes to cable confirmation.
     */
    private void addByCapability(String model, int bindType) {
        CapabilityBean capability = MainApplication.getInstance().getCapabilityCache().getCapability(model);
        if (capability != null) {
            List<String> networkConfigs = capability.getNetworkConfigs();
            if (networkConfigs != null) {
                if (networkConfigs.size() >= 2) {
                    AddDeviceModeActivity.launch(AddDeviceSelectActivity.this, null, bindType, true);
                } else if (networkConfigs.size() == 1) {
                    if (TextUtils.equals(networkConfigs.get(0), "qr")) {
                        if (bindType == 17) {
                            AddBConfirmPowerActivity.start(AddDeviceSelectActivity.this, null, bindType, true);
                        } else {
                            AddDeviceCameraSettingActivity.start(AddDeviceSelectActivity.this, null, bindType, true);
                        }
                    } else if (TextUtils.equals(networkConfigs.get(0), "eth")) {
                        AddDeviceCableConfirmActivity.start(AddDeviceSelectActivity.this, bindType, true);
                    }
                }
            }
        }
    }

    private void scanQrWithPermission(final int bindType) {
        // QR capture starts only after camera permission is granted, and it carries the bind type.
        checkPermissions(new String[]{Manifest.permission.CAMERA}, new PermissionBaseActivity.PermissionCallback() {
            @Override
            public void onGranted() {
                CaptureActivity.start(AddDeviceSelectActivity.this, bindType, true);
            }

            @Override
            public void onDenied(boolean tip) {
                // On denial a toast is shown, and when the callback passes true the app's settings
                // screen also opens.
                ToastUtil.showShortToastReused(R.string.permission_denied);
                if (tip) {
                    toAppDetailSetting();
                }
            }
        });
    }

    /**
     * Device type 8 is checked as the gateway here, and the scan stops at the first match. With a
     * gateway present, gateway selection opens first; otherwise the B camera flow starts with an
     * empty string and false.
     */
    private void startAddDeviceByType(int bindType) {
        boolean hasGateway = false;
        for (Camera camera : MainApplication.getInstance().getDeviceCache().getAllDevices()) {
            if (camera.deviceType == 8) {
                hasGateway = true;
                break;
            }
        }
        if (hasGateway) {
            AddGSelectActivity.start(AddDeviceSelectActivity.this, bindType);
        } else {
            AddBCameraActivity.start(AddDeviceSelectActivity.this, "", false, bindType);
        }
    }
}
