/*
 * Delayed step that asks CloudApi for this device's info at its gateway URL, as a one-element id
 * list, and sends the reply to SnapshotUrlCallback.
 */
package net.jalvinex.wansviewplus.support.core.api;

import java.util.Arrays;

class SnapshotRequestTask implements Runnable {

    final SnapshotInfoCallback infoCallback;

    SnapshotRequestTask(SnapshotInfoCallback infoCallback) {
        this.infoCallback = infoCallback;
    }

    @Override
    public void run() {
        infoCallback.cloudApi.queryDevicesInfo(infoCallback.camera.getGatewayUrl(), Arrays.asList(new String[]{infoCallback.deviceId}),
                new SnapshotUrlCallback(this));
    }
}
