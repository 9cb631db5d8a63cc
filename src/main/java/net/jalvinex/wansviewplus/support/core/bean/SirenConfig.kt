/*
 * Holds siren settings: a toggle string that defaults to "off", plus an optional nullable
 * automatic policy.
 */
package net.jalvinex.wansviewplus.support.core.bean

import java.io.Serializable

data class SirenConfig(
    var toggle: String = "off",
    var autoPolicy: AutoPolicy?
) : Serializable {
    class AutoPolicy(
        var enable: String = "0",
        var triggersOn : MutableList<String>
    ) : Serializable
}
