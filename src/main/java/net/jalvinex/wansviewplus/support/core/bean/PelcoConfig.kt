/*
 * Holds a protocol and baud rate, defaulting to "auto" and "0".
 */
package net.jalvinex.wansviewplus.support.core.bean

import java.io.Serializable

class PelcoConfig : Serializable {
    var protocol = "auto"
    var baudRate = "0"
}
