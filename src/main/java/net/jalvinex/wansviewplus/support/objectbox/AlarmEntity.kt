/*
 * Holds one alarm record and derives summaries from its recognition lists. getAllCognition lazily
 * fills allCognitives with cognitives followed by soundCognitives, and getCognitionString reads
 * through it. The merge runs only while allCognitives is null, so calling addCognition before
 * getAllCognition leaves cognitives and soundCognitives out of the merged list.
 */
package net.jalvinex.wansviewplus.support.objectbox

import android.text.TextUtils

data class AlarmEntity(
    var id: Long = 0,
    var _id: String? = null,
    var did: String? = null,
    var dname: String? = null,
    var dtzValue: String? = null,
    var title: String? = null,
    var body: String? = null,
    var level: String? = null,
    var pts: String? = null,
    var ats: String? = null,
    var uid: String? = null,
    var aclid: String? = null,
    var category: String? = null,
    var type: String? = null,
    var cdate: String? = null,
    var ctime: String? = null,
    var cts: String? = null,
    var expireViewAt: String? = null,
    var expireDelAt: String? = null,
    var _v: String? = null,
    var tsStart: Long = 0,
    var tsEnd: Long = 0,
    var duration: Long = 0,
    var human: Int = 0,
    var face: Int = 0,
    var _package: Int = 0,
    var pet: Int = 0,
    var vehicle: Int = 0,
    var sound: Int = 0,
    var fall: Int = 0,
    var babyCrying: Int = 0,
    var noise: Int = 0,
    var petEat: Int = 0,
    var petToilet: Int = 0,
    var petPlay: Int = 0,
    var petRest: Int = 0,
    var bird: Int = 0,
    var birdName: String? = null,
    var squirrel: Int = 0,
    var realVideoUrl: String? = null,
    var realVideoUrl2: String? = null,
    var realVideoUrl3: String? = null,
    var triggerSource: String? = null,
    var scene: String? = null,
    var avs: ArrayList<ItemInfoBean>? = null,
    var images: ArrayList<ItemInfoBean>? = null,
    var avs2: ArrayList<ItemInfoBean>? = null,
    var images2: ArrayList<ItemInfoBean>? = null,
    var avs3: ArrayList<ItemInfoBean>? = null,
    var images3: ArrayList<ItemInfoBean>? = null,
    var cognitives: ArrayList<Cognitives>? = null,
    //事件报警
    var soundCognitives: ArrayList<Cognitives>? = null,
    var matchReplayM3U8: Boolean = false,
    var itemType: Int = 0,
    var allCognitives: ArrayList<Cognitives>? = null
) {

    // A list is created even when cognition is null, which still stops the later merge in
    // getAllCognition.
    fun addCognition(cognition: Cognitives?) {
        if (allCognitives == null) {
            allCognitives = ArrayList()
        }
        if (cognition != null) {
            allCognitives!!.add(cognition)
        }
    }

    // Returns the cached list itself, so later edits to cognitives or soundCognitives are not
    // seen, and callers that change the returned list change the cache.
    fun getAllCognition(): ArrayList<Cognitives> {
        if (allCognitives == null) {
            allCognitives = ArrayList()
            if (cognitives != null) {
                allCognitives!!.addAll(cognitives!!)
            }
            if (soundCognitives != null) {
                allCognitives!!.addAll(soundCognitives!!)
            }
        }
        return allCognitives!!
    }

    /**
     * 返回用于统计当前报警类型数量，非声音报警，面部识别
     */
    fun getAiCount(): Int {
        // The counters are summed, not counted as flags, and face and sound are left out; for
        // example, human=1, pet=2 and the rest 0 give 3.
        return human + _package + pet + vehicle + fall + petEat + petToilet + petPlay + petRest + babyCrying + noise + bird + squirrel
    }

    /**
     * 获取当前类型
     */
    fun getCognitionString(): String {
        var type = ""
        // Entries with a null or empty type are skipped. An "action" entry contributes its value,
        // and any other entry contributes its type.
        for (cognition in getAllCognition()) {
            if (cognition.type.isNullOrEmpty()) {
                continue
            }
            // The first entry is skipped when it is an action with a null value. A later action
            // with a null value still adds a separator, so motion followed by such an action gives
            // "motion,".
            if (type.isEmpty()) {
                if (TextUtils.equals(cognition.type, "action")) {
                    if (cognition.value == null) {
                        continue
                    }
                    type = cognition.value!!
                } else {
                    if (cognition.type == null) {
                        continue
                    }
                    type = cognition.type!!
                }
            } else {
                // Example: action/"run" then motion gives "run,motion".
                type += "," + (if ((TextUtils.equals(cognition.type, "action"))) cognition.value ?: "" else cognition.type ?: "")
            }
        }
        return type
    }
}
