/*
 * Serializable wrapper holding a nullable list of PeripheralHwi entries.
 */
package net.jalvinex.network2.model.bean

import java.io.Serializable

data class PeripheralHwiConfig(var items: List<PeripheralHwi>?) : Serializable{

}
