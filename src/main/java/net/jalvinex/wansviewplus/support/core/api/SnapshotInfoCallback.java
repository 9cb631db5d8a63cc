/*
 * Handles the reply to a snapshot request. A transport error reports -100 with a localized
 * message, and a non-success body reports its own code. On success it waits 3000 ms, then
 * SnapshotRequestTask queries the device info and SnapshotUrlCallback hands the snapshot URL to
 * the stored callback.
 */
package net.jalvinex.wansviewplus.support.core.api;

import android.os.Handler;

import net.jalvinex.universal.R;
import net.jalvinex.network.beans.ResponseBean;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.core.okgo.callback.JsonCallback;
import net.jalvinex.wansviewplus.support.core.okgo.model.Response;

class SnapshotInfoCallback extends JsonCallback<ResponseBean<Object>> {

    final CloudApi cloudApi;
    final Camera camera;
    final String deviceId;
    final ResultCallback callback;

    SnapshotInfoCallback(CloudApi cloudApi, Camera camera, String deviceId, ResultCallback callback) {
        this.cloudApi = cloudApi;
        this.camera = camera;
        this.deviceId = deviceId;
        this.callback = callback;
    }

    @Override
    public void onError(Response<ResponseBean<Object>> response) {
        super.onError(response);
        callback.onFail(-100, cloudApi.context.getResources().getString(R.string.http_server_error));
    }

    @Override
    public void onSuccess(Response<ResponseBean<Object>> response) {
        ResponseBean<Object> body = response.body();
        if (body.isSuccess()) {
            // Handler() with no argument binds to the Looper of the thread running onSuccess, so
            // that thread must have a Looper.
            new Handler().postDelayed(new SnapshotRequestTask(this), 3000);
        } else {
            callback.onFail(body.getResultCode(), body.message);
        }
    }

}
