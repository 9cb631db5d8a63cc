/*
 * Serializable request body holding one required, non-null list of device mode strings.
 */
package net.jalvinex.network2.model.request

import java.io.Serializable

data class AppStartUpRequest(var deviceModes: List<String>) : Serializable
