/*
 * Lets the user view and change a camera's motion detection area drawn over a snapshot. Setting
 * deviceId finds the camera in the app's device cache. fetchRealtimeSnapshot scales the stored
 * area into a view-pixel rectangle in areaRect and requests a snapshot. saveDetectionArea scales
 * areaRect back into 0..10000 units and sends it. Both do nothing until a camera is found, and
 * both need viewWidth and viewHeight to hold the view's size. Progress and results reach the
 * screen as ViewState values on mutableLiveData.
 */
package net.jalvinex.wansviewplus

import android.graphics.RectF
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import java.io.File
import net.jalvinex.base.state.ViewState
import net.jalvinex.base.viewmodel.BaseViewModel
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.core.api.ApiCallback
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit
import net.jalvinex.wansviewplus.support.core.device.Camera

class DetectionAreaViewModel : BaseViewModel() {
    val snapshot = MutableLiveData<String>()
    val snapshotFile = MutableLiveData<File>()
    val areaRect = MutableLiveData<RectF>()

    var viewWidth = 0
    var viewHeight = 0

    private var camera: Camera? = null

    var deviceId: String? = null
        set(deviceId) {
            field = deviceId
            val app = MainApplication.getInstance()
            // If the cache gives back null, both public methods return at once.
            camera = app.deviceCache.get(deviceId)
        }

    fun fetchRealtimeSnapshot() {
        val camera = camera ?: return
        var left = 0f
        var top = 0f
        var right = viewWidth.toFloat()
        var bottom = viewHeight.toFloat()

        val share = camera.detectionsConfig?.share
        if (share != null && !TextUtils.equals(share.fullViewport, "1")) {
            val ratio = 10000f
            // Area values are stored in units of 1/10000 of the view size
            val leftRatio = share.areas[0].split(",")[0].toFloat()
            val topRatio = share.areas[0].split(",")[1].toFloat()
            val rightRatio = share.areas[0].split(",")[2].toFloat()
            val bottomRatio = share.areas[0].split(",")[3].toFloat()
            // For example, an area "2500,2500,7500,7500" on an 800x600 view gives left 200, top
            // 150, right 600, bottom 450; only the first entry of areas is read.
            left = viewWidth * leftRatio / ratio
            top = viewHeight * topRatio / ratio
            right = viewWidth * rightRatio / ratio
            bottom = viewHeight * bottomRatio / ratio
        }
        areaRect.postValue(RectF(left, top, right, bottom))

        // setValue needs the main thread, so this method and the callbacks below are expected to
        // run there.
        mutableLiveData.setValue(ViewState.Loading(true))
        DeviceApiUnit(MainApplication.getInstance()).fetchSnapshot(camera.gatewayUrl, deviceId, object : ApiCallback<String?> {
            override fun onSuccess(url: String?) {
                mutableLiveData.setValue(ViewState.Loading(false))
                snapshot.postValue(url)
            }

            override fun onFail(code: Int, message: String?) {
                mutableLiveData.setValue(ViewState.Loading(false))
                // On failure the screen falls back to the last picture stored on disk.
                snapshotFile.postValue(File(MainApplication.assetLoader.getRealTimePictureDir(deviceId) + "/realtime_picture.jpg"))
            }
        })
    }

    fun saveDetectionArea() {
        val camera = camera ?: return
        mutableLiveData.setValue(ViewState.Loading(true))

        // Inverse of the scaling in fetchRealtimeSnapshot: 200 px on an 800 px view gives 2500.
        // areaRect must already hold a value, and results are cut toward zero.
        val left = (areaRect.value?.left!! * 10000 / viewWidth).toInt()
        val top = (areaRect.value?.top!! * 10000 / viewHeight).toInt()
        val right = (areaRect.value?.right!! * 10000 / viewWidth).toInt()
        val bottom = (areaRect.value?.bottom!! * 10000 / viewHeight).toInt()

        // Keeps the current sensitivity, or "60" when there is no share config.
        val susceptiveness = camera.detectionsConfig.share?.getSusceptiveness() ?: "60"

        DeviceApiUnit(MainApplication.getInstance()).setDetectionArea(
                deviceId,
                susceptiveness,
                listOf("$left,$top,$right,$bottom"),
                AreaSaveCallback(camera, left, top, right, bottom, this))
    }

    /**
     * Carries the sent edges so that, on success, the cached camera config matches the device and
     * a later fetchRealtimeSnapshot draws the saved area.
     */
    private class AreaSaveCallback(
        val camera: Camera,
        val left: Int,
        val top: Int,
        val right: Int,
        val bottom: Int,
        val model: DetectionAreaViewModel
        ) : ApiCallback<Any?> {
        override fun onSuccess(data: Any?) {
            camera.detectionsConfig.share?.areas = arrayListOf("$left,$top,$right,$bottom")
            // Only the exact edges 0,0,10000,10000 mark the area as full view; anything else is
            // stored as "0".
            if (left == 0 && top == 0 &&
                    right == 10000 && bottom == 10000) {
                camera.detectionsConfig.share?.fullViewport = "1"
            } else {
                camera.detectionsConfig.share?.fullViewport = "0"
            }

            model.mutableLiveData.setValue(ViewState.Loading(false))
            model.mutableLiveData.setValue(ViewState.SuccessEvent(data))
        }

        override fun onFail(code: Int, message: String?) {
            model.mutableLiveData.setValue(ViewState.Loading(false))
            model.mutableLiveData.setValue(ViewState.ErrorEvent(message))
        }
    }
}
