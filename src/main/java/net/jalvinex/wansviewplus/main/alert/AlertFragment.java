package net.jalvinex.wansviewplus.main.alert;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.jalvinex.wansviewplus.common.event.AlarmChangedEvent;
import net.jalvinex.wansviewplus.common.event.DeviceDeletedEvent;
import net.jalvinex.wansviewplus.databinding.FragmentAlertBinding;
import net.jalvinex.wansviewplus.main.alert.adapter.AlertAdapter;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.application.WVFragment;
import net.jalvinex.wansviewplus.support.core.api.ApiCallback;
import net.jalvinex.wansviewplus.support.core.api.CloudApi;
import net.jalvinex.wansviewplus.support.core.bean.AlarmBean;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.core.device.DeviceInfoDictionary;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The Alerts tab of the home screen: the latest alarm of each device, fetched from the alarm
 * servers of the account's devices (the same devices the home screen checks for unread alarms).
 * A row opens AlertDetailActivity for its device.
 */
public class AlertFragment extends WVFragment {
    private FragmentAlertBinding binding;
    private AlertAdapter adapter;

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
        binding = FragmentAlertBinding.inflate(inflater, container, false);
        binding.getRoot().setClickable(true);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        adapter = new AlertAdapter(activity);
        binding.rvMessageList.setLayoutManager(new LinearLayoutManager(activity));
        binding.rvMessageList.setAdapter(adapter);
        binding.refreshLayout.setOnRefreshListener(this::loadAlarms);
        binding.refreshLayout.setRefreshing(true);
        loadAlarms();
    }

    private void loadAlarms() {
        Set<String> emcs = new HashSet<>();
        for (Camera camera : MainApplication.getInstance().getDeviceCache().getAllDevices()) {
            if (!DeviceInfoDictionary.isSupport(camera.deviceMode) || camera.deviceType == 8) {
                continue;
            }
            if (camera.isShare() && !camera.isVaild()) {
                continue;
            }
            if (!TextUtils.isEmpty(camera.getDevEmcUrl())) {
                emcs.add(camera.getDevEmcUrl());
            }
        }
        new CloudApi(activity).getAlarms(emcs, new ApiCallback<List<AlarmBean>>() {
            @Override
            public void onSuccess(List<AlarmBean> list) {
                if (binding == null) {
                    return;
                }
                binding.refreshLayout.setRefreshing(false);
                boolean empty = list == null || list.isEmpty();
                if (list != null) {
                    adapter.setItems(list);
                }
                binding.llAlertNone.setVisibility(empty ? View.VISIBLE : View.GONE);
                binding.rvMessageList.setVisibility(empty ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onFail(int code, String msg) {
                if (binding != null) {
                    binding.refreshLayout.setRefreshing(false);
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAlarmChanged(AlarmChangedEvent event) {
        if (binding != null) {
            loadAlarms();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceDeleted(DeviceDeletedEvent event) {
        if (adapter != null) {
            adapter.removeItem(event.deviceId);
        }
    }

    @Override
    public void onDestroyView() {
        binding = null;
        super.onDestroyView();
    }
}
