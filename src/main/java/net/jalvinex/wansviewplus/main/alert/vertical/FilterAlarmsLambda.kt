/*
 * Filters a fixed alarm list by an alarm type code and a set of AI tags. An alarm is kept only if
 * it passes both checks. For type codes, related codes count as matches. For tags, matching any
 * one selected tag is enough.
 */
package net.jalvinex.wansviewplus.main.alert.vertical

import net.jalvinex.wansviewplus.support.customview.timeline.AITag
import net.jalvinex.wansviewplus.support.objectbox.AlarmEntity

class FilterAlarmsLambda(private val alarms: List<AlarmEntity>) :
    suspend (String?, List<AITag>) -> List<AlarmEntity> {
    /**
     * An empty tag list skips tag filtering. Example: with filter "5010" and tags [HUMAN], an
     * alarm of type "5013" with human == 1 is kept.
     */
    override suspend fun invoke(filterType: String?, tags: List<AITag>) = alarms.filter { matchesType(it, filterType) }
        .filter { tags.isEmpty() || tags.any { tag -> matchesTag(it, tag) } }

    // A filter on one alarm type also lets related types through.
    private fun matchesType(entity: AlarmEntity, filterType: String?): Boolean = when (filterType) {
        // A null or unlisted filter code keeps every alarm. Filter "5013" accepts all three of
        // "5010", "5012" and "5013", while "5010" accepts only itself and "5013".
        null -> true
        "4030" -> entity.type == "4030"
        "5010" -> entity.type == "5010" || entity.type == "5013"
        "5012" -> entity.type == "5012" || entity.type == "5013"
        "5013" -> entity.type == "5010" || entity.type == "5012" || entity.type == "5013"
        "6010" -> entity.type == "6010"
        else -> true
    }

    private fun matchesTag(entity: AlarmEntity, tag: AITag): Boolean {
        // Action tags are matched by their value against the pet activity flags, not by their
        // type. An unknown action value matches nothing.
        if (tag.type == "action") {
            return when (tag.value) {
                AITag.PET_EAT.value -> entity.petEat == 1
                AITag.PET_TOILET.value -> entity.petToilet == 1
                AITag.PET_PLAY.value -> entity.petPlay == 1
                AITag.PET_REST.value -> entity.petRest == 1
                else -> false
            }
        }
        // Every other tag is matched by its type against the entity flag of the same kind, where
        // the value 1 means present.
        return when (tag.type) {
            AITag.HUMAN.type -> entity.human == 1
            AITag.PET.type -> entity.pet == 1
            AITag.PACKAGE.type -> entity._package == 1
            AITag.VEHICLE.type -> entity.vehicle == 1
            AITag.FALL.type -> entity.fall == 1
            AITag.BABY_CRYING.type -> entity.babyCrying == 1
            AITag.NOISE.type -> entity.noise == 1
            AITag.SQUIRREL.type -> entity.squirrel == 1
            // A bird tag matches only when the alarm's bird name equals the tag's value.
            AITag.BIRD.type -> {
                entity.bird
                entity.birdName == tag.value
            }
            else -> false
        }
    }
}
