package net.jalvinex.wansviewplus.support.customview.timeline

import java.io.Serializable
import net.jalvinex.wansviewplus.R

/**
 * A recognition tag of an alarm or recording: its type ("humanoid", "pet", "bird" ...) and, for
 * pet actions (type "action") and birds, its value (the action, the bird's name).
 */
data class AITag(var type: String? = null, var value: String? = null) : Serializable {

    /** The tag's icon on the timeline; 0 (no icon) for tags that have none. */
    val iconRes: Int
        get() = when (type) {
            HUMAN.type -> R.drawable.ic_label_humanoid
            VEHICLE.type -> R.drawable.ic_label_vehicle
            PET.type -> R.drawable.ic_label_pet
            PACKAGE.type -> R.drawable.ic_label_package
            BIRD.type -> R.drawable.ic_label_bird
            else -> 0
        }

    /** The tag's name as the record list shows it. */
    val textRes: Int
        get() = if (type == BIRD.type) R.string.label_bird else when (this) {
            HUMAN -> R.string.label_humanoid
            VEHICLE -> R.string.label_vehicle
            PET -> R.string.label_pet
            PACKAGE -> R.string.label_package
            FALL -> R.string.label_fall
            BABY_CRYING -> R.string.label_baby_crying
            NOISE -> R.string.label_noise
            SQUIRREL -> R.string.label_squirrel
            PET_EAT -> R.string.label_pet_eat
            PET_PLAY -> R.string.label_pet_play
            PET_TOILET -> R.string.label_pet_toilet
            PET_REST -> R.string.label_pet_rest
            else -> R.string.label_once
        }

    companion object {
        @JvmField val HUMAN = AITag("humanoid")
        @JvmField val VEHICLE = AITag("vehicle")
        @JvmField val PET = AITag("pet")
        @JvmField val PACKAGE = AITag("package")
        @JvmField val FALL = AITag("fall")
        @JvmField val BABY_CRYING = AITag("babyCrying")
        @JvmField val NOISE = AITag("noise")
        @JvmField val SQUIRREL = AITag("squirrel")
        @JvmField val BIRD = AITag("bird")
        @JvmField val PET_EAT = AITag("action", "petEat")
        @JvmField val PET_PLAY = AITag("action", "petPlay")
        @JvmField val PET_TOILET = AITag("action", "petToilet")
        @JvmField val PET_REST = AITag("action", "petRest")
    }
}
