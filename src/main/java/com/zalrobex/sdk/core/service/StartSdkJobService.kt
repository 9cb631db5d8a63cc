/*
 * Schedules and runs a JobScheduler job that restarts the SDK. scheduleRestart is the entry point:
 * on Lollipop and later it hands work to startAsync, which on a background task cancels any
 * pending job under JOB_ID and schedules a new one that is persisted across reboots and needs only
 * some network; before Oreo it also calls SdkRestarter.schedule. When the job fires, onStartJob
 * asks DeviceStateChecker whether to go ahead and, if so, runs the restart and calls jobFinished
 * from the restart callback.
 */
package com.zalrobex.sdk.core.service

import android.app.AlarmManager
import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.content.ComponentName
import android.content.Context
import com.zalrobex.sdk.core.repository.identity.device.OSVersionUtils
import com.zalrobex.utils.async.doAsync
import com.zalrobex.utils.logger.Logger
import com.zalrobex.weplansdk.ChargingStatus
import com.zalrobex.weplansdk.DeviceStateChecker
import com.zalrobex.weplansdk.ErrorReporter
import com.zalrobex.weplansdk.PendingIntentFlags
import com.zalrobex.weplansdk.ReporterSource
import com.zalrobex.weplansdk.SdkRestarter
import java.util.concurrent.Future

class StartSdkJobService : JobService() {
    override fun onStartJob(params: JobParameters?): Boolean {
        // Returning true keeps the job held until jobFinished is called from the restart callback;
        // returning false ends the job at once.
        return if (DeviceStateChecker.check(this, true)) {
            Logger.info("Restarting SDK through JobService")
            SdkRestarter(applicationContext).restart {
                // Passing false for wantsReschedule means a finished restart is not retried
                // through the scheduler's backoff.
                jobFinished(params, false)
            }
            true
        } else {
            Logger.info("NOT Restarting SDK through JobService")
            false
        }
    }

    override fun onStopJob(params: JobParameters?): Boolean {
        return true
    }

    companion object {

        private fun startAsync(context: Context): Future<Unit> {
            return doAsync {
                val sched = context.getSystemService(JOB_SCHEDULER_SERVICE) as JobScheduler
                // Cancelling the pending job with the same id first makes each call replace it
                // instead of adding to it.
                sched.cancel(JOB_ID)

                Logger.info("Initialize RestartSdkJobService")

                val jobInfo = JobInfo.Builder(
                    JOB_ID, ComponentName(context, StartSdkJobService::class.java)
                ).setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                    .setPersisted(true)
                    .setRequiresCharging(false)

                // The job becomes periodic only when isPowerSaveMode or isCharging reports true at
                // scheduling time; otherwise it runs once.
                if (PendingIntentFlags.get(context).isPowerSaveMode() || ChargingStatus(context).isCharging()) {
                    jobInfo.setPeriodic(periodMillis)
                }

                sched.schedule(jobInfo.build())
            }
        }

        private const val JOB_ID = 270787

        /**
         * Evaluated once when the companion initializes: 2 hours (7,200,000 ms) on R and later, 3
         * hours (10,800,000 ms) before.
         */
        private val periodMillis: Long =
            if (OSVersionUtils.isGreaterOrEqualThanR()) AlarmManager.INTERVAL_HOUR * 2
            else AlarmManager.INTERVAL_HOUR * 3

        /**
         * Only exceptions thrown while starting are caught and reported here; the work inside
         * startAsync runs on its own task and its Future is not awaited.
         */
        fun scheduleRestart(context: Context) {
            try {
                if (OSVersionUtils.isGreaterOrEqualThanLollipop()) {
                    startAsync(context.applicationContext)

                    // Before Oreo the SdkRestarter schedule runs in addition to the job.
                    if (!OSVersionUtils.isGreaterOrEqualThanOreo()) {
                        SdkRestarter(context.applicationContext).schedule()
                    }
                }
            } catch (e: Exception) {
                with(ErrorReporter) {
                    ReporterSource.report("Error scheduling Sdk Restart", e)
                }
            }
        }
    }
}
