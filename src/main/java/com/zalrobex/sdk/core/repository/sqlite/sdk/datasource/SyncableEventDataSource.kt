/*
 * Declares one typed data source for each kind of syncable event, and each one binds an entity
 * class to its snapshot class on top of the shared syncable-event ORMLite base. Every subclass
 * passes its entity's no-argument constructor reference as the factory the base class receives.
 * The where bound requires each entity to be a SyncableEntity of the same snapshot type, so a
 * mismatched pairing fails to compile. Ping and LocationCell also implement their own data source
 * interfaces and are abstract, so code must subclass them to get an instance.
 */
package com.zalrobex.sdk.core.repository.sqlite.sdk.datasource

import android.content.Context
import com.zalrobex.sdk.core.repository.sqlite.sdk.SyncableEventSdkDataOrmLiteDataSource
import com.zalrobex.sdk.core.repository.sqlite.sdk.model.GlobalThroughputEntity
import com.zalrobex.sdk.core.repository.sqlite.sdk.model.IndoorEntity
import com.zalrobex.sdk.core.repository.sqlite.sdk.model.LocationCellEntity
import com.zalrobex.sdk.core.repository.sqlite.sdk.model.NetworkDevicesEntity
import com.zalrobex.sdk.core.repository.sqlite.sdk.model.PhoneCallEntity
import com.zalrobex.sdk.core.repository.sqlite.sdk.model.PingEntity
import com.zalrobex.sdk.core.repository.sqlite.sdk.model.SpeedTestEntity
import com.zalrobex.sdk.core.repository.sqlite.sdk.model.SyncableEntity
import com.zalrobex.sdk.core.repository.sqlite.sdk.model.VideoEntity
import com.zalrobex.sdk.core.repository.sqlite.sdk.model.WebEntity
import com.zalrobex.weplansdk.EventSnapshot
import com.zalrobex.weplansdk.GlobalThroughputSnapshot
import com.zalrobex.weplansdk.IndoorSnapshot
import com.zalrobex.weplansdk.LocationCellDataSource
import com.zalrobex.weplansdk.LocationCellSnapshot
import com.zalrobex.weplansdk.NetworkDevicesSnapshot
import com.zalrobex.weplansdk.PhoneCallSnapshot
import com.zalrobex.weplansdk.PingDataSource
import com.zalrobex.weplansdk.PingSnapshot
import com.zalrobex.weplansdk.SpeedTestSnapshot
import com.zalrobex.weplansdk.VideoSnapshot
import com.zalrobex.weplansdk.WebSnapshot

/**
 * Each nested subclass fixes ENTITY and SNAPSHOT, and the base receives createModelInstance
 * unchanged.
 */
internal sealed class SyncableEventDataSource<ENTITY, SNAPSHOT : EventSnapshot>(
    context: Context,
    createModelInstance: () -> ENTITY
) :
    SyncableEventSdkDataOrmLiteDataSource<ENTITY, SNAPSHOT>(context, createModelInstance)
    where ENTITY : SyncableEntity<SNAPSHOT> {

    /**
     * Being abstract, this cannot be constructed directly; a subclass has to supply any
     * PingDataSource members the inherited base does not already provide, with PingEntity as the
     * interface's type argument.
     */
    abstract class Ping(context: Context) :
        SyncableEventDataSource<PingEntity, PingSnapshot>(context, ::PingEntity), PingDataSource<PingEntity>

    /**
     * Follows the same pattern as Ping, but for LocationCellDataSource, which takes no type
     * argument here.
     */
    abstract class LocationCell(context: Context) :
        SyncableEventDataSource<LocationCellEntity, LocationCellSnapshot>(context, ::LocationCellEntity), LocationCellDataSource

    /**
     * A concrete class with no added members; all its behavior comes from the base class typed to
     * IndoorEntity and IndoorSnapshot.
     */
    class Indoor(context: Context) :
        SyncableEventDataSource<IndoorEntity, IndoorSnapshot>(context, ::IndoorEntity)

    class SpeedTest(context: Context): SyncableEventDataSource<SpeedTestEntity, SpeedTestSnapshot>(context, ::SpeedTestEntity)

    class Web(context: Context) :
        SyncableEventDataSource<WebEntity, WebSnapshot>(context, ::WebEntity)

    class Video(context: Context) :
        SyncableEventDataSource<VideoEntity, VideoSnapshot>(context, ::VideoEntity)

    class PhoneCall(context: Context) :
        SyncableEventDataSource<PhoneCallEntity, PhoneCallSnapshot>(context, ::PhoneCallEntity)

    class NetworkDevices(context: Context) :
        SyncableEventDataSource<NetworkDevicesEntity, NetworkDevicesSnapshot>(context, ::NetworkDevicesEntity)

    class GlobalThroughput(context: Context) :
        SyncableEventDataSource<GlobalThroughputEntity, GlobalThroughputSnapshot>(context, ::GlobalThroughputEntity)
}
