/*
 * Serializable data class pairing a tip id with an integer status; both fields are required and
 * mutable.
 */
package net.jalvinex.network2.model.request

import java.io.Serializable

data class FinishNotifyTipRequest(var tipId: String, var status: Int) : Serializable {
}
