/*
 * Keeps the app's signed-in account in ObjectBox boxes and answers questions about it. Every
 * getter and updater reaches the current account through getCurrentAccountInfo, which returns
 * AccountCache.prime(); updaters change that entity and put it back into the account box. A
 * sign-in result arrives as a SigninBean through saveAccount or refreshCurrentAccount, and both
 * end in the private updateAccountInfo. That method copies tokens and identity fields, rebuilds
 * the linked third-party rows, writes the entity, stores the access and sign tokens encrypted in
 * the "ACCOUNT" preference store, and passes the entity to AccountCache.setCurrent. The token
 * getters fall back to those preference copies when the entity holds no token.
 */
package net.jalvinex.wansviewplus.support.objectbox.usecase

import android.text.TextUtils

import net.jalvinex.network2.model.bean.SigninBean
import net.jalvinex.wansviewplus.entity.SigninAccountInfo
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.objectbox.AccountCache
import net.jalvinex.wansviewplus.support.objectbox.AccountEntity
import net.jalvinex.wansviewplus.support.objectbox.AccountEntity_
import net.jalvinex.wansviewplus.support.objectbox.ObjectBox
import net.jalvinex.wansviewplus.support.objectbox.ObjectBoxFieldCipher
import net.jalvinex.wansviewplus.support.objectbox.ThirdAccountEntity
import net.jalvinex.wansviewplus.support.objectbox.ThirdAccountEntity_

import net.jalvinex.wansviewplus.util.PreferenceStore
import net.jalvinex.wansviewplus.encrypt.security.util.SecurityManager

object AccountManager {

    /**
     * Both boxes are fetched once, when the object is first touched, so ObjectBox must already be
     * initialised before any member of AccountManager is used.
     */
    private val dao = ObjectBox.getAccountBox()
    private val thirdDao = ObjectBox.getThirdAccountBox()

    /**
     * Loads every row flagged recent and unflags each with its own put. updateAccountInfo calls
     * this before it sets isRecent on the account signing in. Its final put of that entity then
     * leaves it as the only recent row, even when a loaded row had the same id.
     */
    private fun clearRecentAccount() {
        val query = dao.query(AccountEntity_.isRecent.equal(true)).build()
        val accounts = query.find()
        // The result list is already loaded by find(), so closing the query here only releases it
        // and does not affect the loop below.
        query.close()
        for (acc in accounts) {
            acc.isRecent = false
            dao.put(acc)
        }
        // 同步缓存
        AccountCache.invalidate()

    }

    /**
     * Differs from clearAccountSigninInfo in three ways: it also drops the recent flag and
     * regTime, and it calls AccountCache.invalidate after the write. saveAccount runs it first, so
     * the previous account keeps its row but loses its tokens.
     */
    private fun clearRecentAccountInfo() {
        val info = getCurrentAccountInfo()
        if (info != null) {
            info.isRecent = false
            info.accessToken = null
            info.refreshToken = null
            info.signToken = null
            info.regTime = null
            // Stored expiries are absolute epoch seconds (see updateAccountInfo), so 0 is a moment
            // long past.
            info.accessExpiresIn = 0
            info.refreshExpiresIn = 0
            info.tokenType = null
            info.scope = null
            dao.put(info)

            // The tokens also live in preferences. If that copy were left,
            // getCurrentAccountAccessToken and getCurrentSignToken would find the token there and
            // write it back into the entity.
            clearTokenCache()

            AccountCache.invalidate()

        }
    }

    private fun clearTokenCache() {
        val sp = PreferenceStore.getInstance(MainApplication.getInstance(), "ACCOUNT")
        sp.remove("CACHE_ACCESS_TOKEN")
        sp.remove("CACHE_SIGN_TOKEN")

    }

    /**
     * Returns null in each of these cases: the key is absent, the value is not a String, the value
     * is empty, decryption gives null, or decryption gives an empty string. Only a non-empty
     * decrypted token is returned.
     */
    private fun getDecryptedTokenCache(key: String): String? {
        val sp = PreferenceStore.getInstance(MainApplication.getInstance(), "ACCOUNT")
        val stored = sp.get(key, "") as? String ?: return null
        if (stored.isEmpty()) {
            return null
        }
        val decrypted = ObjectBoxFieldCipher.decrypt(stored) ?: return null
        if (decrypted.isEmpty()) {
            return null
        }
        // 解密结果与原值相同说明是明文，重新加密保存
        if (decrypted == stored) {
            saveEncryptedPreference(sp, key, decrypted)
        }
        return decrypted
    }

    /**
     * Handles only the Google, WeChat and LINE login types. For these it returns allyCode from the
     * first linked row whose allyName contains the provider constant, with case-sensitive
     * matching. A matching row's allyCode is returned as is, with no fallback. Any other type, or
     * a missing row, yields userName. getThirdUsername uses exact equality instead, so an allyName
     * that only contains the constant matches here but not there.
     */
    private fun getThirdUserId(recentLoginAccount: AccountEntity): String? {
        val thirdAccounts = thirdAccountsOf(recentLoginAccount)
        when (recentLoginAccount.loginType) {
            SigninAccountInfo.LOGIN_TYPE_THIRD_GOOGLE -> thirdAccounts.firstOrNull { it.allyName.contains(SigninAccountInfo.LOGIN_TYPE_GOOGLE, false) }?.let { return it.allyCode }
            SigninAccountInfo.LOGIN_TYPE_THIRD_WX -> thirdAccounts.firstOrNull { it.allyName.contains(SigninAccountInfo.LOGIN_TYPE_WEIXIN, false) }?.let { return it.allyCode }
            SigninAccountInfo.LOGIN_TYPE_THIRD_LINE -> thirdAccounts.firstOrNull { it.allyName.contains(SigninAccountInfo.LOGIN_TYPE_LINE, false) }?.let { return it.allyCode }
        }
        return recentLoginAccount.userName
    }

    /**
     * Same dispatch as getThirdUserId, except that allyName must equal the provider constant
     * exactly. It returns that row's username, and falls back to userName when no row matches.
     */
    private fun getThirdUsername(recentLoginAccount: AccountEntity): String? {
        val thirdAccounts = thirdAccountsOf(recentLoginAccount)
        when (recentLoginAccount.loginType) {
            SigninAccountInfo.LOGIN_TYPE_THIRD_GOOGLE -> thirdAccounts.firstOrNull { it.allyName == SigninAccountInfo.LOGIN_TYPE_GOOGLE }?.let { return it.username }
            SigninAccountInfo.LOGIN_TYPE_THIRD_WX -> thirdAccounts.firstOrNull { it.allyName == SigninAccountInfo.LOGIN_TYPE_WEIXIN }?.let { return it.username }
            SigninAccountInfo.LOGIN_TYPE_THIRD_LINE -> thirdAccounts.firstOrNull { it.allyName == SigninAccountInfo.LOGIN_TYPE_LINE }?.let { return it.username }
        }
        return recentLoginAccount.userName
    }

    /**
     * A null or empty value removes the key, so a cleared token leaves no stale copy. If encrypt
     * returns null, an empty string is stored, and getDecryptedTokenCache reads that back as null.
     */
    private fun saveEncryptedPreference(sp: PreferenceStore, key: String, value: String?) {
        if (value.isNullOrEmpty()) {
            sp.remove(key)
            return
        }
        sp.put(key, ObjectBoxFieldCipher.encrypt(value).orEmpty())
    }

    /**
     * Only the access and sign tokens are mirrored here. The refresh token has no preference copy.
     */
    private fun saveTokenCache(accessToken: String?, signToken: String?) {
        val sp = PreferenceStore.getInstance(MainApplication.getInstance(), "ACCOUNT")
        saveEncryptedPreference(sp, "CACHE_ACCESS_TOKEN", accessToken)
        saveEncryptedPreference(sp, "CACHE_SIGN_TOKEN", signToken)
    }

    /**
     * Uses the cache's third-account list only when the account is the very instance
     * AccountCache.peek() holds. The test is reference identity, not id equality. A separately
     * loaded entity for the same account reads its own relation, copied into a list.
     */
    private fun thirdAccountsOf(account: AccountEntity): List<ThirdAccountEntity> {
        AccountCache.peek()?.let { current ->
            if (current === account) {
                return AccountCache.peekThirdAccounts()
            }
        }
        return account.thirdAccounts.toList()
    }

    /**
     * With update false (a new row from saveAccount), the recent flag, identity fields and tokens
     * are left alone. Only the allies, the put, the token preferences and setCurrent run. Expiry
     * values from the bean are relative seconds and are stored as absolute epoch seconds. For
     * example, at now = 1,000,000 s with accessExpiresIn 3600, the stored value is 1,003,600.
     */
    private fun updateAccountInfo(update: Boolean, info: AccountEntity, signinBean: SigninBean) {
        if (update) {
            val salt = info.salt
            clearRecentAccount()
            info.isRecent = true
            // When ident is null, every identity field keeps its previous value.
            signinBean.ident?.run {
                info.email = email
                info.phone = phone
                info.region = region
                info.continent = continent
                info.uacNodeUrl = uacNodeUrl
                info.nodeName = nodeName
                info.privacyVersion = privacyVersion
                info.cloudStorAgreementVersion = cloudStorAgreementVersion
                info.agreementVersion = agreementVersion
                info.firstName = profile?.firstName
                info.lastName = profile?.lastName
            }
            info.accessToken = signinBean.accessToken
            info.refreshToken = signinBean.refreshToken
            info.signToken = signinBean.signToken
            info.regTime = signinBean.regTime
            info.accessExpiresIn = System.currentTimeMillis() / 1000L + signinBean.accessExpiresIn
            info.refreshExpiresIn = System.currentTimeMillis() / 1000L + signinBean.refreshExpiresIn
            info.tokenType = signinBean.tokenType
            info.scope = signinBean.scope
            info.salt = salt
            info.uid = signinBean.uid
            info.alias = signinBean.alias
            // For email and phone logins userName is rewritten from email or phone, or set to ""
            // if that is null. This changes the key that getAccountInfo, deleteAccount and
            // saveAccount match on.
            if (info.loginType == SigninAccountInfo.LOGIN_TYPE_EMAIL) {
                info.userName = info.email ?: ""
            } else if (info.loginType == SigninAccountInfo.LOGIN_TYPE_PHONE) {
                info.userName = info.phone ?: ""
            }
        }
        // Allies with a null or empty allyCode are skipped, because allyCode is the key used to
        // find an existing row.
        signinBean.ident?.allies?.let { allies ->
            var ally = ArrayList(allies.filter {
                !it.allyCode.isNullOrEmpty()
            })

            for (third in ally) {
                // The query is not limited to this account. A row with this allyCode is deleted
                // even if another account links it, and a new row is then created under this
                // account.
                val query = thirdDao.query(ThirdAccountEntity_.allyCode.equal(third.allyCode)).build()
                val entity = query.findUnique()
                query.close()
                if (entity != null) {
                    info.thirdAccounts.remove(entity)
                    thirdDao.remove(entity)
                }
                val thirdEntity = ThirdAccountEntity().apply {
                    allyName = third.allyName
                    allyCode = third.allyCode
                    vendor = third.vendor
                    email = third.email
                    isPrivateEmail = third.isPrivateEmail
                    isVerifiedEmail = third.isVerifiedEmail
                    masterUid = signinBean.uid
                    username = third.username
                    createTs = third.createTs
                    masterEmail = signinBean.ident.email
                    masterPhone = signinBean.ident.phone
                    region = signinBean.ident.region
                    continent = signinBean.ident.continent
                    nodeName = signinBean.ident.nodeName
                }

                // The row is put first so that it has an id. Adding it to the relation takes
                // effect with dao.put(info) below.
                thirdDao.put(thirdEntity)
                info.thirdAccounts.add(thirdEntity)
            }

        }
        dao.put(info)

        // Mirrors the tokens after the database write. Null tokens remove their preference keys.
        saveTokenCache(info.accessToken, info.signToken)

        // 同步到缓存
        AccountCache.setCurrent(info)
    }

    /**
     * 清除当前登入信息
     */
    fun clearAccountSigninInfo() {
        // Unlike clearRecentAccountInfo, this keeps isRecent and regTime and makes no AccountCache
        // call. It changes the entity returned by getCurrentAccountInfo in place and writes it
        // back.
        val info = getCurrentAccountInfo()
        if (info != null) {
            info.accessToken = null
            info.refreshToken = null
            info.signToken = null
            info.accessExpiresIn = 0
            info.refreshExpiresIn = 0
            info.tokenType = null
            info.scope = null
            dao.put(info)
            clearTokenCache()
        }
    }

    /**
     * 删除用户信息
     */
    fun deleteAccount(userName: String) {
        // Matches userName exactly. ObjectBox's findUnique fails when more than one row matches,
        // and returns null when none does, in which case nothing happens.
        val query = dao.query(AccountEntity_.userName.equal(userName)).build()
        val info = query.findUnique()
        query.close()
        if (info != null) {
            dao.remove(info)
            AccountCache.invalidate()

        }
    }

    /**
     * 删除用户信息
     */
    fun deleteAccountSigninInfo() {
        // Removes the whole row of the current account, not only its tokens.
        val info = getCurrentAccountInfo()
        if (info != null) {
            dao.remove(info)
            AccountCache.invalidate()

        }
    }

    /**
     * 根据唯一的account登录名返回数据库账户信息
     */
    fun getAccountInfo(userName: String?): AccountEntity? {
        // A null or empty name returns null without running a query.
        if (TextUtils.isEmpty(userName))
            return null
        val query = dao.query(AccountEntity_.userName.equal(userName)).build()
        val info = query.findUnique()
        query.close()
        return info
    }

    /**
     * 获取当前用户名
     */
    fun getAccountUserName(): String? {
        return getCurrentAccountInfo()?.userName
    }

    /**
     * 获取用户同意云存储协议版本号
     */
    fun getCloudAgreementVersion(): String {
        val info = getCurrentAccountInfo()
        return info?.cloudStorAgreementVersion ?: ""
    }

    /**
     * 获取当前用户的登录账号
     */
    fun getCurrentAccount(): String {
        return getCurrentAccountInfo()?.run {
            when (loginType) {
                // LOGIN_TYPE_THIRD (2) yields "". Every other type, email and phone included, goes
                // through getThirdUsername, which falls back to userName.
                SigninAccountInfo.LOGIN_TYPE_THIRD -> ""
                else -> getThirdUsername(this)
            }
        } ?: ""
    }

    /**
     * 获取当前用户的登录密钥 accessToken
     */
    fun getCurrentAccountAccessToken(): String? {
        // First reads the entity's token. If that is empty, it tries the encrypted preference
        // copy, and a token found there is written back into the entity and the database so later
        // reads skip decryption. An empty result becomes null.
        val info = getCurrentAccountInfo()
        var token = info?.accessToken
        if (TextUtils.isEmpty(token)) {
            token = getDecryptedTokenCache("CACHE_ACCESS_TOKEN")
            if (!token.isNullOrEmpty() && info != null) {
                info.accessToken = token
                dao.put(info)
            }
        }
        return if (TextUtils.isEmpty(token)) null else token
    }

    /**
     * 获取当前用户的登录密钥 accessToken的时间
     */
    fun getCurrentAccountAccessTokenTime(): Long {
        val info = getCurrentAccountInfo()
        // Epoch seconds, or 0 when there is no account or the tokens were cleared.
        return info?.accessExpiresIn ?: 0
    }

    /**
     * 获取当前用户的保存的手势密码
     */
    fun getCurrentAccountGesture(): String? {
        val info = getCurrentAccountInfo()
        return if (TextUtils.isEmpty(info?.gesture)) null else info?.gesture
    }

    /**
     * 获取当前用户的数据库信息
     */
    fun getCurrentAccountInfo(): AccountEntity? {
        // 使用缓存
        return AccountCache.prime()
    }

    /**
     * 获取当前用户的登录密钥 refreshToken
     */
    fun getCurrentAccountRefreshToken(): String? {
        val info = getCurrentAccountInfo()
        // Empty becomes null. Unlike the access and sign tokens, there is no preference fallback,
        // because saveTokenCache does not store the refresh token.
        return if (TextUtils.isEmpty(info?.refreshToken)) null else info?.refreshToken
    }

    /**
     * 获取当前用户的登录密钥 refreshToken的时间
     */
    fun getCurrentAccountRefreshTokenTime(): Long {
        val info = getCurrentAccountInfo()
        return info?.refreshExpiresIn ?: 0
    }

    /**
     * 获取当前用户的登录密钥 salt
     */
    fun getCurrentAccountSalt(): String? {
        val info = getCurrentAccountInfo()
        return if (TextUtils.isEmpty(info?.salt)) null else info?.salt
    }

    /**
     * 获取当前用户的uid
     */
    fun getCurrentAccountUid(): String {
        val info = getCurrentAccountInfo()
        return info?.uid ?: ""
    }

    /**
     * 获取当前用户的登录账号用来显示在各处
     */
    fun getCurrentDisplayAccount(): String? {
        return getCurrentAccountInfo()?.run {
            // Type THIRD gives null here, while getCurrentAccount gives "" for it.
            when (loginType) {
                SigninAccountInfo.LOGIN_TYPE_THIRD -> null
                // Only a leading countryCode is removed. For example, userName "8612345" with
                // countryCode "86" shows "12345". A null countryCode leaves userName unchanged.
                SigninAccountInfo.LOGIN_TYPE_PHONE -> userName?.removePrefix(countryCode ?: "")
                else -> getThirdUsername(this)
            }
        }
    }

    /**
     * 获取当前用户的第三方账号ID
     */
    fun getCurrentGoogleId(): String? {
        // For every type except THIRD this returns getThirdUserId. Google, WeChat and LINE logins
        // get the matching allyCode, and email or phone logins get userName.
        return getCurrentAccountInfo()?.run {
            when (loginType) {
                SigninAccountInfo.LOGIN_TYPE_THIRD -> null
                else -> getThirdUserId(this)
            }
        }
    }

    /**
     * 获取当前用户注册时间
     */
    fun getCurrentRegTime(): String? {
        val info = getCurrentAccountInfo()
        return if (TextUtils.isEmpty(info?.regTime)) null else info?.regTime
    }

    /**
     * 获取当前用户的登录密钥 singToken
     */
    fun getCurrentSignToken(): String? {
        // Same fallback as getCurrentAccountAccessToken, using the CACHE_SIGN_TOKEN key.
        val info = getCurrentAccountInfo()
        var token = info?.signToken
        if (TextUtils.isEmpty(token)) {
            token = getDecryptedTokenCache("CACHE_SIGN_TOKEN")
            if (!token.isNullOrEmpty() && info != null) {
                info.signToken = token
                dao.put(info)
            }
        }
        return if (TextUtils.isEmpty(token)) null else token
    }

    /**
     * 获取当前用户的登录方式
     */
    fun getLoginType(): Int {
        val info = getCurrentAccountInfo()
        // -1 means there is no current account.
        return info?.loginType ?: -1
    }

    /**
     * 获取第三方邮箱，google绑定邮箱
     */
    fun getOtherEmail(): String {
        // Reads AccountCache.getCurrentThirdAccounts rather than thirdAccountsOf. The first row
        // whose allyName equals the Google constant exactly wins, and a null email on it yields
        // "".
        val infos = AccountCache.getCurrentThirdAccounts()
        if (!infos.isEmpty()) {
            for (info in infos) {
                if (TextUtils.equals(info.allyName, SigninAccountInfo.LOGIN_TYPE_GOOGLE)) {
                    return info.email ?: ""
                }
            }
        }
        return ""
    }

    /**
     * 获取用户同意隐私版本号
     */
    fun getPrivacyVersion(): String {
        val info = getCurrentAccountInfo()
        return info?.privacyVersion ?: ""
    }

    /**
     * 获取用户登录accessToken中的continent
     */
    fun getUacContinent(): String {
        val entity = getCurrentAccountInfo() ?: return ""
        // The continent is reported only while an access token is held. A signed-out account gives
        // "".
        if (TextUtils.isEmpty(entity.accessToken)) {
            return ""
        }

        return entity.continent ?: ""
    }

    /**
     * 获取代码返回时根据当前sdk语言设置接口参数国家码内容
     */
    fun getUacCountryCode(): String {
        val entity = getCurrentAccountInfo() ?: return ""
        // The app language is returned only when an account row exists without a token. With no
        // account at all, the method returned "" above.
        if (TextUtils.isEmpty(entity.accessToken)) {
            //如果未登录的情况，返回系统语言
            return MainApplication.getInstance().localInfo.appLang
        }
        return entity.region ?: ""
    }

    /**
     * 获取用户同意用户协议版本号
     */
    fun getUserAgreementVersion(): String {
        val info = getCurrentAccountInfo()
        return info?.agreementVersion ?: ""
    }

    /**
     * 判读当前用户是否绑定邮箱
     */
    fun hasBindEmail(): Boolean {
        val info = getCurrentAccountInfo() ?: return false
        return !TextUtils.isEmpty(info.email)
    }

    /**
     * 需要自动登录返回true
     */
    fun isAutoSignin(): Boolean {
        val info = getCurrentAccountInfo() ?: return false
        if (TextUtils.isEmpty(info.accessToken)) {
            return false
        } else {
            // Only the refresh expiry is checked. With refreshExpiresIn 1,003,600, a time of
            // 1,003,599 s returns true and 1,003,600 s returns false.
            val timestamp = System.currentTimeMillis() / 1000L
            return timestamp < info.refreshExpiresIn
        }

    }

    /**
     * 判断是否是中国账号
     */
    fun isChinaAccount(): Boolean {
        val info = getCurrentAccountInfo() ?: return false
        // Case-sensitive exact match on region "CN". A null region gives false.
        return TextUtils.equals(info.region, "CN")
    }

    /**
     * 当前用户的第三方邮箱是否跟输入的相同
     */
    fun isEmailEqualsOther(email: String?): Boolean {
        // When there is no Google row, getOtherEmail gives "". An input of "" then matches, while
        // null does not.
        return TextUtils.equals(getOtherEmail(), email)
    }

    /**
     * 验证是否是邮箱登录方式
     */
    fun isEmailLogin(): Boolean {
        getCurrentAccountInfo()?.run {
            return loginType == SigninAccountInfo.LOGIN_TYPE_EMAIL
        }
        return false
    }

    /**
     * 验证是否是google登录方式
     */
    fun isGoogleLogin(): Boolean {
        val info = getCurrentAccountInfo() ?: return false
        return info.loginType == SigninAccountInfo.LOGIN_TYPE_THIRD_GOOGLE
    }

    /**
     * 验证是否是line登录方式
     */
    fun isLineLogin(): Boolean {
        val info = getCurrentAccountInfo() ?: return false
        return info.loginType == SigninAccountInfo.LOGIN_TYPE_THIRD_LINE
    }

    /**
     * 验证是否是第三方登录方式
     */
    fun isOtherLogin(): Boolean {
        val info = getCurrentAccountInfo() ?: return false
        // Plain LOGIN_TYPE_THIRD is not counted among these three types.
        return (info.loginType == SigninAccountInfo.LOGIN_TYPE_THIRD_GOOGLE) || (info.loginType == SigninAccountInfo.LOGIN_TYPE_THIRD_WX) || (info.loginType == SigninAccountInfo.LOGIN_TYPE_THIRD_LINE)
    }

    /**
     * 验证是否是手机登录方式
     */
    fun isPhoneLogin(): Boolean {
        val info = getCurrentAccountInfo() ?: return false
        return info.loginType == SigninAccountInfo.LOGIN_TYPE_PHONE
    }

    /**
     * 验证是否是wechat登录方式
     */
    fun isWeiXinLogin(): Boolean {
        getCurrentAccountInfo()?.run {
            return loginType == SigninAccountInfo.LOGIN_TYPE_THIRD_WX
        }
        return false
    }

    fun isWxLogin(): Boolean {
        // Decided from text, not from loginType. Any display value starting with "W" gives true. A
        // null display value (type THIRD, or no account) gives false.
        return getCurrentDisplayAccount()?.startsWith("W") ?: false
    }

    /**
     * 刷新到当前账号信息
     */
    fun refreshCurrentAccount(bean: SigninBean) {
        // updateAccountInfo already writes the entity and calls setCurrent. After that, the
        // relation is reset so its list is read from the store on next access, and the entity is
        // put once more.
        AccountManager.getCurrentAccountInfo()?.also {
            // 保存登录后的相关信息
            updateAccountInfo(true, it, bean)
            it.thirdAccounts.reset()
            dao.put(it)
        }
    }

    /**
     * 刷新到当前账号信息
     */
    fun refreshCurrentPassword(password: String) {
        AccountManager.getCurrentAccountInfo()?.also {
            // The password is stored as given. The entity is changed in place and written, and no
            // AccountCache call follows.
            it.password = password
            dao.put(it)
        }
    }

    /**
     * 保存联网登录返回的相关的用户信息，有此token和用户信息才算登录成功
     */
    fun saveAccount(loginType: Int, accountName: String, password: String, bean: SigninBean) {
        //清空所有记住我选中的账号的选择
        clearRecentAccountInfo()

        // 按uid查找同名账号
        val hasExist: Boolean
        // Rows are found by uid, then matched on userName. The same accountName under a different
        // uid therefore creates a new row.
        val query = dao.query(AccountEntity_.uid.equal(bean.uid)).build()
        val exists = query.find()
        // The query is closed once the rows are loaded. exists stays usable afterwards, including
        // for first() below.
        hasExist = exists.find { it.userName == accountName }.also {
            query.close()
        } != null

        if (!hasExist) {
            // A fresh salt is made only for a new row. Existing rows keep their salt.
            val salt = SecurityManager.getRandom()
            val accountInfo = AccountEntity(loginType, accountName, password, salt, bean)
            dao.put(accountInfo)

            // 保存登录后的相关信息
            updateAccountInfo(false, accountInfo, bean)
        } else {
            // 更新用户信息
            val info = exists.first { it.userName == accountName }
            info.password = password
            // Reset before updateAccountInfo, so the ally removal and re-adding work on a freshly
            // loaded relation.
            info.thirdAccounts.reset()
            // 更新登录方式
            info.loginType = loginType
            // 保存登录后的相关信息
            updateAccountInfo(true, info, bean)
        }
    }

    /**
     * 设置当前用的手势密钥
     */
    fun setCurrentAccountGesture(gesture: String?) {
        val info = getCurrentAccountInfo()
        if (info != null) {
            // Null and empty are both stored as "", and getCurrentAccountGesture maps "" back to
            // null.
            if (TextUtils.isEmpty(gesture))
                info.gesture = ""
            else
                info.gesture = gesture
            dao.put(info)
        }
    }

    /**
     * 修改用户同意云存储协议版本号
     */
    fun updateCloudAgreementVersion(version: String?) {
        val info = getCurrentAccountInfo()
        if (info != null) {
            // Null is stored as given, and getCloudAgreementVersion then returns "". The same
            // holds for the two version updaters below.
            info.cloudStorAgreementVersion = version
            dao.put(info)
        }
    }

    /**
     * 修改用户同意隐私版本号
     */
    fun updatePrivacyVersion(version: String?) {
        val info = getCurrentAccountInfo()
        if (info != null) {
            info.privacyVersion = version
            dao.put(info)
        }
    }

    /**
     * 修改用户同意用户协议版本号
     */
    fun updateUserAgreementVersion(version: String?) {
        val info = getCurrentAccountInfo()
        if (info != null) {
            info.agreementVersion = version
            dao.put(info)
        }
    }

    /**
     * 直接修改账号数据
     */
    fun updateAccountInfo(info: AccountEntity) {
        // Any exception is passed on to the caller. The cache is only updated when put succeeds.
        dao.put(info)
        //同步缓存
        AccountCache.setCurrent(info)
    }
}
