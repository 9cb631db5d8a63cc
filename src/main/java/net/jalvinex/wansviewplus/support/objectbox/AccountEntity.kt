package net.jalvinex.wansviewplus.support.objectbox

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.annotation.Unique
import io.objectbox.relation.ToMany
import net.jalvinex.network2.model.bean.SigninBean

/**
 * A signed-in account as AccountManager keeps it: the login name (stored as "MAIL"), the tokens
 * with their expiries in epoch seconds, the account's details and its linked third-party
 * accounts. One row at a time is the recent one.
 */
@Entity
class AccountEntity() {
    @Id var id: Long = 0
    @Unique var userName: String? = null
    var countryCode: String? = null
    var loginType: Int = 0
    var accessToken: String? = null
    var refreshToken: String? = null
    var signToken: String? = null
    var scope: String? = null
    var tokenType: String? = null
    var accessExpiresIn: Long = 0
    var refreshExpiresIn: Long = 0
    var isRecent: Boolean = false
    var password: String? = null
    var uid: String? = null
    var gesture: String? = null
    var salt: String? = null
    var alias: String? = null
    var regTime: String? = null
    var pushEnable: String? = null
    var email: String? = null
    var phone: String? = null
    var region: String? = null
    var continent: String? = null
    var nodeName: String? = null
    var uacNodeUrl: String? = null
    var privacyVersion: String? = null
    var agreementVersion: String? = null
    var cloudStorAgreementVersion: String? = null
    var firstName: String? = null
    var lastName: String? = null

    var thirdAccounts: ToMany<ThirdAccountEntity> = ToMany()

    /** A new recent account from a sign-in answer; the expiries become epoch seconds. */
    constructor(loginType: Int, userName: String, password: String, salt: String?, bean: SigninBean) : this() {
        val now = System.currentTimeMillis() / 1000L
        this.loginType = loginType
        this.userName = userName
        this.password = password
        this.salt = salt
        this.email = bean.ident?.email
        this.phone = bean.ident?.phone
        this.accessToken = bean.accessToken
        this.refreshToken = bean.refreshToken
        this.signToken = bean.signToken
        this.accessExpiresIn = now + bean.accessExpiresIn
        this.refreshExpiresIn = now + bean.refreshExpiresIn
        this.tokenType = bean.tokenType
        this.scope = bean.scope
        this.regTime = bean.regTime
        this.isRecent = true
        this.alias = bean.alias
        this.uid = bean.uid
    }
}
