package net.jalvinex.wansviewplus.support.core.device;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.jalvinex.network2.callback.NetworkCallback;
import net.jalvinex.network2.model.bean.CapabilityListBean;
import net.jalvinex.network2.repository.NetworkRepositories;
import net.jalvinex.wansviewplus.support.core.bean.CapabilityBean;

/**
 * The capability table per device model (the cloud's capability list), for models not yet bound:
 * the add-device and gateway screens read how a model joins the network. The table is fetched
 * once and again after a failed fetch; until it arrives a model has no entry.
 */
public class CapabilityCache {
    private final Map<String, CapabilityBean> capabilities = new ConcurrentHashMap<>();
    private boolean loading;

    /** The capability of a model (case-insensitive), or null when the table has none for it. */
    public CapabilityBean getCapability(String deviceMode) {
        if (capabilities.isEmpty()) load();
        return TextUtils.isEmpty(deviceMode) ? null : capabilities.get(deviceMode.toUpperCase());
    }

    /** Fetches the table; entries are keyed by their "deviceMode". */
    public synchronized void load() {
        if (loading) return;
        loading = true;
        NetworkRepositories.INSTANCE.getApp().getCapability().enqueue(new NetworkCallback<CapabilityListBean>() {
            @Override
            public void onSuccess(CapabilityListBean result) {
                put(result == null ? null : result.capabilities);
                loading = false;
            }

            @Override
            public void onFail(int code, String message) {
                loading = false;
            }
        });
    }

    void put(List<Map<String, Object>> list) {
        if (list == null) return;
        Gson gson = new Gson();
        for (Map<String, Object> item : list) {
            Object mode = item.get("deviceMode");
            if (mode == null) continue;
            capabilities.put(mode.toString().toUpperCase(), gson.fromJson(gson.toJsonTree(item), CapabilityBean.class));
        }
    }
}
