/*
 * Wraps gateway pairing of one camera, by its device ID and the application instance, into a
 * suspend lambda returning the pairing result.
 */
package net.jalvinex.wansviewplus.main.device.add.model

import kotlinx.coroutines.CoroutineScope
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.core.device.Camera

internal inline fun PairGatewayLambda(
    model: PairDeviceModel,
    camera: Camera
): suspend CoroutineScope.() -> Boolean = {
    model.pairModelForGateway(MainApplication.getInstance(), camera.deviceId)
}
