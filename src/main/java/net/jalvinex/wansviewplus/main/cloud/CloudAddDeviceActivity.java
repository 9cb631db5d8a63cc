/*
 * Lets the user pick devices to attach to a cloud-storage order. initData builds the candidate
 * list from the device cache: it skips devices already bound to the order, keeps only types that
 * suit the plan's device type, then adds the already-bound devices as preselected rows. The add
 * button checks the selection against the order's device limit. addDevices then binds the chosen
 * ids to the order through the cloud storage API, refreshes one device's info, and returns the
 * order id and chosen ids to the caller.
 */
package net.jalvinex.wansviewplus.main.cloud;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.LayoutAnimationController;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.common.event.DeviceRefreshEvent;
import net.jalvinex.wansviewplus.util.ToastUtil;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.cloud.adapter.CloudDeviceListAdapter;
import net.jalvinex.wansviewplus.support.core.api.CloudStorageApi;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import net.jalvinex.wansviewplus.support.core.api.ApiCallback;
import net.jalvinex.network2.model.bean.DevicesInfosBean;
import net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan.CloudStorageOrderBean;
import net.jalvinex.wansviewplus.support.core.device.Camera;

import org.greenrobot.eventbus.EventBus;

public class CloudAddDeviceActivity extends BaseTittleActivity {

    private RecyclerView deviceList;
    private RelativeLayout buttonLayout;
    private LinearLayout emptyLayout;
    private Button addButton;
    private CloudDeviceListAdapter adapter;
    /**
     * Maximum number of devices the order accepts. It is 0 when the extra is absent, and then any
     * non-empty selection counts as too many.
     */
    private int limit;
    /**
     * Plan device type from the intent. 0 accepts cameras of type 1 and 1 accepts types 3 and 4.
     * Any other value, including the default -1, yields no candidates.
     */
    private int deviceType;
    //已经绑定了服务的设备
    private List<String> selectedDevices;
    /**
     * Ids of unbound devices that are offered as unchecked rows.
     */
    private List<String> pendingIds = new ArrayList<>();
    //选择添加服务的设备
    private List<String> selectedIds = new ArrayList<>();
    private CloudStorageOrderBean.CloudStorageOrder order;

    @Override
    protected boolean hasTittle() {
        return true;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_cloud_add_device;
    }

    @Override
    protected void initData() {
        // Every extra is optional, and each one falls back to null, 0 or -1.
        if (getIntent() != null) {
            order = (CloudStorageOrderBean.CloudStorageOrder) getIntent().getSerializableExtra("CloudStorageOrder");
            limit = getIntent().getIntExtra("limitDevices", 0);
            selectedDevices = getIntent().getStringArrayListExtra("devices");
            deviceType = getIntent().getIntExtra("deviceType", -1);
        }
        // Iterates over a copy of the cached devices rather than the cache's own collection.
        List<Camera> cameras = new ArrayList<>(application.getDeviceCache().getAllDevices());
        for (Camera cm : cameras) {
            boolean isNeedBreak = false;
            //筛选出已经添加服务的设备
            if (selectedDevices != null) {
                for (String selectedDevice : selectedDevices) {
                    String deviceId = selectedDevice;
                    if (TextUtils.equals(cm.deviceId, deviceId)) {
                        isNeedBreak = true;
                        break;
                    }
                }
            }
            // Devices already bound to the order are skipped here and added later as checked rows.
            if (isNeedBreak) {
                continue;
            }
            if (deviceType == 0) { //过滤出需要可以添加对应类型的服务的设备
                if (cm.deviceType == 1)
                    pendingIds.add(cm.deviceId);
                continue;
            } else if (deviceType == 1) {
                if (cm.deviceType == 3
                        || cm.deviceType == 4) {
                    pendingIds.add(cm.deviceId);
                }
            }
        }
        // The adapter must already exist, created in initView. Example: bound list [A], cache
        // holds A and B of type 1 and C of type 3, deviceType 0. pendingIds becomes [B], so the
        // list shows B unchecked and then A checked.
        for (String deviceId : pendingIds) {
            adapter.addDevice(deviceId, false);
        }
        //添加已选中且仍在设备列表中的设备
        if (selectedDevices != null) {
            for (String selectedDevice : selectedDevices) {
                // A bound id that is no longer in the device cache is left out of the list.
                if (MainApplication.getInstance().getDeviceCache().contains(selectedDevice)) {
                    adapter.addDevice(selectedDevice, true);
                }
            }
        }
        // With no rows at all, the empty view replaces both the list and the add button.
        if (adapter.getDevices() == null || adapter.getDevices().size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
            buttonLayout.setVisibility(View.GONE);
            deviceList.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            buttonLayout.setVisibility(View.VISIBLE);
            deviceList.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initListener() {
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first check looks at the candidate list; with no candidates the user is
                // asked to select.
                if (pendingIds == null || pendingIds.size() == 0) {
                    ToastUtil.showSnackbar(getRootView(), R.string.cloud_please_select);
                } else {
                    selectedIds = adapter.getSelectedDeviceIds();
                    if (selectedIds == null || selectedIds.size() == 0) {
                        ToastUtil.showSnackbar(getRootView(), R.string.cloud_please_select);
                        return;
                    } else if (selectedIds.size() > limit) {
                        ToastUtil.showSnackbar(getRootView(), R.string.cloud_plan_add_device_too_much);
                        return;
                    } else {
                        addDevices(selectedIds);
                    }
                }

            }
        });
    }

    @Override
    protected void initView() {
        getToolbar().setTittle(getResources().getString(R.string.cloud_add_to_plan_nav));
        getToolbar().setLeftImg(R.mipmap.ic_back);
        buttonLayout = findViewById(R.id.rl_button);
        emptyLayout = findViewById(R.id.ll_device_none);
        addButton = findViewById(R.id.btn_add);
        deviceList = findViewById(R.id.rv_device_list);
        deviceList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CloudDeviceListAdapter(this);
        deviceList.setAdapter(adapter);
        ((SimpleItemAnimator) deviceList.getItemAnimator()).setSupportsChangeAnimations(false);

        AlphaAnimation makeInAnimation = new AlphaAnimation(0.0f, 1.0f);
        makeInAnimation.setDuration(200);
        // Each row fades in over 200 ms, and each next row starts 0.5 × 200 = 100 ms after the
        // previous one.
        LayoutAnimationController controller = new LayoutAnimationController(makeInAnimation, 0.5f);
        controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
        deviceList.setLayoutAnimation(controller);
    }

    /**
     * Fetches fresh info for one device from its camera's gateway and posts a DeviceRefreshEvent
     * whether the request succeeds or fails. The id must be in the device cache, because its
     * camera supplies the gateway URL.
     */
    private void loadDeviceInfo(final String deviceId) {
        Camera camera = MainApplication.getInstance().getDeviceCache().get(deviceId);
        DeviceApiUnit deviceApi = new DeviceApiUnit(this);
        deviceApi.getDevicesInfos(camera.getGatewayUrl(), Arrays.asList(deviceId), new ApiCallback<DevicesInfosBean>() {
            @Override
            public void onSuccess(DevicesInfosBean payload) {
                EventBus.getDefault().post(new DeviceRefreshEvent(deviceId));
            }

            @Override
            public void onFail(int errCode, String msg) {
                EventBus.getDefault().post(new DeviceRefreshEvent(deviceId));
            }
        });
    }

    //绑定设备到服务
    private void addDevices(final List<String> devices) {
        // order must be non-null by this point, since its _id goes to the bind call and into the
        // result.
        progressDialogManager.show("LOADING", this);
        if (devices != null && devices.size() > 0) {
            new CloudStorageApi(CloudAddDeviceActivity.this).bindDevicesToOrder(order._id, devices, new ApiCallback<Object>() {
                @Override
                public void onFail(int code, String msg) {
                    // On failure the screen stays open and shows the callback's message, so the
                    // user can try again.
                    progressDialogManager.dismiss("LOADING", 0);
                    ToastUtil.showSnackbar(getRootView(), msg);
                }

                @Override
                public void onSuccess(Object payload) {
                    progressDialogManager.dismiss("LOADING", 0);
                    // Only the first chosen device gets its info refreshed.
                    loadDeviceInfo(devices.get(0));
                    Intent i = new Intent();
                    i.putExtra("orderId", order._id);
                    // The result carries "orderId" and a copy of selectedIds as an ArrayList under
                    // "devices", as the string-list extra requires.
                    i.putStringArrayListExtra("devices", new ArrayList<>(selectedIds));
                    setResult(RESULT_OK, i);
                    finish();
                }
            });
        }
    }

}
