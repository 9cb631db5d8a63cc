/*
 * Handles intents carrying activity-transition results from Google Play services location APIs and
 * records the resulting MobilityStatus. A null intent, or one without a transition result, is
 * ignored. The work runs inside doAsync, and only the last transition event is mapped and saved to
 * the mobility status repository.
 */
package com.zalrobex.sdk.core.repository.kpi.mobility

import android.app.IntentService
import android.content.Intent
import com.zalrobex.utils.async.doAsync
import com.zalrobex.utils.logger.Logger
import com.zalrobex.weplansdk.MobilityStatus
import com.zalrobex.weplansdk.getRepository
import com.google.android.gms.location.ActivityTransitionEvent
import com.google.android.gms.location.ActivityTransitionResult

class ActivityRecognizedService: IntentService("LocatoramaActivityRecognizedService") {

    override fun onHandleIntent(intent: Intent?) {
        Logger.Log.info("Activity transition detected")

        intent ?: return
        doAsync {
            if (ActivityTransitionResult.hasResult(intent)) {
                val result = ActivityTransitionResult.extractResult(intent)
                // A null result is treated as an empty list, so nothing is stored.
                this@ActivityRecognizedService.updateMobilityStatus(result?.transitionEvents ?: emptyList())
            }
        }

    }

    private fun updateMobilityStatus(transitionEventList: List<ActivityTransitionEvent>) {
        // Earlier events in the batch are discarded, and an empty list changes nothing.
        transitionEventList.lastOrNull()?.let { lastTransition ->

            val newStatus = MobilityStatus.fromActivityType(lastTransition.activityType)
            Logger.Log.info("Setting CurrentMobilityStatus to: $newStatus")
            applicationContext.getRepository().getMobilityStatusRepository().setMobilityStatus(newStatus)

        }
    }
}
