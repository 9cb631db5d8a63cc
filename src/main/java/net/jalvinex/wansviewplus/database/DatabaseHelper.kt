/*
 * Opens the greenDAO database through DaoMaster.DevOpenHelper and replaces its upgrade step with
 * MigrationHelper.migrate. On a version increase, the migrator gets callbacks that create and drop
 * every table DaoMaster knows, plus the DAO classes whose tables it should carry over.
 */
package net.jalvinex.wansviewplus.database

import android.content.Context
import net.jalvinex.wansviewplus.entity.DaoMaster
import net.jalvinex.wansviewplus.entity.SigninAccountInfoDao
import net.jalvinex.wansviewplus.entity.ThirdAccountInfoDao
import net.jalvinex.wansviewplus.support.core.bean.AlarmBeanDao
import net.jalvinex.wansviewplus.support.core.bean.download.M3U8ModelDao
import net.jalvinex.wansviewplus.support.core.bean.download.TaskModelDao
import net.jalvinex.wansviewplus.support.core.bean.download.TsModelDao
import net.jalvinex.wansviewplus.support.core.bean.timezone.TimeZoneModelDao
import net.jalvinex.wansviewplus.support.core.bean.timezone.TzDistrictModelDao
import org.greenrobot.greendao.database.Database

class DatabaseHelper(
    context: Context,
    name: String
) : DaoMaster.DevOpenHelper(context, name) {

    override fun onUpgrade(db: Database?, oldVersion: Int, newVersion: Int) {
        // Equal or lower versions skip migration entirely, so a downgrade leaves the schema as it
        // is.
        if (oldVersion < newVersion) {
            //抽取数据库升级逻辑类
            MigrationHelper.migrate(db, object : MigrationHelper.OnMigrateListener {
                override fun createAllTables(db: Database?, ifNotExists: Boolean) {
                    DaoMaster.createAllTables(db, ifNotExists)
                }

                override fun dropAllTables(db: Database?, ifExists: Boolean) {
                    DaoMaster.dropAllTables(db, ifExists)
                }
            },
                *arrayOf(
                    SigninAccountInfoDao::class.java,
                    M3U8ModelDao::class.java,
                    TaskModelDao::class.java,
                    TsModelDao::class.java,
                    TimeZoneModelDao::class.java,
                    TzDistrictModelDao::class.java,
                    ThirdAccountInfoDao::class.java,
                    AlarmBeanDao::class.java
                )
            )
        }
    }
}
