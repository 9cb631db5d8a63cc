/*
 * Wraps an upstream flow of alarm lists and, for each list it emits, sets the AI tag flags of
 * every AlarmEntity from that alarm's cognitions before passing the same list object downstream.
 * Each cognition is matched case-insensitively against AITag entries, by type for object kinds and
 * by value for pet activities. Flags here are only ever raised to 1, with one exception: pet is
 * forced back to 0 when any cognition has type "action". The work is done inside collect, so it
 * runs again for every collector and every upstream emission.
 */
package net.jalvinex.wansviewplus.main.alert.vertical

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import net.jalvinex.wansviewplus.support.customview.timeline.AITag
import net.jalvinex.wansviewplus.support.objectbox.AlarmEntity
import net.jalvinex.wansviewplus.support.objectbox.Cognitives

/**
 * Sets the AI tag flags of each alarm from its cognitions, then passes the list on.
 */
class AlertDetailVViewModelSpecialMap(private val upStream: Flow<MutableList<AlarmEntity>>) : Flow<MutableList<AlarmEntity>> {

    /**
     * Collection is cold: nothing is mapped until a collector subscribes, and each subscriber
     * restarts the upstream collection.
     */
    override suspend fun collect(collector: FlowCollector<MutableList<AlarmEntity>>) {
        upStream.collect { list->

            list.forEach { alarmEntity ->
                if(alarmEntity.getAllCognition().isNotEmpty()){
                    // A single cognition can raise several flags, since every check below runs
                    // rather than stopping at the first match.
                    alarmEntity.getAllCognition().forEach { cognitives ->
                        if (cognitives.type.equals(AITag.HUMAN.type, ignoreCase = true)) {
                            alarmEntity.human = 1
                        }
                        if (cognitives.type.equals(AITag.PACKAGE.type, ignoreCase = true)) {
                            alarmEntity._package = 1
                        }
                        if (cognitives.type.equals(AITag.PET.type, ignoreCase = true)) {
                            alarmEntity.pet = 1
                        }
                        if (cognitives.type.equals(AITag.VEHICLE.type, ignoreCase = true)) {
                            alarmEntity.vehicle = 1
                        }

                        if (cognitives.type.equals(AITag.FALL.type, ignoreCase = true)) {
                            alarmEntity.fall = 1
                        }
                        if (cognitives.type.equals(AITag.BABY_CRYING.type, ignoreCase = true)) {
                            alarmEntity.babyCrying = 1
                        }
                        if (cognitives.type.equals(AITag.NOISE.type, ignoreCase = true)) {
                            alarmEntity.noise = 1
                        }
                        if (cognitives.type.equals(AITag.SQUIRREL.type, ignoreCase = true)) {
                            alarmEntity.squirrel = 1
                        }
                        // Bird is the only tag that also keeps data; when several bird cognitions
                        // exist, the last one's value becomes birdName.
                        if (cognitives.type.equals(AITag.BIRD.type, ignoreCase = true)) {
                            alarmEntity.bird = 1
                            alarmEntity.birdName = cognitives.value
                        }
                        // These four checks read value, not type, so they fire whatever the
                        // cognition's type is.
                        if (cognitives.value.equals(AITag.PET_EAT.value, ignoreCase = true)) {
                            alarmEntity.petEat = 1
                        }
                        if (cognitives.value.equals(AITag.PET_TOILET.value, ignoreCase = true)) {
                            alarmEntity.petToilet = 1
                        }
                        if (cognitives.value.equals(AITag.PET_PLAY.value, ignoreCase = true)) {
                            alarmEntity.petPlay = 1
                        }
                        if (cognitives.value.equals(AITag.PET_REST.value, ignoreCase = true)) {
                            alarmEntity.petRest = 1
                        }
                    }
                }

                // Runs after the flag loop so it overrides it: cognitions of types "pet" and
                // "action" first set pet to 1, then this resets it to 0. The match is exact and
                // case-sensitive, unlike the checks above.
                val actions = alarmEntity.getAllCognition().filter { it.type == "action" }
                if (actions.isNotEmpty()) {
                    alarmEntity.pet = 0
                }
            }
            // The list is mutated in place and re-emitted as the same instance.
            collector.emit(list)
        }
    }
}
