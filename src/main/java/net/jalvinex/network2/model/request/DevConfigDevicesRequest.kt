package net.jalvinex.network2.model.request

import java.io.Serializable

/**
 * The devices whose cloud hosts dev-config is asked for.
 */
data class DevConfigDevicesRequest(var devices: List<DevConfigDevice> = emptyList()) : Serializable

data class DevConfigDevice(var deviceId: String, var deviceType: Int? = null) : Serializable
