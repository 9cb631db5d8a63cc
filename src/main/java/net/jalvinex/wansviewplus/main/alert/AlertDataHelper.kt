/*
 * Keeps a local ObjectBox cache of one device's alarm records and pages it back to the screen
 * under type and AI-tag filters. loadAlarms and refreshAlarms fetch alarms from the remote service
 * on an io thread. They give each alarm video URLs and the recognition tags of the group whose
 * start time lies within 2 seconds of its own, set the per-tag flag fields and store the alarms in
 * alarmBox. loadNextPage then reads later pages from the box in ctime-descending order, filtered
 * through buildTypeCondition. All of these share pageIndex, the filter fields and a single
 * disposable, so starting one pipeline, or calling delete, disposes whichever pipeline was still
 * running, and that pipeline's callback never fires. Results and failures reach the ApiCallback on
 * an io thread, not the main thread.
 */
package net.jalvinex.wansviewplus.main.alert

import android.text.TextUtils

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import io.objectbox.query.QueryCondition
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList
import java.util.concurrent.TimeUnit

import kotlin.math.abs

import net.jalvinex.network2.model.NetworkResult
import net.jalvinex.network2.model.request.AlarmsListFtrRequest
import net.jalvinex.network2.repository.NetworkRepositories
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.core.bean.AlarmListBean
import net.jalvinex.wansviewplus.support.core.bean.GroupListBean
import net.jalvinex.network.beans.ResponseBean
import net.jalvinex.wansviewplus.support.customview.timeline.AITag
import net.jalvinex.wansviewplus.support.objectbox.AlarmEntity
import net.jalvinex.wansviewplus.support.objectbox.AlarmEntity_
import net.jalvinex.wansviewplus.support.objectbox.ItemInfoBean
import net.jalvinex.wansviewplus.support.objectbox.ObjectBox
import net.jalvinex.wansviewplus.support.utils.network.RepoHttp

import org.json.JSONObject

import net.jalvinex.wansviewplus.support.core.api.ApiCallback
import net.jalvinex.wansviewplus.util.TimeUtils

class AlertDataHelper{
    /**
     * Page counter for reads from the box: the row offset is pageIndex * 10. The filter setters,
     * cacheAlarms, clearCache and loadAlarms reset it to 0. A successful page read adds 1, and a
     * successful refreshAlarms sets it to 1.
     */
    private var pageIndex = 0
    /**
     * Server alarm type code given to buildTypeCondition; null means no type filter.
     */
    private var alarmType: String? = null
    /**
     * Set to true by cacheAlarms, even when it gets a null list, and to false by clearCache.
     */
    private var cached = false
    /**
     * Set by refreshAlarms. While it is non-blank, applyVideoUrls takes URLs from the alarm's own
     * avs lists and not from the groups.
     */
    private var keyword: String? = null
    /**
     * Written only by refreshAlarms: true when the server returned at least one alarm, counted
     * before duplicates are dropped.
     */
    private var hasMore = false
    private val alarmBox = ObjectBox.getAlarmBox()
    /**
     * AI tags used as the local filter. getCachedAlarms hands out this same list, so a caller that
     * changes it changes the next query.
     */
    private var cachedAlarms: ArrayList<AITag> = ArrayList()
    /**
     * The one in-flight pipeline. Each loader and delete disposes it before starting its own.
     */
    private var disposable: Disposable? = null
    /**
     * Private, and nothing in this class assigns it after initialisation, so getScaleFactor always
     * returns 13.0.
     */
    private var scaleFactor = 13.0


    companion object

    /**
     * 存储筛选用的AI标签
     */
    fun cacheAlarms(alarms: List<AITag>?) {
        // The tag filter changes the result set, so paging starts over at offset 0. A null list
        // leaves the filter empty but still marks it cached.
        cached = true
        cachedAlarms.clear()
        cachedAlarms.also {
            if (alarms != null) {
                cachedAlarms.addAll(alarms)
            }
        }
        pageIndex = 0
    }

    /**
     * 清除筛选条件
     */
    fun clearCache() {
        // setAlarmType also resets pageIndex, so after this both filters are gone and the next
        // page read starts at row 0.
        setAlarmType(null)
        cachedAlarms.clear()
        cached = false
        pageIndex = 0
    }

    fun isHasMore(): Boolean {
         return hasMore;
    }

    fun hasKeyword():Boolean{
        // Null, empty and whitespace-only keywords all count as no keyword.
        return !keyword.isNullOrBlank()
    }

    fun isCached(): Boolean {
        return cached;
    }

     /**
      * Changing the type filter invalidates the current page position, so it restarts at 0.
      */
     fun setAlarmType(type:String?){
        alarmType = type
        pageIndex = 0
     }

     fun setKeyword(type:String?){
        keyword = type
        pageIndex = 0
     }

     fun getAlarmType():String?{
        return alarmType;
     }

     /**
      * Returns the live field, not a copy.
      */
     fun getCachedAlarms(): ArrayList<AITag> {
        return cachedAlarms
     }

     fun getScaleFactor():Double{
        return scaleFactor
     }

    @Synchronized
    fun cancel() {
        // Stops the running pipeline only. pageIndex and the filters are kept, so the next
        // loadNextPage reads the same page again.
        if (disposable != null && disposable!!.isDisposed.not()) {
            disposable!!.dispose()
        }
    }


    /**
     * order by time desc
     */
    @Synchronized fun loadNextPage(limit:Int,quoteErrorCallback:ApiCallback<List<AlarmEntity>>){
        // Dropping a pending read here keeps it from advancing pageIndex after a newer request has
        // started.
        if (disposable != null && disposable!!.isDisposed.not()) {
            disposable!!.dispose()
        }
        Single.create<List<AlarmEntity>> { emitter ->
            val queryBuilder = buildTypeCondition(alarmType, cachedAlarms)?.let { alarmBox.query(it) } ?: alarmBox.query()
            val q1 = queryBuilder.orderDesc(AlarmEntity_.ctime).build()
            // The offset always steps by 10 per page, whatever limit is. For example, pageIndex 3
            // with limit 20 reads rows 30 to 49 of the filtered, ctime-descending list.
            val items = q1.find(pageIndex.toLong() * 10, limit.toLong())
            // The query is closed once its rows are read.
            q1.close()
            emitter.onSuccess(items)
        }.delay(1000, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(
            Schedulers.io()).let {
            // The result arrives after a 1-second delay. pageIndex advances only on success, so
            // after a failure the next call reads the same page again.
            disposable = it.subscribe(Consumer {
                pageIndex++
                quoteErrorCallback.onSuccess(it)
            }, Consumer {
                it.printStackTrace()
                // Failures reach the caller as code -1 with the exception message.
                quoteErrorCallback.onFail(-1,it.message)
            })
        }
    }

    /**
     * delete item
     */
    @Synchronized fun delete(cts:String) {
        // This disposes any running load or refresh as well, so that load's callback will not be
        // called.
        if (disposable != null && disposable!!.isDisposed.not()) {
            disposable!!.dispose()
        }
        disposable = Single.just(1).map {
            // Removes every stored alarm whose cts equals the argument; if nothing matches,
            // nothing is removed.
            val c = alarmBox.query(AlarmEntity_.cts.equal(cts)).build()
            val item = c.find()
            c.close()
            if (item.isNotEmpty()) alarmBox.remove(item)
        }.onErrorReturn {
            Unit
        }.subscribeOn(Schedulers.io()).subscribe()
    }

    /**
     * remote and local search
     */
    @Synchronized
    fun refreshAlarms(deviceId:String,afterTime: String,beforeAfterTime: String,keyword:String,firstPage:Boolean,allGroupInfo: List<GroupListBean.GroupInfo>?,function:ApiCallback<List<AlarmEntity>>) {
        // A newer refresh replaces any pipeline that is still running.
        if (disposable != null && disposable!!.isDisposed.not()) {
            disposable!!.dispose()
        }

        // This stores the keyword argument, so hasKeyword() follows it, and applyVideoUrls uses
        // it to choose between avs URLs and group URLs.
        setKeyword(keyword)
        // When firstPage is false, the whole local cache is wiped first, so the fetched list
        // replaces it. When firstPage is true, stored rows are kept and merged with the new ones
        // further down.
        disposable = Single.just(1).map {
            if (!firstPage){
                pageIndex = 0
                alarmBox.removeAll()
            }
            1
        }.map {
            // An unknown device makes error() throw IllegalStateException, which reaches
            // function.onFail.
            val camera = MainApplication.getInstance().deviceCache.get(deviceId)
            if (camera == null){
                error("camera empty")
                return@map null
            }
            val afterDate = TimeUtils.format(afterTime, 6)
            // executeBlocking runs the request on this io thread; the four time and keyword
            // arguments are passed through to the request unchanged.
            when(val result = NetworkRepositories.alert.getAlarmsListFtr(
                emcUrl = camera.emcUrl,
                AlarmsListFtrRequest(
                    deviceId = deviceId,
                    accessKey = camera.accessKey,
                    afterDate = afterDate,
                    afterTime = afterTime,
                    beforeAfterTime = beforeAfterTime,
                    keyword = keyword
                ), isNeedChangeUrl = camera.isNeedChangeUrl, deviceType = camera.deviceType.toString()
            ).executeBlocking() ){
                is NetworkResult.Success -> {
                    // A success with no data, or with no alarm list, becomes an empty list, which
                    // later sets hasMore to false.
                    result.data?.alarms ?: emptyList()
                }
                is NetworkResult.Error -> {
                    // error() throws, so a network error ends the chain in onFail with the
                    // server's message.
                    error(result.message)
                    null
                }
            }
        }.map {
            hasMore = it!!.isNotEmpty()

            var newList: List<AlarmEntity> = it
            // On the first page, remote alarms whose cts is already stored are dropped. For
            // example, if the box holds A and B and the server sends A and C, only C is enriched,
            // stored and returned.
            if (firstPage && it.isNotEmpty()){
                val localAlarms:MutableList<AlarmEntity>  = alarmBox.all
                val newTimeStamp = localAlarms.mapNotNull { alarm -> alarm.cts }.toSet()
                newList = it.filter { alarm -> !newTimeStamp.contains(alarm.cts) }
            }

            // URLs are applied before tags. applyGroupCognitives also sets duration and the flag
            // fields that buildTypeCondition filters on, so both must run before put.
            applyVideoUrls(newList, allGroupInfo)
            applyGroupCognitives(newList, allGroupInfo)
            if(newList.isNotEmpty()){
                alarmBox.put(newList)
            }


            // Only the newly added alarms go on. On the first page this excludes rows that were
            // already stored.
            newList;
        }.map {
            // The first page keeps the server's order. Other pages are sorted by ctime as a
            // string, newest first; a null ctime counts as "" and sorts last.
            if (firstPage) it else it.sortedByDescending { alarm -> alarm.ctime ?: "" }
        }.subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).let { it ->
            it.subscribe(Consumer {
                // After a refresh, paging continues at offset 10, whatever number of alarms was
                // returned.
                pageIndex = 1  // 记录页码
                function.onSuccess(it)
            }, Consumer {
                it.printStackTrace()
                function.onFail(-1,it.message)
            })
        }
    }

    /**
     * Replaces the whole local cache with the device's full alarm list. It clears the box, posts a
     * raw alarms-list request, fills URLs and group tags, sets the flag fields and stores
     * everything. It then returns the first filtered page of 10 and advances pageIndex to 1. Video
     * URLs follow the keyword left by the last refreshAlarms call.
     */
    @Synchronized fun loadAlarms(deviceId:String,afterDate: String,afterTime: String,today:Int,todayFirst:Int,allGroupInfo: List<GroupListBean.GroupInfo>?,function: ApiCallback<List<AlarmEntity>>) {
        if (disposable != null && disposable!!.isDisposed.not()) {
            disposable!!.dispose()
        }

        disposable = Single.just(1)
            .map {
                // Starting from an empty box with page 0 means the page read at the end returns
                // the newest 10 matching rows.
                pageIndex = 0
                alarmBox.removeAll()
                1
            }
            .map {
                val camera = MainApplication.getInstance().deviceCache.get(deviceId)

                val jsonObject = JSONObject()
                jsonObject.put("deviceId", deviceId)
                // An unknown device throws a NullPointerException here, which ends in
                // function.onFail.
                jsonObject.put("accessKey",camera!!.accessKey)
                jsonObject.put("tzValue", camera.timeConfig.tzValue)
                jsonObject.put("cdate", afterDate)
                jsonObject.put("ctime", afterTime)
                jsonObject.put("today",today)
                jsonObject.put("todayFirst",todayFirst)
                jsonObject.put("limit",-1)

                // With isNeedChangeUrl, the replace removes "/v1" from the suffix. For example,
                // deviceType X gives emcUrl + "/v1/X/alarms-list"; otherwise the path is emcUrl +
                // "/v1/alarms-list".
                val path = StringBuffer().run {
                    append(camera.emcUrl)
                    if (camera.isNeedChangeUrl) {
                        append("/v1/")
                        append(camera.deviceType)
                        append("/v1/alarms-list".replace("/v1",""))
                    } else {
                        append("/v1/alarms-list")
                    }
                }.toString()
                val post = RepoHttp.post(path).withTag(this@AlertDataHelper)
                post.params = jsonObject
                val request = post.executeRaw()
                if (request != null && request.isSuccessful) {
                    val data = request.body?.string()
                    if (data != null) {
                        // The body is parsed as a ResponseBean wrapping an AlarmListBean, and its
                        // alarms become the stage's value.
                        val rspBean = Gson().fromJson<Any>(
                            data,
                            object : TypeToken<ResponseBean<AlarmListBean>>() {}.type
                        )
                        val body =
                            (rspBean as ResponseBean<*>).result as AlarmListBean?
                        if (body != null) {
                            return@map body.alarms
                        }
                    }
                }
                // Any failure path (no response, an HTTP error, an empty body or a null result)
                // yields null. The next stage's `!!` then throws, so the caller gets onFail.
                request?.body?.close()
                null
            }
            .map {
                // The URL source depends on the keyword field, not on anything passed to this
                // call.
                applyVideoUrls(it!!, allGroupInfo)
                it
            }
            .map { alarms ->
                // 将group cognitions 添加到item里面
                alarms.forEach { alarm ->
                    val group = findClosestGroup(alarm.tsStart, allGroupInfo )
                    // This is the same merge as the first half of applyGroupCognitives. A group
                    // within 2 seconds of tsStart supplies its duration, only when that is
                    // positive, and any cognitive that does not already match one on the alarm by
                    // type and value. An exception skips just that alarm.
                    try {
                        if (group == null) {
                            return@forEach
                        }
                        if(group.duration.toLong()>0){
                            alarm.duration = group.duration.toLong()
                        }
                        val cognitionList = group.cognitives
                        cognitionList.forEach { sourceItem ->
                            val existCognition = alarm.getAllCognition().find {
                                it.type == sourceItem.type && it.value == sourceItem.value
                            }
                            if (existCognition == null) {
                                alarm.addCognition(sourceItem)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                alarms
            }.map { items ->
                if(items.isNotEmpty()){
                    // This is the same flag pass as applyGroupCognitives: it sets to 1 the flag
                    // field of each recognised tag, so that buildTypeCondition can filter on it.
                    items.forEach { item ->
                        if (item.getAllCognition().isNotEmpty()) {
                            item.getAllCognition().forEach { cognitive ->
                                if (cognitive.type.equals(AITag.HUMAN.type, ignoreCase = true)) {
                                    item.human = 1
                                }
                                if (cognitive.type.equals(AITag.PACKAGE.type, ignoreCase = true)) {
                                    item._package = 1
                                }
                                if (cognitive.type.equals(AITag.PET.type, ignoreCase = true)) {
                                    item.pet = 1
                                }
                                if (cognitive.type.equals(AITag.VEHICLE.type, ignoreCase = true)) {
                                    item.vehicle = 1
                                }
                                if (cognitive.type.equals(AITag.FALL.type, ignoreCase = true)) {
                                    item.fall = 1
                                }
                                if (cognitive.type.equals(AITag.BABY_CRYING.type, ignoreCase = true)) {
                                    item.babyCrying = 1
                                }
                                if (cognitive.type.equals(AITag.NOISE.type, ignoreCase = true)) {
                                    item.noise = 1
                                }
                                if (cognitive.type.equals(AITag.SQUIRREL.type, ignoreCase = true)) {
                                    item.squirrel = 1
                                }
                                if (cognitive.type.equals(AITag.BIRD.type, ignoreCase = true)) {
                                    item.bird = 1
                                    item.birdName = cognitive.value
                                }

                                //pet : eat toilet play rest
                                if (cognitive.value.equals(AITag.PET_EAT.value, ignoreCase = true)) {
                                    item.petEat = 1
                                }
                                if (cognitive.value.equals(AITag.PET_TOILET.value, ignoreCase = true)) {
                                    item.petToilet = 1
                                }
                                if (cognitive.value.equals(AITag.PET_PLAY.value, ignoreCase = true)) {
                                    item.petPlay = 1
                                }
                                if (cognitive.value.equals(AITag.PET_REST.value, ignoreCase = true)) {
                                    item.petRest = 1
                                }
                            }
                        }

                        //有宠物动作，就不能是宠物
                        val action = item.getAllCognition().filter { it.type == "action" }
                        if (action.isEmpty().not()) {
                            // Any cognitive whose type is "action" clears the pet flag, even when
                            // a pet tag is present.
                            item.pet = 0
                        }
                    }
                }
                items
            }
            .map {
                if(it.isNotEmpty()){
                    // Stores the enriched list before the page query below, which reads it back
                    // filtered.
                    alarmBox.put(it)
                }
            }
            .map {
                // 查询下一页数据
                val queryBuilder = buildTypeCondition(alarmType, cachedAlarms)?.let { alarmBox.query(it) } ?: alarmBox.query()
                val q1 = queryBuilder.orderDesc(AlarmEntity_.ctime).build()
                // A fixed page of 10 rows at offset 0, since pageIndex was reset at the start of
                // this pipeline.
                val items = q1.find(pageIndex.toLong() * 10, 10)
                q1.close()
                items
            }
            .subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).let {
                it.subscribe(Consumer {
                    // Moves paging to 1, so the next loadNextPage reads rows 10 to 19.
                    pageIndex++
                    function.onSuccess(it)
                }, Consumer {
                    it.printStackTrace()
                    function.onFail(-1,it.message)
                })
            }
    }

    /**
     * 选择和拼接应用
     */
    fun buildTypeCondition(type:String?,allCognitions:List<AITag>): QueryCondition<AlarmEntity>? {
        // The alarm type selects a server condition. For "5013" it matches types 5010, 5012 and
        // 5013; "5010" and "5012" each also match "5013"; unlisted types add no condition. The
        // tags are ORed together, and the two parts are ANDed. For example, type "5010" with HUMAN
        // and PET gives (5010 or 5013) and (human = 1 or pet = 1). No type and no known tag gives
        // null.
        var cognitionCondition: QueryCondition<AlarmEntity>? = null
        val serverCondition = when (type) {
            "6010" -> AlarmEntity_.type.equal("6010")
            "5013" -> {
                AlarmEntity_.type.equal("5010")
                    .or(AlarmEntity_.type.equal("5012"))
                    .or(AlarmEntity_.type.equal("5013"))
            }
            "5010" -> {
                AlarmEntity_.type.equal("5010")
                    .or(AlarmEntity_.type.equal("5013"))
            }
            "5012" -> {
                AlarmEntity_.type.equal("5012")
                    .or(AlarmEntity_.type.equal("5013"))
            }
            "4030" -> AlarmEntity_.type.equal("4030")
            else -> null
        }
        val localConditions = mutableListOf<QueryCondition<AlarmEntity>>()
        allCognitions.forEach { cognitive ->
            val localCondition = when (cognitive.type) {
                "action" -> when (cognitive.value) {
                    AITag.PET_EAT.value -> AlarmEntity_.petEat.equal(1)
                    AITag.PET_TOILET.value -> AlarmEntity_.petToilet.equal(1)
                    AITag.PET_PLAY.value -> AlarmEntity_.petPlay.equal(1)
                    AITag.PET_REST.value -> AlarmEntity_.petRest.equal(1)
                    else -> null
                }
                else -> {
                    when (cognitive.type) {
                        AITag.HUMAN.type -> AlarmEntity_.human.equal(1)
                        AITag.PET.type -> AlarmEntity_.pet.equal(1)
                        AITag.PACKAGE.type -> AlarmEntity_._package.equal(1)
                        AITag.VEHICLE.type -> AlarmEntity_.vehicle.equal(1)
                        AITag.FALL.type -> AlarmEntity_.fall.equal(1)
                        AITag.BABY_CRYING.type -> AlarmEntity_.babyCrying.equal(1)
                        AITag.NOISE.type -> AlarmEntity_.noise.equal(1)
                        AITag.BIRD.type -> AlarmEntity_.bird.equal(1)
                        AITag.SQUIRREL.type -> AlarmEntity_.squirrel.equal(1)
                        else -> null
                    }
                }
            }
            if (localCondition != null) {
                localConditions.add(localCondition)
            }
        }

        // A type condition with tags requires both the type and at least one tag.
        if (serverCondition != null && localConditions.isNotEmpty()) {
            var combined = localConditions[0]
            for (i in 1 until localConditions.size) {
                combined = combined.or(localConditions[i])
            }
            cognitionCondition = serverCondition.and(combined)
        } else if (serverCondition == null) {
            // Without a type condition, any one of the tags is enough; with no tags either, the
            // result stays null.
            if (localConditions.isNotEmpty()) {
                cognitionCondition = localConditions[0]
                for (i in 1 until localConditions.size) {
                    cognitionCondition = cognitionCondition!!.or(localConditions[i])
                }
            }
        } else {
            // Reached only when there is a type condition but no tag matched.
            cognitionCondition = serverCondition
        }

        return cognitionCondition
    }

    /**
     * Used while a keyword is set: URLs come only from the alarm's avs, avs2 and avs3 lists.
     */
    fun applyReplayFlags(alarmEntity: AlarmEntity) {
        val urls = resolveAvsUrls(alarmEntity)
        // With no usable URL, any earlier URLs and the replay flag are cleared.
        if (urls == null) {
            alarmEntity.matchReplayM3U8 = false
            alarmEntity.realVideoUrl = null
            alarmEntity.realVideoUrl2 = null
            alarmEntity.realVideoUrl3 = null
            return
        }
        alarmEntity.realVideoUrl = urls[0]
        alarmEntity.realVideoUrl2 = urls[1]
        alarmEntity.realVideoUrl3 = urls[2]

        // The replay flag is true when any of the three URLs contains "m3u8".
        alarmEntity.matchReplayM3U8 = urls.any { it != null && it.contains("m3u8") }
    }

    /**
     * 选择和拼接应用
     */
    fun applyVideoUrls(items: List<AlarmEntity>?, allGroupInfo: List<GroupListBean.GroupInfo>?) {
        // A null or empty list is ignored.
        if (items.isNullOrEmpty()) return
        items.forEach { item ->
            if (hasKeyword()) {
                applyReplayFlags(item)
            } else {
                applyRealVideoUrls(item, allGroupInfo)
            }
        }
    }

    /**
     * 将group cognitions 添加到item里面，并设置识别标记
     */
    fun applyGroupCognitives(items: List<AlarmEntity>, allGroupInfo: List<GroupListBean.GroupInfo>?) {
        // Each item takes the group whose tsStart is nearest its own, within 2 seconds. The
        // group's duration is copied only when it is positive, and its cognitives are appended
        // unless one with the same type and value already exists. Items with no such group keep
        // their own tags.
        items.forEach { item ->
            val group = findClosestGroup(item.tsStart, allGroupInfo )
            try {
                if (group == null) {
                    return@forEach
                }
                // A zero or negative group duration leaves the stored duration unchanged.
                if(group.duration.toLong()>0){
                    item.duration = group.duration.toLong()
                }
                val cognitionList = group.cognitives
                cognitionList.forEach { sourceItem ->
                    val existCognition = item.getAllCognition().find {
                        it.type == sourceItem.type && it.value == sourceItem.value
                    }
                    if (existCognition == null) {
                        item.addCognition(sourceItem)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Flags are only ever raised to 1 here; pet is the only one that can be lowered.
        if(items.isNotEmpty()){
            items.forEach { item ->
                if (item.getAllCognition().isNotEmpty()) {
                    item.getAllCognition().forEach { cognitive ->
                        if (cognitive.type.equals(AITag.HUMAN.type, ignoreCase = true)) {
                            item.human = 1
                        }
                        if (cognitive.type.equals(AITag.PACKAGE.type, ignoreCase = true)) {
                            item._package = 1
                        }
                        if (cognitive.type.equals(AITag.PET.type, ignoreCase = true)) {
                            item.pet = 1
                        }
                        if (cognitive.type.equals(AITag.VEHICLE.type, ignoreCase = true)) {
                            item.vehicle = 1
                        }
                        if (cognitive.type.equals(AITag.FALL.type, ignoreCase = true)) {
                            item.fall = 1
                        }
                        if (cognitive.type.equals(AITag.BABY_CRYING.type, ignoreCase = true)) {
                            item.babyCrying = 1
                        }
                        if (cognitive.type.equals(AITag.NOISE.type, ignoreCase = true)) {
                            item.noise = 1
                        }
                        if (cognitive.type.equals(AITag.SQUIRREL.type, ignoreCase = true)) {
                            item.squirrel = 1
                        }
                        // If several bird tags exist, the last one's value is kept as birdName.
                        if (cognitive.type.equals(AITag.BIRD.type, ignoreCase = true)) {
                            item.bird = 1
                            item.birdName = cognitive.value
                        }

                        //pet : eat toilet play rest
                        if (cognitive.value.equals(AITag.PET_EAT.value, ignoreCase = true)) {
                            item.petEat = 1
                        }
                        if (cognitive.value.equals(AITag.PET_TOILET.value, ignoreCase = true)) {
                            item.petToilet = 1
                        }
                        if (cognitive.value.equals(AITag.PET_PLAY.value, ignoreCase = true)) {
                            item.petPlay = 1
                        }
                        if (cognitive.value.equals(AITag.PET_REST.value, ignoreCase = true)) {
                            item.petRest = 1
                        }
                    }
                }

                //有宠物动作，就不能是宠物
                val action = item.getAllCognition().filter { it.type == "action" }
                if (action.isEmpty().not()) {
                    item.pet = 0
                }
            }
        }
    }


    /**
     * Prefers the first entry tagged exactly "video" with a non-blank URL, then any entry with a
     * non-blank URL. For example, an image entry with URL a followed by a video entry with a blank
     * URL gives a.
     */
    fun pickVideoUrl(avs: ArrayList<ItemInfoBean>?): String? {
        if (avs.isNullOrEmpty()) {
            return null
        }
        val videoItem = avs.firstOrNull {
            if (!TextUtils.equals(it.tags, "video")) return@firstOrNull false
            !it.url.isNullOrBlank()
        }
        videoItem?.url?.let { return it }
        val fallbackItem = avs.firstOrNull { !it.url.isNullOrBlank() }
        return fallbackItem?.url
    }

    // 时间差不超过2秒的分组中取最接近的一个
    fun findClosestGroup(tsStart: Long, groupsView: List<GroupListBean.GroupInfo>?): GroupListBean.GroupInfo? =
        groupsView
            ?.filter { abs(it.tsStart - tsStart) <= 2000 }
            ?.minByOrNull { abs(it.tsStart - tsStart) }

    /**
     * When no URL is found, the alarm keeps its existing URLs; applyReplayFlags would clear them.
     */
    fun applyRealVideoUrls(alarm: AlarmEntity, allGroupInfo: List<GroupListBean.GroupInfo>?) {
        val urls = resolveVideoUrls(alarm, allGroupInfo)
        if (urls.isNullOrEmpty()) return
        alarm.realVideoUrl = urls[0]
        // The size checks let a shorter list fill the later URL slots with null.
        alarm.realVideoUrl2 = if (urls.size < 2) null else urls[1]
        alarm.realVideoUrl3 = if (urls.size < 3) null else urls[2]
    }

    /**
     * If a group starts within 2 seconds of the alarm, its three m3u8 URLs are used, any of which
     * may be null. With no groups, or no group close enough, the alarm's own avs lists are used.
     */
    fun resolveVideoUrls(entity: AlarmEntity, list: List<GroupListBean.GroupInfo>?): List<String?>? {
        if (list==null||list.isEmpty()) return resolveAvsUrls(entity)
        val target = findClosestGroup(entity.tsStart, list)?:return resolveAvsUrls(entity)

        val newList = arrayListOf<String?>()
        newList.add(target.m3u8Url)
        newList.add(target.m3u8Url2)
        newList.add(target.m3u8Url3)
        // Only the first group URL is checked, and this can only set the flag to true, never back
        // to false.
        if (target.m3u8Url?.contains("m3u8") == true) {
            entity.matchReplayM3U8 = true
        }
        return newList
    }

    /**
     * Returns null only when all three lists give no URL; otherwise it returns a three-entry list
     * in which missing URLs are null.
     */
    fun resolveAvsUrls(entity: AlarmEntity): List<String?>? {
        val url = pickVideoUrl(entity.avs)
        val url2 = pickVideoUrl(entity.avs2)
        val url3 = pickVideoUrl(entity.avs3)

        if (url == null && url2 == null && url3 == null) return null
        return listOf(url, url2, url3)
    }

    fun refreshFirstPage(
        deviceId: String,
        am: String,
        lastTimeStamp:String,
        keyword: String,
        allGroupInfo: List<GroupListBean.GroupInfo>?,
        quoteErrorCallback: ApiCallback<List<AlarmEntity>>
    ) = synchronized(this) { refreshAlarms(deviceId,am,lastTimeStamp,keyword,true,allGroupInfo,quoteErrorCallback) }

}
