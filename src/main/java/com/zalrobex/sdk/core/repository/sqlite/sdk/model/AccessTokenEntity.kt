/*
 * Maps a stored access token to the access_token table, keeping expiry as raw millis and linking
 * each token row to an account_info row through a required foreign key. The entity is filled in
 * two steps: updateToken copies the token fields, and invoking it with an account attaches the
 * owner and returns the same instance for chaining.
 */
package com.zalrobex.sdk.core.repository.sqlite.sdk.model

import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.weplansdk.AccessToken
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

@DatabaseTable(tableName = "access_token")
@Deprecated("Not used anymore")
internal class AccessTokenEntity : AccessToken, (AccountInfoEntity) -> AccessTokenEntity {

    /**
     * ORMLite generates the id on insert, but allowGeneratedIdInsert lets a row keep an id that is
     * already set.
     */
    @DatabaseField(generatedId = true, columnName = Field.ID, allowGeneratedIdInsert = true)
    var id: Int = 0
        private set

    @DatabaseField(columnName = Field.TOKEN)
    override lateinit var token: String
        private set

    @DatabaseField(columnName = Field.REFRESH_TOKEN)
    override lateinit var refreshToken: String
        private set

    @DatabaseField(columnName = Field.EXPIRE_TIME)
    private var expireTimeInMillis: Long = 0

    @DatabaseField(columnName = Field.TYPE)
    override lateinit var type: String
        private set

    /**
     * The column cannot be null, so invoke must run before the row is written; reading this
     * lateinit property before then throws.
     */
    @DatabaseField(columnName = Field.ID_ACCOUNT_INFO, foreign = true, canBeNull = false)
    private lateinit var accountInfo: AccountInfoEntity

    override val expireTime: WeplanDate
        get() = WeplanDate(expireTimeInMillis)

    override fun hasExpired(): Boolean {
        // Uses the AccessToken interface's default implementation unchanged.
        return super.hasExpired()
    }

    fun updateToken(accessToken: AccessToken) {
        token = accessToken.token
        refreshToken = accessToken.refreshToken
        // Only the millis are kept, and expireTime wraps them back into a WeplanDate on each read.
        expireTimeInMillis = accessToken.expireTime.millis
        type = accessToken.type
    }

    override operator fun invoke(accountInfo: AccountInfoEntity): AccessTokenEntity {
        this.accountInfo = accountInfo
        return this
    }

    object Field {
        const val ID = "_id"
        const val TOKEN = "token"
        const val REFRESH_TOKEN = "refresh_token"
        const val EXPIRE_TIME = "expire_time"
        const val TYPE = "type"
        const val ID_ACCOUNT_INFO = "id_account_info"
    }
}
