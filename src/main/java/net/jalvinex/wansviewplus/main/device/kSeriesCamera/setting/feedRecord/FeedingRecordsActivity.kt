/*
 * Shows one device's feeding log as a list fetched 15 entries at a time, starting from a timestamp
 * cursor. The device id comes from the launching intent. initData builds the first cursor, and
 * every onResume starts a load. loadRecords waits until the cached device has an emcUrl, then
 * schedules loadAlerts, which merges the returned page into the adapter. Scrolling to the bottom
 * moves the cursor to the last row's ctime and loads again while hasMore holds.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.feedRecord

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import java.util.Calendar
import net.jalvinex.network2.model.bean.DevicesInfosBean
import net.jalvinex.wansviewplus.support.core.bean.FeedLog
import net.jalvinex.wansviewplus.support.core.bean.FeedLogListBean
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.core.api.AlertApiUnit
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit
import net.jalvinex.wansviewplus.databinding.ActivityFeedingRecordsBinding
import net.jalvinex.wansviewplus.support.core.api.ApiCallback
import net.jalvinex.wansviewplus.support.customview.dialog.DialogManager
import net.jalvinex.wansviewplus.util.ToastUtil

class FeedingRecordsActivity : BaseTittleActivity() {

    companion object {
        /**
         * 开启喂食记录
         */
        fun startFeedingRecords(context: Context, deviceId: String) {
            val intent = Intent(context, FeedingRecordsActivity::class.java)
            intent.putExtras(bundleOf("DEVICE_ID" to deviceId))
            context.startActivity(intent)
        }
        /**
         * 开启喂食记录
         */
        fun startFeedingRecordsClearTop(context: Context, deviceId: String) {
            // Same as startFeedingRecords, but FLAG_ACTIVITY_CLEAR_TOP clears activities above an
            // existing instance of this activity in the task instead of stacking a second copy on
            // top.
            val intent = Intent(context, FeedingRecordsActivity::class.java)
            intent.putExtras(bundleOf("DEVICE_ID" to deviceId))
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            context.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityFeedingRecordsBinding
    private lateinit var adapter: FeedRecordAdapter

    private var deviceId: String? = null
    private lateinit var deviceApiUnit: DeviceApiUnit
    private lateinit var alertApiUnit: AlertApiUnit

    /**
     * Cleared once a page comes back null, empty or with fewer than 15 logs, after which the
     * scroll listener stops asking for more; nothing here sets it back to true.
     */
    private var hasMore = true // 是否还有更多

    /**
     * Cursor sent to getFeedLogs: first the local time built in initData, later the ctime of the
     * last listed log.
     */
    private lateinit var currentTime : String // 起始时间，格式 yyyyMMddHHmmss

    /**
     * Main-looper handler for the delayed retry and the delayed load; onPause drops its pending
     * posts so no load starts while paused.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())

    override fun getLayoutId(): Int = R.layout.activity_feeding_records

    override fun initView() {
        binding = ActivityFeedingRecordsBinding.bind(contentView)
        toolbar.setTittle(resources.getString(R.string.Nc))
        toolbar.setLeftImg(R.drawable.D)
    }

    override fun setBackgroundColor(): Int {
        return resources.getColor(R.color.f)
    }

    override fun hasTittle(): Boolean {
        return true
    }

    override fun initData() {
        deviceId = intent.getStringExtra("DEVICE_ID")
        deviceApiUnit = DeviceApiUnit(this)
        alertApiUnit = AlertApiUnit(this)

        adapter = FeedRecordAdapter()
        binding.rvFeedRecord.adapter = adapter
        val decoration = FeedAdapterDecoration()
        binding.rvFeedRecord.addItemDecoration(decoration)

        // 拼装初始时间
        val builder = StringBuilder()
        // Each field below 10 gets a leading zero, e.g. month index 2 becomes 3 and then "03", and
        // hour 9 becomes "09", so a four-digit year yields a 14-character yyyyMMddHHmmss string in
        // local time.
        val calendar = Calendar.getInstance()
        builder.append(calendar[Calendar.YEAR])
        val month = calendar[Calendar.MONTH] + 1
        if (month < 10) {
            builder.append("0$month")
        } else {
            builder.append(month)
        }
        val dayOfMonth = calendar[Calendar.DAY_OF_MONTH]
        if (dayOfMonth < 10) {
            builder.append("0$dayOfMonth")
        } else {
            builder.append(dayOfMonth)
        }
        val hour = calendar[Calendar.HOUR_OF_DAY]
        if (hour < 10) {
            builder.append("0$hour")
        } else {
            builder.append(hour)
        }
        val minute = calendar[Calendar.MINUTE]
        if (minute < 10) {
            builder.append("0$minute")
        } else {
            builder.append(minute)
        }
        val second = calendar[Calendar.SECOND]
        if (second < 10) {
            builder.append("0$second")
        } else {
            builder.append(second)
        }
        currentTime = builder.toString();
    }

    override fun initListener() {
        binding.rvFeedRecord.addOnScrollListener(object : RecyclerView.OnScrollListener(){
            /**
             * 滚动状态改变时调用
             */
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // 向下滚动，并且是最后一个可见元素时加载下一页数据
                if (!recyclerView.canScrollVertically(1) && hasMore && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 获取最后一条记录的ctime
                    val alerts = adapter.currentList
                    // The next page starts at the last row's ctime; if the server returns that log
                    // again, the ctime check in loadAlerts drops the duplicate.
                    currentTime = alerts.last().ctime
                    loadRecords()
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()

        // Every resume shows the dialog again, requests from the current cursor and refreshes the
        // device info once; the result is merged with rows already shown.
        loadRecords(true)
    }

    override fun onPause() {
        super.onPause()
        // Cancels both the 3-second retry and the 2-second delayed loadAlerts that loadRecords may
        // have queued.
        handler.removeCallbacksAndMessages(null)
    }

    private fun reloadRecords() {
        loadRecords()
    }

    /**
     * The loading dialog opened here is dismissed only in loadAlerts' callbacks, so it stays up
     * through every retry while the device lacks an emcUrl.
     */
    private fun loadRecords(needRefreshDevice : Boolean = false) {
        DialogManager.getInstance().show("LOADING", this)

        val devices = MainApplication.getInstance().deviceCache
        val device = devices[deviceId]
        // A missing device or emcUrl counts as not ready, so a retry runs in 3 seconds through
        // reloadRecords, which passes no refresh flag and therefore skips the info request.
        if (device?.emcUrl == null) {
            handler.postDelayed({
                reloadRecords()
            }, 3000)
            return
        }
        // Requests fresh device info from the gateway; both callbacks ignore the outcome, and
        // loadAlerts does not wait for it.
        if (needRefreshDevice) {
            deviceApiUnit.getDevicesInfo(
                device.gatewayUrl,
                listOf(deviceId!!),
                object : ApiCallback<DevicesInfosBean?> {
                    override fun onSuccess(response: DevicesInfosBean?) {
                    }

                    override fun onFail(err: Int, msg: String) {
                        // 不处理
                    }
                }
            )
        }

        // The feed log request waits 2 seconds after this point whether or not the info refresh
        // was sent.
        handler.postDelayed({
            loadAlerts()
        }, 2 * 1000)
    }

    private fun loadAlerts() {
        alertApiUnit.getFeedLogs(
            deviceId,
            currentTime,
            15,
            object : ApiCallback<Any?> {
                override fun onSuccess(response: Any?) {
                    val alertsBean = response as FeedLogListBean?
                    DialogManager.getInstance().dismiss("LOADING", 0)
                    // A null body or an empty list ends paging without touching the rows already
                    // shown.
                    if (alertsBean == null) {
                        hasMore = false
                        return
                    }

                    val feedLogs = alertsBean.feedLogs
                    if (feedLogs==null || feedLogs.isEmpty()) {
                        hasMore = false
                        return
                    }

                    // A short page is still shown but marks the end, e.g. a page of 9 logs means
                    // no further page is requested.
                    if (feedLogs.size < 15) {
                        hasMore = false
                    }

                    // Existing rows come first, so when a ctime appears in both lists, the row
                    // already shown is kept; e.g. shown ctimes A,B plus a page of B,C give A,B,C.
                    val all = mutableListOf<FeedLog>()
                    val alerts = adapter.currentList
                    all.addAll(alerts)
                    all.addAll(feedLogs)

                    val set = HashSet<Any>()
                    val deals = mutableListOf<FeedLog>()
                    for (item in all) {
                        if (set.add(item.ctime)) {
                            deals.add(item)
                        }
                    }
                    // The whole merged list replaces the old one, so the adapter holds every page
                    // loaded so far.
                    adapter.submitList(deals)
                }

                override fun onFail(err: Int, msg: String) {
                    DialogManager.getInstance().dismiss("LOADING", 0)
                    // On failure the cursor and hasMore stay unchanged, so the next scroll to the
                    // bottom requests the same page again.
                    ToastUtil.showSnackbar(binding.root, msg)
                }
            }
        )
    }
}
