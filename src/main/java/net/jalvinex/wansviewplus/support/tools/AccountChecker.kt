package net.jalvinex.wansviewplus.support.tools

/**
 * Tells which kind of account a share goes to: an e-mail address, a phone number (digits, an
 * optional leading "+"), or a third-party ("ally") account id, which holds at least one letter and
 * no "@".
 */
object AccountChecker {
    private val PHONE = Regex("^\\+?[0-9]{5,20}$")
    private val ALLY = Regex("^(?=.*[A-Za-z])[A-Za-z0-9_.-]+$")

    @JvmStatic
    fun isEmail(account: String?): Boolean = EmailChecker.isEmail(account)

    @JvmStatic
    fun isPhone(account: String?): Boolean = account != null && PHONE.matches(account.trim())

    @JvmStatic
    fun isAlly(account: String?): Boolean = account != null && ALLY.matches(account.trim())
}
