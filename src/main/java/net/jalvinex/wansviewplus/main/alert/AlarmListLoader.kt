/*
 * Fetches a device's alarms from its server into the local greenDAO table and pages through that
 * table for the screen. loadAlarms cancels the running load, clears the table and the page
 * counter, and posts a request built from the cached camera. It then flags human and face alarms,
 * stores them, and returns the first ten rows, newest ctime first. loadAlarmPage reads later pages
 * from the same table. pageIndex and alarmType are shared by both loaders: each delivered page
 * advances pageIndex, and setAlarmType resets it. The work runs on the io scheduler, and results
 * arrive on the main thread.
 */
package net.jalvinex.wansviewplus.main.alert

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.Single
import io.reactivex.SingleOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.core.api.ApiCallback
import net.jalvinex.wansviewplus.support.core.api.ApiConfig
import net.jalvinex.wansviewplus.support.core.bean.AlarmBean
import net.jalvinex.wansviewplus.support.core.bean.AlarmBeanDao
import net.jalvinex.network.beans.ResponseBean
import net.jalvinex.wansviewplus.support.core.device.Camera
import net.jalvinex.wansviewplus.support.core.okgo.OkGo
import org.greenrobot.greendao.query.QueryBuilder
import org.json.JSONObject

class AlarmListLoader {

    private val alarmBeanDao: AlarmBeanDao
    private var disposable: Disposable? = null
    /**
     * Number of the next page to read. It is read in the io-thread queries and advanced on the
     * main thread after each delivered page.
     */
    private var pageIndex = 0
    /**
     * Only "humanoid" narrows the queries, and any other value, null included, returns every row.
     */
    private var alarmType: String? = null

    init {
        val application = MainApplication.getInstance()
        val daoSession = application.daoSession
        alarmBeanDao = daoSession.alarmBeanDao
    }

    fun getAlarmType(): String? = alarmType

    fun setAlarmType(type: String?) {
        alarmType = type
        // Resetting makes the next loadAlarmPage read from the top of the newly filtered list, and
        // no query runs here.
        pageIndex = 0
    }

    fun loadAlarms(
        deviceId: String,
        cdate: String,
        ctime: String,
        today: Int,
        todayFirst: Int,
        listener: ApiCallback<List<AlarmBean>>
    ) {
        // Disposing the previous chain keeps an older request from calling the listener after this
        // one starts.
        cancel()
        // The constant only seeds the chain, so that every map below runs on the io scheduler
        // given to subscribeOn.
        disposable = Single.just(1)
            .map {
                pageIndex = 0
                // The table is emptied before the request, so it holds only this device's latest
                // reply, or nothing if the request fails.
                alarmBeanDao.deleteAll()
                1
            }
            .map {
                val application = MainApplication.getInstance()
                val deviceCache = application.deviceCache
                val camera: Camera? = deviceCache.get(deviceId)
                val jsonObject = JSONObject()
                jsonObject.put("deviceId", deviceId)
                // The camera must be in deviceCache, otherwise !! throws and the listener receives
                // onFail(-1, message).
                jsonObject.put("accessKey", camera!!.accessKey)
                jsonObject.put("tzValue", camera.timeConfig.tzValue)
                jsonObject.put("cdate", cdate)
                jsonObject.put("ctime", ctime)
                jsonObject.put("today", today)
                jsonObject.put("todayFirst", todayFirst)
                jsonObject.put("limit", -1)
                // Device type 6 uses its own path prefix on the EMC server
                val url = camera.emcUrl +
                        if (camera.deviceType == 6) {
                            "/v1/6" + ApiConfig.alarmsListPath.replace("/v1", "")
                        } else {
                            // For type 6, every "/v1" is removed from alarmsListPath and "/v1/6"
                            // is put in front, so a path of "/v1/alarms" becomes "/v1/6/alarms".
                            // Other device types use the path unchanged.
                            ApiConfig.alarmsListPath
                        }

                // execute() blocks until the reply arrives, which is acceptable here only because
                // this map runs on the io thread.
                val response = OkGo.post<String>(url)
                    .tag(this)
                    .upJson(ApiConfig.buildRequestBody(jsonObject, null)).execute()

                if (response.isSuccessful) {
                    val body = response.body
                    val listString = body?.string()
                    return@map if (listString != null) {
                        val responseBean = Gson().fromJson<ResponseBean<AlarmBeanPage>>(
                            listString,
                            AlarmResponseType().type
                        )
                        // A reply without a result yields null here.
                        responseBean.result?.let {
                            it.alarms
                        }
                    } else {
                        null
                    }
                }
                response.close()
                // RxJava 2 rejects null from map, so an unsuccessful or empty reply ends the chain
                // with an error that reaches the listener as onFail(-1, message).
                return@map null
            }.map { CognitiveFlagger.apply(it) }.map {
                // An empty list skips the insert, so the page query below returns an empty list.
                if (!it.isNullOrEmpty()) {
                    alarmBeanDao.insertInTx(it)
                }
            }.map {
                // pageIndex is 0 after the reset, so this reads rows 0 to 9 of the filtered table.
                alarmBeanDao.queryBuilder()
                    .orderDesc(AlarmBeanDao.Properties.Ctime)
                    .offset(pageIndex * 10)
                    .limit(10)
                    .applyAlarmTypeFilter(alarmType)
                    .build().forCurrentThread().list()
            }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // After the first page, pageIndex is 1, so a following loadAlarmPage(10) reads
                // rows 10 to 19.
                pageIndex++
                listener.onSuccess(it)
            }, LoadErrorHandler(listener))
    }

    fun loadAlarmPage(limit: Int, listener: ApiCallback<List<AlarmBean>>) {
        disposable = Single.create(SingleOnSubscribe<List<AlarmBean>> {
            // The offset is pageIndex * limit, so with pageIndex 1 and limit 20 the read starts at
            // row 20.
            val data = alarmBeanDao.queryBuilder()
                .orderDesc(AlarmBeanDao.Properties.Ctime)
                .offset(pageIndex * limit)
                .limit(limit)
                .applyAlarmTypeFilter(alarmType)
                .build().forCurrentThread().list()
            it.onSuccess(data)
        })
            .delay(1000, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                pageIndex++
                listener.onSuccess(it)
            }, PageErrorHandler(listener))
    }

    /**
     * After disposal, neither a success nor an error reaches the listener.
     */
    fun cancel() {
        disposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
    }

    /**
     * The condition is added to the builder and only takes effect at build(), so calling this
     * after offset and limit still filters before paging.
     */
    private fun <T> QueryBuilder<T>.applyAlarmTypeFilter(type: String?): QueryBuilder<T> {
        when (type) {
            "humanoid" -> this.where(AlarmBeanDao.Properties.Human.eq(1))
        }
        return this
    }

    /**
     * Any failure in the full load, including the server, cache and database steps, is reported as
     * code -1 with the throwable's message.
     */
    private class LoadErrorHandler(private val listener: ApiCallback<List<AlarmBean>>) : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            t.printStackTrace()
            listener.onFail(-1, t.message)
        }
    }

    private class PageErrorHandler(private val listener: ApiCallback<List<AlarmBean>>) : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            t.printStackTrace()
            listener.onFail(-1, t.message)
        }
    }

    // Sets the human and face flags from each alarm's cognitive results
    object CognitiveFlagger {
        fun apply(alarms: List<AlarmBean>?): List<AlarmBean>? {
            // Null and empty input are returned unchanged.
            if (alarms == null || alarms.isEmpty()) return alarms
            for (alarm in alarms) {
                val cognitives = alarm.cognitives
                if (cognitives == null || cognitives.size <= 0) continue
                for (cognitive in cognitives) {
                    // Type names are matched ignoring case, and one alarm can receive both flags.
                    // Flags are only ever set to 1, so an existing value stays when nothing
                    // matches.
                    if ("humanoid".equals(cognitive.type, ignoreCase = true)) {
                        alarm.human = 1
                    }
                    if ("face".equals(cognitive.type, ignoreCase = true)) {
                        alarm.face = 1
                    }
                }
            }
            return alarms
        }
    }

    /**
     * A TypeToken subclass keeps the nested generic type so Gson can build
     * ResponseBean<AlarmBeanPage>.
     */
    private class AlarmResponseType : TypeToken<ResponseBean<AlarmBeanPage>>()

    /** The alarm list reply read as the table's own rows (AlarmListBean holds them as AlarmEntity). */
    private class AlarmBeanPage {
        /**
         * Gson fills this field by name from the reply's alarms key, and it stays null when the
         * key is missing.
         */
        var alarms: List<AlarmBean>? = null
    }

}
