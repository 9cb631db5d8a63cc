package net.jalvinex.wansviewplus

/**
 * Which phone flow the phone-number screens are in: "TYPE_LOGIN" for sign-up, "RESET" for a
 * password reset. The first phone screen sets it and the next one reads it.
 */
object LoginType {
    var loginType: String? = null
}
