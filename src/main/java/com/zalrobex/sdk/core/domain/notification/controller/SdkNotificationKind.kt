/*
 * Maps a notification type, given as an SdkNotificationType or its int code, to a kind object, and
 * falls back to Background when the kind lacks the data it needs. A host-supplied foreground
 * notification also falls back to Background while the device is locked. Kinds with no data are
 * singleton objects. CoverageCustom and Custom carry title, body and icon info through
 * HasSdkNotificationInfo, and Custom and CustomForeground expose a notification id and return the
 * Notification to show. Custom builds a minimum-priority, secret-visibility notification on the
 * "coverage_analytics" channel, and tapping it opens that channel's system settings.
 */
package com.zalrobex.sdk.core.domain.notification.controller

import android.app.Notification
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Icon
import android.provider.Settings
import com.zalrobex.sdk.core.repository.identity.device.OSVersionUtils
import com.zalrobex.weplansdk.DeviceStateChecker
import com.zalrobex.weplansdk.HasNotificationId
import com.zalrobex.weplansdk.HasSdkNotificationInfo
import com.zalrobex.weplansdk.PendingIntentFlags
import com.zalrobex.weplansdk.SdkNotificationType

internal sealed class SdkNotificationKind(internal val type: SdkNotificationType) {

    companion object {

        /**
         * The int code is converted with SdkNotificationType.fromInt, then the typed overload does
         * the mapping. With the defaults, a call passing only context and type gets Background for
         * every kind that needs extra data.
         */
        internal fun get(
            context: Context,
            type: Int,
            notification: Notification? = null,
            notificationId: Int = -1,
            customNotificationInfo: SdkNotificationInfo? = null
        ): SdkNotificationKind = get(
            context,
            SdkNotificationType.fromInt(type),
            notification,
            notificationId,
            customNotificationInfo
        )

        internal fun get(
            context: Context,
            sdkNotificationType: SdkNotificationType,
            notification: Notification? = null,
            notificationId: Int = -1,
            customNotificationInfo: SdkNotificationInfo? = null
        ): SdkNotificationKind = when (sdkNotificationType) {
            SdkNotificationType.None -> None
            SdkNotificationType.Start -> Start
            SdkNotificationType.Background -> Background
            SdkNotificationType.CoverageDefault -> CoverageDefault
            SdkNotificationType.CoverageInfo -> CoverageInfo
            SdkNotificationType.CoverageAdvanced -> AdvancedCoverage
            // Only the title and body are copied from the custom info. The icon always comes from
            // the Default info, so any icon id the caller passes is dropped here.
            SdkNotificationType.CoverageCustom -> {
                customNotificationInfo
                    ?.let { CoverageCustom(it.title, it.body) }
                    ?: Background
            }
            // Unlike CoverageCustom, Custom keeps the whole info object, including its icon
            // resource id.
            SdkNotificationType.Custom -> {
                customNotificationInfo
                    ?.let { Custom(context, it) }
                    ?: Background
            }
            // Both a notification and an unlocked device are needed to use the host's
            // notification. If no id is passed, notificationId stays -1.
            SdkNotificationType.CustomForeground -> {
                notification
                    ?.let {
                        if (DeviceStateChecker.isLocked(context)) {
                            Background
                        } else {
                            CustomForeground(notificationId, notification)
                        }
                    }
                    ?: Background
            }
            SdkNotificationType.Throughput -> Throughput
        }
    }

    object None : SdkNotificationKind(SdkNotificationType.None)
    object Start : SdkNotificationKind(SdkNotificationType.Start)
    object Background : SdkNotificationKind(SdkNotificationType.Background)
    object CoverageDefault : SdkNotificationKind(SdkNotificationType.CoverageDefault)
    object CoverageInfo : SdkNotificationKind(SdkNotificationType.CoverageInfo)
    object AdvancedCoverage : SdkNotificationKind(SdkNotificationType.CoverageAdvanced)
    object Throughput : SdkNotificationKind(SdkNotificationType.Throughput)

    /**
     * The info this kind exposes always reports the Default icon id, whatever the caller supplied.
     */
    class CoverageCustom(private val title: String, private val body: String) :
        SdkNotificationKind(SdkNotificationType.CoverageCustom), HasSdkNotificationInfo {

        /**
         * The getters read the outer properties on each access instead of copying them.
         */
        override val sdkNotificationInfo: SdkNotificationInfo = object : SdkNotificationInfo {
            override val title: String get() = this@CoverageCustom.title
            override val body: String get() = this@CoverageCustom.body
            override val iconResourceId: Int get() = Default.iconResourceId
        }
    }

    class Custom(private val context: Context, private val notificationInfo: SdkNotificationInfo) :
        SdkNotificationKind(SdkNotificationType.Custom), HasNotificationId, HasSdkNotificationInfo {

        /**
         * Wraps the three loose values in an anonymous info, so both constructors behave the same
         * afterwards.
         */
        constructor(context: Context, resourceId: Int, titleText: String, bodyText: String) :
                this(context, object : SdkNotificationInfo {
                    override val iconResourceId: Int = resourceId
                    override val title: String = titleText
                    override val body: String = bodyText
                })

        /**
         * Every Custom instance shares this one fixed id, so posting a second Custom notification
         * under it replaces the first.
         */
        override val notificationId = 27071987
        override val sdkNotificationInfo: SdkNotificationInfo
            get() = notificationInfo

        /**
         * Builds a tap target that opens the system settings screen for this package's
         * "coverage_analytics" channel. TaskStackBuilder adds the parent stack, and the request
         * code is 0. The result may be null, in which case the caller simply sets no content
         * intent.
         */
        private fun buildContentIntent(): PendingIntent? {
            val notificationIntent = Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS)
            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            notificationIntent.putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
            notificationIntent.putExtra(
                Settings.EXTRA_CHANNEL_ID,
                "coverage_analytics"
            )

            val stackBuilder = TaskStackBuilder.create(context)
            stackBuilder.addNextIntentWithParentStack(notificationIntent)
            return stackBuilder.getPendingIntent(
                0,
                PendingIntentFlags.getFlags(context)
            )
        }

        fun getAppHostNotification(): Notification {
            // If creating the icon from the info's resource id throws, the Default icon is used
            // instead, so a bad id does not stop the notification from being built.
            val icon = try {
                Icon.createWithResource(context, notificationInfo.iconResourceId) ?: Icon.createWithResource(
                    context,
                    SdkNotificationInfo.Default.iconResourceId
                )
            } catch (e: Exception) {
                Icon.createWithResource(context, SdkNotificationInfo.Default.iconResourceId)
            }

            // The channel id here must match the one in buildContentIntent, so the tap opens
            // settings for this same channel. The title is used as summary text and the body as
            // big content title. Secret visibility and minimum priority keep the notification as
            // unobtrusive as the platform allows.
            val builder = Notification.Builder(
                context,
                "coverage_analytics"
            )
                .setStyle(
                    Notification.InboxStyle()
                        .setSummaryText(notificationInfo.title)
                        .setBigContentTitle(notificationInfo.body)
                )
                .setSmallIcon(icon)
                .setChannelId("coverage_analytics")
                .setVisibility(Notification.VISIBILITY_SECRET)
                .setCategory(Notification.CATEGORY_SERVICE)
                .setPriority(Notification.PRIORITY_MIN)
                .setChannelId("coverage_analytics")

            buildContentIntent()?.also {
                builder.setContentIntent(it)
            }

            // When OSVersionUtils.isGreaterOrEqualThanT() holds, this asks the platform to show
            // the foreground-service notification at once instead of applying its default display
            // delay.
            if (OSVersionUtils.isGreaterOrEqualThanT()) {
                builder.setForegroundServiceBehavior(Notification.FOREGROUND_SERVICE_IMMEDIATE)
            }

            return builder.build()
        }
    }

    /**
     * Holds a notification the host built itself, together with its id, and hands the same object
     * back unchanged.
     */
    class CustomForeground(
        override val notificationId: Int,
        private val notification: Notification
    ) : SdkNotificationKind(SdkNotificationType.CustomForeground), HasNotificationId {

        fun getAppHostNotification(): Notification = notification
    }
}
