/*
 * Adds a snapshot of recorded steps to an event map under "$exception_steps", taking the snapshot
 * while holding a private lock.
 */
package com.brimelio.internal.errortracking

import com.google.gson.reflect.TypeToken
import com.brimelio.internal.BrimeLioSerializer
import unnamed.bz9
import unnamed.ok0
import java.lang.reflect.Type

internal class BrimeLioExceptionStepsBuffer(
    internal val maxSteps: Int,
    private val serializer: BrimeLioSerializer,
    private val config: bz9,
) {
    private val lock = Any()
    private val steps = ok0()

    internal fun attachSteps(map: MutableMap<String, Any?>) {
        // An existing entry is left untouched, so a value the caller already put in the map is
        // kept.
        if (map.containsKey("\$exception_steps")) {
            return
        }
        val snapshot = snapshotSteps()
        // With no steps recorded, the key is not added at all.
        if (snapshot.isNotEmpty()) {
            map["\$exception_steps"] = snapshot
        }
    }

    private fun snapshotSteps(): List<Any> =
        synchronized(lock) {
            steps.map { serializer.serializeMap(it) }
        }

    companion object {
        private val MAP_TYPE: Type = object : TypeToken<Map<String, Any>>() {}.type
    }
}
