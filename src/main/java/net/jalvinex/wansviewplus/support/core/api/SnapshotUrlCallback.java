/*
 * Pulls the snapshot URL for the first device out of a device-info reply and passes it, or a
 * failure, to the original snapshot caller.
 */
package net.jalvinex.wansviewplus.support.core.api;

import android.text.TextUtils;

import java.util.List;

import net.jalvinex.network2.model.bean.DevicesInfosBean;

class SnapshotUrlCallback implements ResultCallback<DevicesInfosBean> {

    final SnapshotRequestTask task;

    SnapshotUrlCallback(SnapshotRequestTask task) {
        this.task = task;
    }

    @Override
    public void onSuccess(DevicesInfosBean result) {
        List<DevicesInfosBean.DeviceInfoBean> infos = result.infos;
        if (infos != null && infos.size() > 0 && result.infos.get(0).info != null && result.infos.get(0).info.base != null) {
            // An empty or null snapshotUrl is reported as onFail(-1, "error"); otherwise the URL
            // string is the success result.
            if (TextUtils.isEmpty(result.infos.get(0).info.base.snapshotUrl)) {
                task.infoCallback.callback.onFail(-1, "error");
            } else {
                task.infoCallback.callback.onSuccess(result.infos.get(0).info.base.snapshotUrl);
            }
        }
    }

    @Override
    public void onFail(int errorCode, String error) {
        task.infoCallback.callback.onFail(errorCode, error);
    }
}
