/*
 * Persists Wi-Fi provider records through the ORMLite DAO inherited from the base data source and
 * reads them back. Every query sorts by _id descending, so queryForFirst returns the matching row
 * with the highest _id. SQL failures are logged and swallowed: lookups then return null, getAll
 * returns an empty list, and deletes change nothing. Rows with the placeholder BSSID form their
 * own group, found by IP and pruned by expiry, while other rows are removed only by deleteAll.
 */
package com.zalrobex.sdk.core.repository.sqlite.sdk.datasource

import android.content.Context
import com.zalrobex.sdk.core.repository.sqlite.sdk.SdkDataOrmLiteBasicDataSource
import com.zalrobex.sdk.core.repository.sqlite.sdk.model.WifiProviderEntity
import com.zalrobex.utils.date.WeplanDateUtils
import com.zalrobex.utils.logger.Logger
import com.zalrobex.weplansdk.WifiProvider
import com.zalrobex.weplansdk.WifiProviderDataSource
import com.j256.ormlite.stmt.Where
import java.sql.SQLException

internal class SqliteWifiProviderDataSource(
    context: Context
) :
    SdkDataOrmLiteBasicDataSource<WifiProviderEntity>(
        context,
        WifiProviderEntity::class.java
    ),
    WifiProviderDataSource {

    override fun save(data: WifiProvider) {
        // Builds a fresh entity from the provider by calling the entity as a function, then hands
        // it to the base class's saveRaw.
        saveRaw(WifiProviderEntity().invoke(data))
    }

    override fun getByBssid(bssid: String): WifiProvider? {
        try {
            val qb = dao.queryBuilder()
            qb.orderBy("_id", false)
            qb.where().eq("wifi_bssid", bssid)
            // With duplicates, such as rows with _id 4 and 9 for the same BSSID, this returns the
            // row with _id 9.
            return qb.queryForFirst() as WifiProvider?
        } catch (e: SQLException) {
            Logger.Log.error(e, "Error getting $typeParameterClass by bssid: $bssid")
        }
        return null
    }

    fun getAll(): List<WifiProvider> {
        return try {
            val qb = dao.queryBuilder()
            qb.orderBy("_id", false)
            qb.query()
        } catch (e: SQLException) {
            Logger.Log.error(e, "Error getting $typeParameterClass")
            listOf()
        }
    }

    override fun getUnknownWifiProviderByIp(ip: String): WifiProvider? {
        try {
            val qb = dao.queryBuilder()
            qb.orderBy("_id", false)
            val where = qb.where()
            where.eq("private_ip", ip)
            where.and()
            // Android reports this BSSID when the real one is unavailable
            where.eq("wifi_bssid", "02:00:00:00:00:00")

            // Both conditions must hold, so a row with a matching IP but a real BSSID is not
            // returned.
            return qb.queryForFirst() as WifiProvider?
        } catch (e: SQLException) {
            Logger.Log.error(e, "Error getting $typeParameterClass by ip: $ip")
        }
        return null
    }

    override fun deleteExpired() {
        try {
            val qb = dao.deleteBuilder()
            val where: Where<WifiProviderEntity, *> = qb.where()
            where.eq("wifi_bssid", "02:00:00:00:00:00")
            where.and()
            where.lt("expires_at",  WeplanDateUtils.nowMillis())
            qb.delete()
        } catch (e: SQLException) {
            Logger.Log.error(e, "Error in deleteExpired")
        }
    }

    override fun deleteAll() {
        try {
            val qb = dao.deleteBuilder()
            // No where clause is set, so every row in the table is deleted.
            qb.delete()
        } catch (e: SQLException) {
            Logger.Log.error(e, "Error in deleteAll")
        }
    }

}
