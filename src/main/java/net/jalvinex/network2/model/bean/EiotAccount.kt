/*
 * Pairs a sign-in result with a needVerify flag string that defaults to empty.
 */
package net.jalvinex.network2.model.bean

import java.io.Serializable

data class EiotAccount(var needVerify: String = "", var loginInfo: SigninBean) : Serializable
