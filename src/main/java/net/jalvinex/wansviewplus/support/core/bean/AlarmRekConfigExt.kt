/*
 * Helpers that read the "0"/"1" string flags of recognition configs. The status builders collect
 * one pnm or rek flag for each AI tag the camera supports, as reported by
 * Camera.generateFilter2TAG, and the all-true and all-false checks test those lists, gated on
 * pnmO1 being "0". The getDefaultSelectedType helpers turn set rek flags into AITag values and
 * return nothing when pnmO1 is "1". The PushSettingBean clone copies four fields into a new
 * instance.
 */
package net.jalvinex.wansviewplus.support.core.bean

import net.jalvinex.wansviewplus.support.core.bean.AlarmRekConfig
import net.jalvinex.network2.model.bean.PushSettingBean
import net.jalvinex.network2.model.bean.SoundRekConfig
import net.jalvinex.wansviewplus.support.core.device.Camera
import net.jalvinex.wansviewplus.support.customview.timeline.AITag

/**
 * Only the exact value "1" counts as on, and tags come out as baby crying and then noise.
 */
fun SoundRekConfig.getDefaultSelectedType(): List<AITag> {
    if (pnmO1 == "1") return emptyList()
    val selectedTypes: MutableList<AITag> = ArrayList()
    if (rekBabyCrying == "1") {
        selectedTypes.add(AITag.BABY_CRYING)
    }
    if (rekNoise == "1") {
        selectedTypes.add(AITag.NOISE)
    }
    return selectedTypes
}

//人形/车辆等  --移动侦测 存储&通知
fun AlarmRekConfig.getAllPnmStatus(camera: Camera): ArrayList<String> {
    // Entries keep the fixed order human, vehicle, pet, package, fall, bird, pet activity, and
    // only supported tags contribute, so the list length depends on the camera model.
    val statusList = ArrayList<String>()
    val allCapability = Camera.generateFilter2TAG(camera, false)
    if (allCapability.contains(AITag.HUMAN)) {
        statusList.add(pnmHumanoid)
    }
    if (allCapability.contains(AITag.VEHICLE)) {
        statusList.add(pnmVehicle)
    }
    if (allCapability.contains(AITag.PET)) {
        statusList.add(pnmPet)
    }
    if (allCapability.contains(AITag.PACKAGE)) {
        statusList.add(pnmPackage)
    }
    if (allCapability.contains(AITag.FALL)) {
        statusList.add(pnmFall)
    }
    if (allCapability.contains(AITag.BIRD)) {
        statusList.add(pnmBird)
    }
    // Pet activity is not a capability tag here: it is added only when the camera has a protection
    // plan and isPetActPlan is true, while a null plan skips it.
    if (camera.protectionPlan?.isPetActPlan() == true) {
        statusList.add(pnmPetact)
    }
    return statusList
}


//人形/车辆等  --智能识别 存储 & 通知
fun AlarmRekConfig.getAllRekStatus(camera: Camera): ArrayList<String> {
    val statusList = ArrayList<String>()
    val allCapability = Camera.generateFilter2TAG(camera, false)
    if (allCapability.contains(AITag.HUMAN)) {
        statusList.add(rekHumanoid)
    }
    if (allCapability.contains(AITag.VEHICLE)) {
        statusList.add(rekVehicle)
    }
    if (allCapability.contains(AITag.PET)) {
        statusList.add(rekPet)
    }
    if (allCapability.contains(AITag.PACKAGE)) {
        statusList.add(rekPackage)
    }
    if (allCapability.contains(AITag.FALL)) {
        statusList.add(rekFall)
    }
    if (allCapability.contains(AITag.BIRD)) {
        statusList.add(rekBird)
    }
    if (camera.protectionPlan?.isPetActPlan() == true) {
        statusList.add(rekPetact)
    }
    return statusList
}

//是否全部false  -- 人形检测
fun AlarmRekConfig.isAllPnmFieldsFalse(camera: Camera): Boolean {
    // Any pnmO1 other than "0" gives false. Example: with human and pet supported, pnmHumanoid "0"
    // and pnmPet "1" give ["0","1"], so the result is false.
    if (pnmO1 == "0") {
        val status = getAllPnmStatus(camera)
        if (status.isEmpty()) {
            return true
        }

        return status.all { it == "0" }
    }
    return false
}

//是否全部为true   --人形检测
fun AlarmRekConfig.isAllPnmFieldsTure(camera: Camera): Boolean {
    // An empty status list returns true here as well, so a camera with no supported tags counts as
    // both all true and all false.
    if (pnmO1 == "0") {
        val status = getAllPnmStatus(camera)
        if (status.isEmpty()) {
            return true
        }

        return status.all { it == "1" }
    }
    return false
}

//是否全部false  --智能识别
fun AlarmRekConfig.isAllRekFieldsFalse(camera: Camera): Boolean {
    // The gate reads pnmO1 even though the list is built from the rek flags.
    if (pnmO1 == "0") {
        val status = getAllRekStatus(camera)
        if (status.isEmpty()) {
            return true
        }
        return status.all { it == "0" }
    }

    return false
}

//是否全部为true   --智能识别
fun AlarmRekConfig.isAllRekFieldsTure(camera: Camera): Boolean {

    if (pnmO1 == "0") {
        val status = getAllRekStatus(camera)
        if (status.isEmpty()) {
            return true
        }

        return status.all { it == "1" }
    }
    return false
}

/**
 * Camera capability is not consulted here, and rekPetact expands into four pet tags. Example:
 * rekHumanoid "1" and rekPetact "1" give [HUMAN, PET_EAT, PET_PLAY, PET_TOILET, PET_REST].
 */
fun AlarmRekConfig.getDefaultSelectedType(): List<AITag> {
    if (pnmO1 == "1") return emptyList()
    val selectedTypes: MutableList<AITag> = ArrayList()
    if (rekHumanoid == "1") {
        selectedTypes.add(AITag.HUMAN)
    }
    if (rekVehicle == "1") {
        selectedTypes.add(AITag.VEHICLE)
    }
    if (rekPet == "1") {
        selectedTypes.add(AITag.PET)
    }
    if (rekPetact == "1") {
        selectedTypes.add(AITag.PET_EAT)
        selectedTypes.add(AITag.PET_PLAY)
        selectedTypes.add(AITag.PET_TOILET)
        selectedTypes.add(AITag.PET_REST)
    }
    if (rekPackage == "1") {
        selectedTypes.add(AITag.PACKAGE)
    }
    if (rekFall == "1") {
        selectedTypes.add(AITag.FALL)
    }
    if (rekBird == "1") {
        selectedTypes.add(AITag.BIRD)
    }
    return selectedTypes
}

fun AlarmRekConfig.deepClone(): AlarmRekConfig {
    return copy()
}


fun PushSettingBean.deepClone(): PushSettingBean {
    val source = this
    // The result is a fresh instance, so changing it leaves the source untouched; only mode,
    // pushChannel, token and accept are carried over.
    return PushSettingBean().apply {
        mode = source.mode
        pushChannel = source.pushChannel
        token = source.token
        accept = source.accept
    }
}
