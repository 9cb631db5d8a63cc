/*
 * Runs gateway pairing for one camera by passing the application instance and the camera's
 * deviceId to the model, returning the model's Boolean result.
 */
package net.jalvinex.wansviewplus.main.device.add.model

import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.core.device.Camera

class GatewayPairRunner(
    private val model: PairDeviceModel,
    private val camera: Camera,
) {
    suspend fun pair(): Boolean {
        val mainApplication = MainApplication.getInstance()
        return model.pairModelForGateway(mainApplication,camera.deviceId)
    }
}
