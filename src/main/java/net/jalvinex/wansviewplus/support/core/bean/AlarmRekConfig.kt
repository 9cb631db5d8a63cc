/*
 * Holds a camera's alarm recognition flags as strings where exactly "1" means on, and turns them
 * into the AITag list to pre-select. The class is Serializable, so it can be passed as a whole
 * object.
 */
package net.jalvinex.wansviewplus.support.core.bean

import java.io.Serializable

import net.jalvinex.wansviewplus.support.customview.timeline.AITag

data class AlarmRekConfig(
    var rekHumanoid: String,
    var rekVehicle: String,
    var rekPet: String,
    var rekPackage: String,
    var rekFall: String,
    var rekBird: String,
    var rekPetact: String,
    var pnmHumanoid: String,
    var pnmVehicle: String,
    var pnmPet: String,
    var pnmPackage: String,
    var pnmFall: String,
    var pnmBird: String,
    var pnmPetact: String,
    var pnmO1: String,
    var __persistent: Int = 0
) : Serializable {
    fun getDefaultSelectedType(): List<AITag> {
        // When pnmO1 is "1", the result is empty no matter which recognition flags are set.
        if (pnmO1 == "1") return listOf()
        val list = mutableListOf<AITag>()
        // Any value other than exactly "1", including "0" or an empty string, counts as off.
        if (rekHumanoid == "1") {
            list.add(AITag.HUMAN)
        }
        if (rekVehicle == "1") {
            list.add(AITag.VEHICLE)
        }
        if (rekPet == "1") {
            list.add(AITag.PET)
        }
        // This one flag adds four tags. For example, with rekHumanoid and rekPetact at "1", the
        // result is HUMAN, PET_EAT, PET_PLAY, PET_TOILET, PET_REST.
        if (rekPetact == "1") {
            list.add(AITag.PET_EAT)
            list.add(AITag.PET_PLAY)
            list.add(AITag.PET_TOILET)
            list.add(AITag.PET_REST)
        }
        if (rekPackage == "1") {
            list.add(AITag.PACKAGE)
        }
        if (rekFall == "1") {
            list.add(AITag.FALL)
        }
        if (rekBird == "1") {
            list.add(AITag.BIRD)
        }
        return list
    }

}
