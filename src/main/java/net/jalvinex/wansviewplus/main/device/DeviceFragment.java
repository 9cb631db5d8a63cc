package net.jalvinex.wansviewplus.main.device;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.List;

import net.jalvinex.wansviewplus.common.event.AlarmListEvent;
import net.jalvinex.wansviewplus.common.event.CameraStatusEvent;
import net.jalvinex.wansviewplus.common.event.DeviceBindSuccessEvent;
import net.jalvinex.wansviewplus.common.event.DeviceDeletedEvent;
import net.jalvinex.wansviewplus.common.event.DeviceHibernateEvent;
import net.jalvinex.wansviewplus.common.event.DeviceRefreshEvent;
import net.jalvinex.wansviewplus.common.event.GatewaySlavesChangedEvent;
import net.jalvinex.wansviewplus.databinding.FragmentDeviceBinding;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.application.WVFragment;
import net.jalvinex.wansviewplus.main.device.widget.DeviceWidgetAdapter;
import net.jalvinex.wansviewplus.support.core.api.ApiCallback;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import net.jalvinex.wansviewplus.support.core.device.Camera;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The Devices tab of the home screen: the account's devices, rendered by DeviceWidgetAdapter
 * (cameras, battery cameras, gateways). Pull to refresh reloads the list from the cloud; the
 * device events keep single rows current. Once the list is loaded the home screen checks alarms.
 */
public class DeviceFragment extends WVFragment implements View.OnClickListener {
    private FragmentDeviceBinding binding;
    private DeviceWidgetAdapter adapter;
    private DeviceApiUnit deviceApi;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentDeviceBinding.inflate(inflater, container, false);
        binding.getRoot().setClickable(true);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        deviceApi = new DeviceApiUnit(activity);
        adapter = new DeviceWidgetAdapter(activity);
        binding.rvDeviceList.setLayoutManager(new LinearLayoutManager(activity));
        binding.rvDeviceList.setAdapter(adapter);
        binding.refreshLayout.setOnRefreshListener(this::loadDevices);
        binding.ivAdd.setOnClickListener(this);
        binding.btnAddDevice.setOnClickListener(this);
        binding.ivQuadScreen.setOnClickListener(this);
        binding.llNetworkRefresh.setOnClickListener(this);

        showDevices();
        binding.refreshLayout.setRefreshing(true);
        loadDevices();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == binding.ivAdd.getId() || id == binding.btnAddDevice.getId()) {
            startActivity(new Intent(activity, AddDeviceSelectActivity.class));
        } else if (id == binding.ivQuadScreen.getId()) {
            startActivity(new Intent(activity, DeviceQuadActivity.class));
        } else if (id == binding.llNetworkRefresh.getId()) {
            binding.refreshLayout.setRefreshing(true);
            loadDevices();
        }
    }

    private void loadDevices() {
        deviceApi.getDeviceList(new ApiCallback<List<Camera>>() {
            @Override
            public void onSuccess(List<Camera> cameras) {
                if (binding == null) {
                    return;
                }
                binding.refreshLayout.setRefreshing(false);
                binding.llNetworkError.setVisibility(View.GONE);
                showDevices();
                EventBus.getDefault().post(new AlarmListEvent());
            }

            @Override
            public void onFail(int code, String msg) {
                if (binding == null) {
                    return;
                }
                binding.refreshLayout.setRefreshing(false);
                binding.llNetworkError.setVisibility(View.VISIBLE);
            }
        });
    }

    private void showDevices() {
        // The account's own devices, then the devices shared with it (the rows show them as shared).
        List<Camera> cameras = MainApplication.getInstance().getDeviceCache().getDevices();
        for (Camera camera : MainApplication.getInstance().getDeviceCache().getAllDevices()) {
            if (camera.isShare()) cameras.add(camera);
        }
        adapter.setData(cameras);
        binding.llDeviceNone.setVisibility(cameras.isEmpty() ? View.VISIBLE : View.GONE);
        binding.rvDeviceList.setVisibility(cameras.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void updateDevice(String deviceId) {
        Camera camera = MainApplication.getInstance().getDeviceCache().get(deviceId);
        if (camera != null && adapter != null) {
            adapter.update(camera);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceRefresh(DeviceRefreshEvent event) {
        updateDevice(event.deviceId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceStatus(CameraStatusEvent event) {
        updateDevice(event.deviceId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceHibernate(DeviceHibernateEvent event) {
        updateDevice(event.deviceId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGatewaySlavesChanged(GatewaySlavesChangedEvent event) {
        updateDevice(event.masterId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceDeleted(DeviceDeletedEvent event) {
        if (adapter != null && binding != null) {
            adapter.remove(event.deviceId);
            binding.llDeviceNone.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceBound(DeviceBindSuccessEvent event) {
        if (binding != null) {
            binding.refreshLayout.setRefreshing(true);
            loadDevices();
        }
    }

    @Override
    public void onDestroyView() {
        binding = null;
        super.onDestroyView();
    }

    /** The account's devices changed elsewhere (a shared device accepted): the list is read again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccountChanged(net.jalvinex.wansviewplus.common.event.AccountChangedEvent event) {
        if (binding != null) {
            binding.refreshLayout.setRefreshing(true);
            loadDevices();
        }
    }
}
