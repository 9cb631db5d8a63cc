/*
 * Maps account credentials and account extras to the account_info table. Two invoke overloads fill
 * the entity fluently and return the same instance: one sets username, password and creation time,
 * and the other sets only the creation time. update and updateExtra later copy credentials, or the
 * four extra values, from other objects without touching the creation time. Dates are stored as
 * millis and rebuilt into WeplanDate on read.
 */
package com.zalrobex.sdk.core.repository.sqlite.sdk.model

import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.weplansdk.AccountCredentials
import com.zalrobex.weplansdk.AccountExtra
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

@DatabaseTable(tableName = "account_info")
@Deprecated("Mot used anymore")
internal class AccountInfoEntity : AccountCredentials, AccountExtra,
    (String, String, WeplanDate) -> AccountInfoEntity,
    (WeplanDate) -> AccountInfoEntity {

    /**
     * Unlike the other mapped fields, id keeps a public setter.
     */
    @DatabaseField(generatedId = true, columnName = Field.ID, allowGeneratedIdInsert = true)
    var id: Int = 0

    @DatabaseField(columnName = Field.USERNAME)
    override lateinit var username: String
        private set

    @DatabaseField(columnName = Field.PASSWORD)
    override lateinit var password: String
        private set

    @DatabaseField(columnName = Field.CREATION_TIMESTAMP)
    private var creationTimestamp: Long = 0

    @DatabaseField(columnName = Field.ID_WEPLAN_ACCOUNT)
    override var weplanAccountId: Int = 0
        private set

    @DatabaseField(columnName = Field.ID_RELATION_LINE_PLAN)
    override var relationLinePlanId: Int = 0
        private set

    @DatabaseField(columnName = Field.ID_RELATION_WEPLAN_DEVICE)
    private var relationWeplanDevice: Int = 0

    /**
     * Defaults to true, so a row counts as opted in until updateExtra copies a value from an
     * AccountExtra.
     */
    @DatabaseField(columnName = Field.OPT_IN)
    private var optIn: Boolean = true

    override fun invoke(
        username: String,
        password: String,
        creationDate: WeplanDate
    ): AccountInfoEntity {
        this.username = username
        this.password = password
        this.creationTimestamp = creationDate.millis
        return this
    }

    override fun getCreationDate(): WeplanDate {
        return WeplanDate(creationTimestamp)
    }

    override val relationWeplanDeviceId: Int
        get() = relationWeplanDevice

    override val isOptIn: Boolean
        get() = optIn

    override fun isValid(): Boolean {
        // Explicitly uses AccountExtra's implementation rather than any that AccountCredentials
        // may declare; isValidOptIn below does the same.
        return super<AccountExtra>.isValid()
    }

    override fun isValidOptIn(): Boolean {
        return super<AccountExtra>.isValidOptIn()
    }

    /**
     * Copies only username and password; creation time, id and extras stay as they were.
     */
    fun update(accountInfo: AccountCredentials) {
        this.username = accountInfo.username
        this.password = accountInfo.password
    }

    fun updateExtra(accountExtra: AccountExtra) {
        weplanAccountId = accountExtra.weplanAccountId
        relationLinePlanId = accountExtra.relationLinePlanId
        // The interface's relationWeplanDeviceId is stored in the private relationWeplanDevice
        // field and exposed again through the getter above.
        relationWeplanDevice = accountExtra.relationWeplanDeviceId
        optIn = accountExtra.isOptIn
    }

    override operator fun invoke(date: WeplanDate): AccountInfoEntity {
        this.creationTimestamp = date.millis
        return this
    }

    /**
     * These are the column names the DatabaseField annotations use; changing one changes the
     * column the field maps to.
     */
    object Field {
        const val ID = "_id"
        const val USERNAME = "username"
        const val PASSWORD = "password"
        const val CREATION_TIMESTAMP = "creation_timestamp"
        const val ID_WEPLAN_ACCOUNT = "id_weplan_account"
        const val ID_RELATION_LINE_PLAN = "id_relation_line_plan"
        const val ID_RELATION_WEPLAN_DEVICE = "id_relation_weplan_device"
        const val OPT_IN = "opt_in"
    }
}
