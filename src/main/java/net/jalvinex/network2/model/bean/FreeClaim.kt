/*
 * Serializable data bean for one free claim record: user, vendor codes, device, order and validity
 * fields kept as strings, plus a notify status and a preset timestamp as numbers, all defaulting
 * to empty or zero.
 */
package net.jalvinex.network2.model.bean

import java.io.Serializable

data class FreeClaim (var uid: String = "",
                  var username: String = "",
                  var appVendorCode: String = "",
                  var devVendorCode: String = "",
                  var deviceId: String = "",
                  var createDate: String = "",
                  var validEndDate: String = "",
                  var validDays: String = "",
                  var _id: String = "",
                  var __v: Int = 0,

    var orderId:String = "",
    var relOrderDate:String = "",

    var trialExpNotifyStatus:Int = 0,

    var trialExpNotifyPresetTs: Long = 0L


) : Serializable
