package net.jalvinex.wansviewplus.main.device.add.model

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import net.jalvinex.wansviewplus.support.core.device.Camera

/**
 * Names the camera, checks its capability, sets its time zone, then emits the device ID.
 * Collecting the flow again repeats every step.
 */
internal inline fun PairCameraFlow(
    camera: Camera,
    model: PairDeviceModel
) =

    flow {
        model.setCameraName(camera.gatewayUrl, camera.deviceId, camera.aliasName)
        val deviceCapability = model.checkDeviceCapability(camera.deviceId)
        // Give the device time before setting its time zone when the capability check fails
        if (!deviceCapability) {
            delay(6000)
        }
        model.setTimeZone(camera.gatewayUrl, camera.deviceId, camera.aliasName)
        emit(camera.deviceId)
    }
