package net.jalvinex.wansviewplus.support.objectbox

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.annotation.Unique

/**
 * A third-party account (Google, WeChat, LINE) linked to an AccountEntity, one per ally code.
 */
@Entity
class ThirdAccountEntity {
    @Id var id: Long = 0
    @Unique var allyCode: String = ""
    var allyName: String = ""
    var isPrivateEmail: String? = null
    var isVerifiedEmail: String? = null
    var masterUid: String? = null
    var createTs: String? = null
    var vendor: String? = null
    var email: String? = null
    var username: String? = null
    var masterEmail: String? = null
    var masterPhone: String? = null
    var region: String? = null
    var continent: String? = null
    var nodeName: String? = null
    var uacNodeUrl: String? = null
}
