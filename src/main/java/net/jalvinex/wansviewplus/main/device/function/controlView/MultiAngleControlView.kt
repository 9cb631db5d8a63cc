/*
 * Shows the stored view angles of a two-sensor camera as two horizontal lists, one for sensor
 * index 0 and one for sensor index 1, and lets the user jump to, capture, rename and delete them.
 * initialize fills both lists from camera.viewAnglesConfig, builds one AngleAdapter per list and
 * sets up the RecyclerViews, and onActivate rebuilds the same lists each time the view is
 * activated. Adapter callbacks go to DeviceApiUnit; on success they change the shared lists,
 * notify the matching adapter and call updatePositionLabels to refresh the counters and the
 * edit-button tint. Edit mode is switched on both adapters together by the two header buttons.
 */
package net.jalvinex.wansviewplus.main.device.function.controlView

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.LayoutAnimationController
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import java.io.File

import net.jalvinex.network2.model.bean.UploadNotifyBean
import net.jalvinex.wansviewplus.support.core.bean.ViewAnglesBean
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit

import net.jalvinex.wansviewplus.support.core.api.ApiCallback
import net.jalvinex.wansviewplus.support.customview.dialog.AddViewAngleDialog
import net.jalvinex.wansviewplus.util.DrawableHelper
import net.jalvinex.wansviewplus.support.customview.dialog.DialogManager
import net.jalvinex.wansviewplus.util.BitmapLoader
import net.jalvinex.wansviewplus.support.tools.itemDecoration.SpacingItemDecoration
import net.jalvinex.wansviewplus.util.ToastUtil

/**
 * Acts as its own click listener for the edit buttons and as the AngleAdapter.Listener for both
 * adapters, so each adapter callback must work out which sensor list it affects.
 */
class MultiAngleControlView(context: Context) : AbstractControlView(context), View.OnClickListener, AngleAdapter.Listener {

    companion object {
        private const val MAX_ANGLES = 8
    }

    private var startEditButton: ImageView? = null
    private var finishEditButton: TextView? = null
    private var camera1List: RecyclerView? = null
    private var camera2List: RecyclerView? = null
    private var camera1PositionText : TextView? = null
    private var camera2PositionText : TextView? = null
    /**
     * Holds only sensorIdx 0 entries whose url is non-empty. The list is handed to
     * camera1Adapter's constructor, and every change here is followed by a notify call on that
     * adapter so the two stay in step.
     */
    private val camera1Angles = arrayListOf<ViewAnglesBean.ViewAngle>()
    private val camera2Angles = arrayListOf<ViewAnglesBean.ViewAngle>()
    private var camera1Adapter: AngleAdapter? = null
    private var camera2Adapter: AngleAdapter? = null
    /**
     * Created in initialize; the !! uses below require initialize to have run first.
     */
    private var deviceApi: DeviceApiUnit? = null
    /**
     * Created on the first rename request and then reused for later ones.
     */
    private var angleDialog: AddViewAngleDialog? = null

    override fun getLayoutId(): Int {
        return R.layout.w3
    }

    /**
     * initialize reaches camera1List and camera2List through safe calls, so the lists are set up
     * only if this has already run.
     */
    override fun onContentAdded(view: View) {
        startEditButton = view.findViewById(R.id.s5)
        finishEditButton = view.findViewById(R.id.Js)
        camera1List = view.findViewById(R.id.Sp)
        camera2List = view.findViewById(R.id.Tp)
        camera1PositionText = view.findViewById(R.id.Cs)
        camera2PositionText = view.findViewById(R.id.Ds)
        // The !! throws if the inflated layout lacks either button id.
        startEditButton!!.setOnClickListener(this)
        finishEditButton!!.setOnClickListener(this)
    }

    /**
     * Rebuilds both lists from the current config: clear and notifyDataSetChanged first, then one
     * notifyAngleAdded per kept entry. Before initialize the adapters are null and the safe calls
     * skip the notifications.
     */
    override fun onActivate() {
        super.onActivate()
        camera1Angles.clear()
        camera1Adapter?.notifyDataSetChanged()
        camera2Angles.clear()
        camera2Adapter?.notifyDataSetChanged()
        // Entries with a sensorIdx other than 0 or 1, or with an empty url, are dropped. For
        // example (sensor 0, url set), (sensor 1, empty url), (sensor 1, url set) gives one entry
        // in each list.
        for ( it in camera.viewAnglesConfig.viewAngles) {
            when (it.sensorIdx) {
                0 -> {
                    if (!TextUtils.isEmpty(it.url)) {
                        camera1Angles.add(it)
                        camera1Adapter?.notifyAngleAdded()
                    }
                }
                1 -> {
                    if (!TextUtils.isEmpty(it.url)) {
                        camera2Angles.add(it)
                        camera2Adapter?.notifyAngleAdded()
                    }
                }
            }
        }
        updatePositionLabels()
    }

    override fun applyViewAngle(viewAngle: ViewAnglesBean.ViewAngle) {
        if (!isPlayable()) return
        // The comparison with false is also false when camera1Adapter is null, so the turn request
        // is sent only once adapters exist and edit mode is off.
        if (camera1Adapter?.isEditing() == false) {
            deviceApi!!.turnToViewAngle(camera.deviceId, viewAngle.viewAngle, viewAngle.sensorIdx,object : ApiCallback<Any?> {
                override fun onSuccess(bean: Any?) {
                    ToastUtil.showSnackbar(rootView,R.string.P6)
                }

                override fun onFail(status: Int, msg: String?) {
                    ToastUtil.showSnackbar(rootView,msg)
                }
            })
        }
    }

    override fun getTittle(): String {
        return rootView.context.getString(R.string.Bd)
    }

    /**
     * Shows the LOADING dialog, and each outcome dismisses it. On success, sensorIdx 1 is matched
     * in camera2Angles and every other sensorIdx in camera1Angles.
     */
    override fun deleteViewAngle(viewAngle: ViewAnglesBean.ViewAngle) {
        DialogManager.getInstance().show("LOADING", context)
        deviceApi!!.deleteViewAngle(camera.deviceId, viewAngle.viewAngle, viewAngle.sensorIdx, object : ApiCallback<Any?> {
            override fun onSuccess(bean: Any?) {
                DialogManager.getInstance().dismiss("LOADING", 0)
                ToastUtil.showSnackbar(rootView,R.string.P6)
                if (viewAngle.sensorIdx == 1) {
                    // Scanning from the end means the index removed and the index passed to
                    // notifyAngleRemoved are the same position. The break stops after the first
                    // entry with a matching viewAngle number.
                    for(i in camera2Angles.size - 1 downTo 0) {
                        if (camera2Angles[i]?.viewAngle == viewAngle.viewAngle) {
                            camera2Angles.removeAt(i)
                            camera2Adapter?.notifyAngleRemoved(i)
                            updatePositionLabels()
                            // 删除全部清空
                            if (camera1Angles.isEmpty() && camera2Angles.isEmpty()) {
                                startEditButton?.visibility = View.VISIBLE
                                finishEditButton?.visibility = View.GONE
                                camera1Adapter?.setEditing(false)
                                camera2Adapter?.setEditing(false)
                            }
                            // Only one entry is removed per delete, even if several share the same
                            // viewAngle number.
                            break
                        }
                    }
                } else {
                    for(i in camera1Angles.size - 1 downTo 0) {
                        if (camera1Angles[i]?.viewAngle == viewAngle.viewAngle) {
                            camera1Angles.removeAt(i)
                            camera1Adapter?.notifyAngleRemoved(i)
                            updatePositionLabels()
                            // 删除全部清空
                            if (camera1Angles.isEmpty() && camera2Angles.isEmpty()) {
                                startEditButton?.visibility = View.VISIBLE
                                finishEditButton?.visibility = View.GONE
                                camera1Adapter?.setEditing(false)
                                camera2Adapter?.setEditing(false)
                            }
                            break
                        }
                    }
                }
            }

            // On failure the lists are left unchanged and the server message is shown.
            override fun onFail(status: Int, msg: String?) {
                DialogManager.getInstance().dismiss("LOADING", 0)
                ToastUtil.showSnackbar(rootView,msg)
            }
        })
    }

    /**
     * The capture goes to sensor 1 only when the request comes from camera2Adapter; any other
     * adapter maps to sensor 0.
     */
    override fun onCaptureRequested(adapter: AngleAdapter) {
        if (!isPlayable()) return
        tryCapture(if (adapter == camera2Adapter) 1 else 0)
    }

    override fun onRenameRequested(viewAngle: ViewAnglesBean.ViewAngle) {
        showNameDialog(viewAngle)
    }

    /**
     * Edit mode can only be entered when at least one angle exists. Finishing always resets both
     * buttons and both adapters, whatever the current state.
     */
    override fun onClick(view: View) {
        when(view.id) {
            R.id.s5 -> {
                if (camera1Angles.isEmpty() && camera2Angles.isEmpty()) {
                    ToastUtil.showSnackbar(rootView,R.string.id)
                } else {
                    startEditButton?.visibility = View.GONE
                    finishEditButton?.visibility = View.VISIBLE
                    camera1Adapter?.setEditing(true)
                    camera2Adapter?.setEditing(true)
                }
            }
            R.id.Js -> {
                startEditButton?.visibility = View.VISIBLE
                finishEditButton?.visibility = View.GONE
                camera1Adapter?.setEditing(false)
                camera2Adapter?.setEditing(false)
            }
        }
    }

    /**
     * Fills the two lists once, without notifications, because the adapters are created only after
     * the lists are filled. onActivate later does the same filtering with notifications.
     */
    override fun initialize() {

        deviceApi = DeviceApiUnit(context)
        for ( it in camera.viewAnglesConfig.viewAngles) {
            when (it.sensorIdx) {
                0 -> if (!TextUtils.isEmpty(it.url)) {
                    camera1Angles.add(it)
                }
                1 -> if (!TextUtils.isEmpty(it.url)) {
                    camera2Angles.add(it)
                }
            }
        }
        // Both adapters get the same deviceId and listener; only the list they receive differs.
        camera1Adapter = AngleAdapter(context, camera.deviceId, camera1Angles, true)
        camera1Adapter!!.setListener(this)
        camera2Adapter = AngleAdapter(context, camera.deviceId, camera2Angles, true)
        camera2Adapter!!.setListener(this)
        camera1List?.run {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = camera1Adapter
            addItemDecoration(
                SpacingItemDecoration(context)
            )
            // The cast on the next line holds for RecyclerView's default DefaultItemAnimator.
            // Turning off change animations stops an item from cross-fading when it is changed in
            // place.
            isNestedScrollingEnabled = false
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            // Each item fades in over 200 ms, and each next child starts 0.5 × 200 = 100 ms after
            // the one before it, in list order.
            val alphaAnimation =
                AlphaAnimation(0.0f, 1.0f).apply { duration = 200 }

            layoutAnimation = LayoutAnimationController(alphaAnimation, 0.5f).apply { order = LayoutAnimationController.ORDER_NORMAL }
        }

        camera2List?.run {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = camera2Adapter
            addItemDecoration(
                SpacingItemDecoration(context)
            )
            isNestedScrollingEnabled = false
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            val alphaAnimation =
                AlphaAnimation(0.0f, 1.0f).apply { duration = 200 }

            layoutAnimation = LayoutAnimationController(alphaAnimation, 0.5f).apply { order = LayoutAnimationController.ORDER_NORMAL }
        }
        updatePositionLabels()
    }

    /**
     * The shown count is capped at 4, so a list of 6 entries reads "(4/4)". The start-edit button
     * takes one tint when any angle exists and another when both lists are empty. The !! needs
     * onContentAdded to have run.
     */
    private fun updatePositionLabels() {
        if (camera1Angles.isEmpty()) {
            camera1PositionText?.text = "Camera 1 position (0/4)"
        } else {
            camera1PositionText?.text = "Camera 1 position (" + (if(camera1Angles.size > 4) {4} else {camera1Angles.size}) +"/4)"
        }

        if (camera2Angles.isEmpty()) {
            camera2PositionText?.text = "Camera 2 position (0/4)"
        } else {
            camera2PositionText?.text = "Camera 2 position (" + (if(camera2Angles.size > 4) {4} else {camera2Angles.size}) +"/4)"
        }

        if (camera1Angles.isNotEmpty() || camera2Angles.isNotEmpty()){
            DrawableHelper.setTint(startEditButton!!, R.color.T)
        } else {
            DrawableHelper.setTint(startEditButton!!, R.color.W)
        }
    }

    private fun tryCapture(position: Int) {
        // This local shadows the camera property and holds only its angle config. If the config is
        // null the scan is skipped, index stays 1 and the capture goes ahead.
        val camera = camera.viewAnglesConfig

        // -1 means all four positions of this camera are already taken
        var index = 1
        camera?.run {
            if (viewAngles.isNotEmpty()) {
                val cameraAngle = viewAngles.filter {
                    it.sensorIdx == position
                }
                if (cameraAngle.isNotEmpty()) {
                    index = -1
                    // A slot is free when no entry has that viewAngle number or its url is empty.
                    // For example, sensor 0 entries with urls at 1, 2 and 4 give index 3; all four
                    // set give -1. Only the -1 check is used below.
                    for (i in 1 .. 4) {
                        var angle = cameraAngle.find {
                            it.viewAngle == i
                        }
                        if (angle == null || TextUtils.isEmpty(angle.url)) {
                            index = i
                            break
                        }
                    }
                }
            }
        }


        if (index == -1) {
            ToastUtil.showSnackbar(rootView,R.string.jd)
        } else {
            uploadSnapshot(position)
        }
    }

    /**
     * The listener is replaced on every call so the saved name goes to the angle that was tapped
     * last, even though the dialog instance is reused. Opening is skipped while the dialog is
     * already showing.
     */
    private fun showNameDialog(viewAngle: ViewAnglesBean.ViewAngle) {
        if (angleDialog == null) {
            angleDialog = AddViewAngleDialog(context)
        }
        angleDialog!!.setListener {
            saveAngleName(viewAngle, it)
        }
        if (angleDialog != null && !angleDialog!!.isShowing) {
            angleDialog!!.showWithName(viewAngle.name)
        }
    }

    /**
     * Makes sure the per-device view-angle directory exists and deletes its direct children before
     * the new snapshot is written. If takeSnapShot returns false, nothing else happens.
     */
    private fun uploadSnapshot(position: Int) {
        val cacheFile = File(MainApplication.assetLoader.getViewAngleDir(camera.deviceId))
        if (!cacheFile.exists()) {
            cacheFile.mkdirs()
        }
        val files = cacheFile.listFiles()
        if (files != null) {
            for (file in files) {
                file.delete()
            }
        }
        // The same directory string is passed in, and "ViewAngle.png" is later appended to it
        // directly, with no separator added.
        if (media.takeSnapShot(position, MainApplication.assetLoader.getViewAngleDir(camera.deviceId))) {
            try {
                BitmapLoader.updateSnapshot(camera.deviceId)
                DialogManager.getInstance()
                    .show("SNAP_VIEW_UPLOAD_WAIT", context)
                // The SNAP_VIEW_UPLOAD_WAIT dialog opened above is dismissed by both callback
                // branches.
                if (deviceApi != null) {
                    deviceApi!!.uploadFile(
                        camera.deviceId,
                        MainApplication.assetLoader.getViewAngleDir(camera.deviceId) + "ViewAngle.png",
                        "cam-viewangle",
                        position,
                        object : ApiCallback<UploadNotifyBean> {
                            override fun onSuccess(bean: UploadNotifyBean?) {
                                val uploadedBean = bean as UploadNotifyBean
                                DialogManager.getInstance()
                                    .dismiss("SNAP_VIEW_UPLOAD_WAIT", 0)
                                ToastUtil.showSnackbar(rootView,R.string.kd)
                                // The lists are rebuilt from the camera held in the application's
                                // device cache, not from the upload response.
                                camera = MainApplication.getInstance().deviceCache[camera.deviceId]
                                // run is inline, so the return inside it leaves onSuccess; when
                                // the cached camera or its config is null, the lists and labels
                                // keep their old contents.
                                run {
                                    // 刷新条目
                                    if (camera == null || camera!!.viewAnglesConfig == null) return
                                    // Only the list for the sensor that was captured is rebuilt,
                                    // using the same empty-url filter as onActivate.
                                    if (position == 1) {
                                        camera2Angles.clear()
                                        camera2Adapter?.notifyDataSetChanged()
                                        camera!!.viewAnglesConfig.viewAngles?.filter {
                                            it.sensorIdx == position
                                        }?.forEach {
                                            if (!TextUtils.isEmpty(it.url)) {
                                                camera2Angles.add(it)
                                                camera2Adapter?.notifyAngleAdded()
                                            }
                                        }
                                    } else {
                                        camera1Angles.clear()
                                        camera1Adapter?.notifyDataSetChanged()
                                        camera!!.viewAnglesConfig.viewAngles?.filter {
                                            it.sensorIdx == position
                                        }?.forEach {
                                            if (!TextUtils.isEmpty(it.url)) {
                                                camera1Angles.add(it)
                                                camera1Adapter?.notifyAngleAdded()
                                            }
                                        }
                                    }
                                    updatePositionLabels()
                                }
                            }

                            override fun onFail(status: Int, msg: String?) {
                                DialogManager.getInstance()
                                    .dismiss("SNAP_VIEW_UPLOAD_WAIT", 0)
                                // A fixed message is shown here and the server's msg is not used.
                                ToastUtil.showSnackbar(rootView,R.string.E8)
                            }
                        })
                }
            } catch (e: Exception) {
                // Any exception raised while refreshing the snapshot or starting the upload is
                // printed and otherwise ignored.
                e.printStackTrace()
            }
        }
    }

    /**
     * A nested class rather than an inner one, so it reaches the outer view through the explicit
     * reference. Both outcomes dismiss the LOADING dialog opened by saveAngleName.
     */
    class AngleUpdateCallback(private val view: MultiAngleControlView) : ApiCallback<ViewAnglesBean.ViewAngle> {

        override fun onSuccess(bean: ViewAnglesBean.ViewAngle?) {
            updateAngle(bean)
        }

        override fun onFail(status: Int, msg: String?) {
            DialogManager.getInstance().dismiss("LOADING", 0)
            ToastUtil.showShortToast(R.string.F6)
        }

        /**
         * With a null result only the dialog is dismissed. Otherwise sensorIdx 1 goes to
         * camera2Adapter and every other value goes to camera1Adapter.
         */
        private fun updateAngle(viewAngle: ViewAnglesBean.ViewAngle?) {
            DialogManager.getInstance().dismiss("LOADING", 0)
            viewAngle?.run {
                if (this.sensorIdx == 1) {
                    view.camera2Adapter?.updateAngle(viewAngle)
                } else {
                    view.camera1Adapter?.updateAngle(viewAngle)
                }
            }
        }
    }

    /**
     * The lists are not edited here; a successful rename reaches the matching adapter's
     * updateAngle through AngleUpdateCallback.
     */
    private fun saveAngleName(viewAngle: ViewAnglesBean.ViewAngle, name: String) {
        DialogManager.getInstance().show("LOADING", context)
        DeviceApiUnit(context).renameViewAngle(camera.deviceId, viewAngle, name, AngleUpdateCallback(this))
    }

}
