/*
 * Serializable PIR settings, each kept as a nullable string.
 */
package net.jalvinex.network2.model.bean

import java.io.Serializable

data class PirConfig(var lingerDuration: String?, var detectionRange: String?, var level: String?) : Serializable{

}
