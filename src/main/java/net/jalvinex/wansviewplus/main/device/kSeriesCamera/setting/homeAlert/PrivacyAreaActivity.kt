/*
 * Lets the user turn a camera's privacy region on or off and drag its rectangle over the camera
 * image. initData loads the cached Camera, shows its snapshot through Glide and places the stored
 * rectangle once the view is laid out. onResume connects to the device after a short delay and
 * starts live video, which clears the snapshot when the first frames load. Pressing back runs
 * checkAndSave. It converts the rectangle to 1/10000 view units and, only if the area or switch
 * changed, sends it with saveAreas, waking low-power devices first.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.homeAlert

import android.content.DialogInterface
import android.graphics.RectF
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.jalvinex.network2.model.bean.LinkInfo
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit
import net.jalvinex.wansviewplus.support.core.device.Camera
import net.jalvinex.wansviewplus.support.core.device.DeviceCache
import net.jalvinex.wansviewplus.support.core.video.player.PrivateMedia
import net.jalvinex.wansviewplus.support.core.video.player.VideoChangeLitener
import net.jalvinex.wansviewplus.support.customview.AreaSelectionImageView
import net.jalvinex.wansviewplus.support.core.api.ApiCallback
import net.jalvinex.wansviewplus.connect.LinkManager
import net.jalvinex.wansviewplus.util.ToastUtil

class PrivacyAreaActivity : BaseTittleActivity() {

    lateinit var player: PrivateMedia
    lateinit var asImageView: AreaSelectionImageView
    lateinit var mReset: ImageView
    lateinit var mBottom: ConstraintLayout
    lateinit var mSwitchArea: SwitchCompat

    lateinit var deviceId:String
    /**
     * Taken from the application's DeviceCache; the cast throws if the entry for deviceId is
     * missing or not a Camera.
     */
    lateinit var camera: Camera

    override fun getLayoutId(): Int {
        return R.layout.Q0
    }
    override fun hasTittle():Boolean {
        return true
    }

    public override fun initData() {
        super.initData()

        deviceId = intent.getStringExtra("deviceId").toString()
        val dc: DeviceCache = MainApplication.getInstance().deviceCache
        camera = dc.get(deviceId) as Camera
        // Must run after camera is set, because the posted block reads camera.privateRegionConfig.
        applyAreaAfterLayout()

        // The snapshot fills the selection view until live video arrives.
        Glide.with(this)
            .load(camera.snapshotUrl)
            .placeholder(R.drawable.y1)
            .error(R.drawable.y1)
            .into(asImageView)
        player.setOnVideoChangeListener(object : VideoChangeLitener {
            // Clearing the Glide image exposes the video playing behind the selection view; the
            // isDestroyed check is needed because Glide refuses to start a request for a destroyed
            // activity.
            override fun onLoadComplet() {
                if (isDestroyed) {
                    return
                }
                val glide = Glide.with(this@PrivacyAreaActivity)
                glide.clear(asImageView)
                asImageView.setImageBitmap(null)
                asImageView.refreshDrawableState()
            }

            override fun onFirstBufferChanged(percent: Float) {}

            override fun onBufferChanged(percent: Float) {}

            override fun onError() {}

            override fun onTimeChange(time: Long) {}

            override fun onEnd() {}

            override fun onSurfaceChange() {}
            override fun onVideoStop() {}
        })
        // Back is fully taken over here: checkAndSave decides when to finish, so leaving can wait
        // for a save.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    checkAndSave()
                }
            })
    }

    public override fun initView() {
        super.initView()
        toolbar.setLeftImg(R.drawable.D)
        toolbar.setTittle(getString(R.string.Ph))
        player = findViewById(R.id.lC)
        asImageView = findViewById(R.id.L0)
        mReset = findViewById(R.id.Bf)
        mSwitchArea = findViewById(R.id.Cq)
        mBottom = findViewById(R.id.w4)
        mReset.setOnClickListener(this)
        // The bottom panel is shown only while the privacy region is enabled.
        mSwitchArea.setOnCheckedChangeListener { _, b ->
            mBottom.visibility = if (b) View.VISIBLE else View.GONE
        }
    }

    override fun onClickView(v: View) {
        super.onClickView(v)
        when (v) {
            mReset -> {
                asImageView.resetArea()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // A stopped player is left alone; onResume connects again and re-initialises it.
        if (player.isPlaying) {
            player.destroy()
        }
    }

    override fun onResume() {
        super.onResume()
        lifecycleScope.launch {
            // After the 500 ms wait the state is checked, so a screen that was left quickly never
            // opens a connection.
            delay(500)
            // The activity may have been paused or finished during the delay.
            if(lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                LinkManager.connect(deviceId
                    , object : LinkInfo.MessageCallback {
                        override fun onConnectFail(message: String?, code: Int) {

                        }
                        override fun onConnectSuccess(info: LinkInfo?) {
                            // The connection completes asynchronously, so the screen may have been
                            // paused by the time this runs.
                            if (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                                return
                            }
                            player.init(0, 0, deviceId, null, 0, 0)
                            player.play(camera.biggestQuality, true)
                        }
                    }
                )
            }
        }
    }

    private fun applyAreaAfterLayout() {
        asImageView.post {
            var viewWidth = asImageView.measuredWidth
            var viewHeight = asImageView.measuredHeight

            // Default is a centred rectangle of half the view size, e.g. an 800x600 view gives
            // 200,150,600,450.
            var left = viewWidth / 4f
            var top = viewHeight / 4f
            var right = left * 3
            var bottom = 3 * top
            val vc = camera.privateRegionConfig
            vc?.let {
                // Stored area is "left,top,right,bottom" in units of 1/10000 of the view size
                if(vc.areas.size > 0) {
                    // Only the first stored area is used; e.g. "2500,2500,7500,7500" on an 800x600
                    // view gives 200,150,600,450.
                    left = vc.areas[0].split(",")[0].toFloat() * viewWidth / 10000f
                    top = vc.areas[0].split(",")[1].toFloat() * viewHeight / 10000f
                    right = vc.areas[0].split(",")[2].toFloat() * viewWidth / 10000f
                    bottom = vc.areas[0].split(",")[3].toFloat() * viewHeight / 10000f
                }
                // Enable is stored as the string "1" for on; any other value leaves the switch
                // off.
                mSwitchArea.isChecked = TextUtils.equals(vc.enable, "1")
                mBottom.visibility = if (mSwitchArea.isChecked) View.VISIBLE else View.GONE
            }

            val initialArea = RectF(left, top, right, bottom)
            asImageView.setArea(initialArea)
        }
    }

    private fun checkAndSave() {
        // Reverse of applyAreaAfterLayout: pixels become 1/10000 units, truncated by toInt, e.g.
        // left 200 on width 800 gives 2500.
        val viewWidth = asImageView.measuredWidth
        val viewHeight = asImageView.measuredHeight

        val x0 = (asImageView.targetRect.left * 10000 / viewWidth).toInt()
        val y0 = (asImageView.targetRect.top * 10000 / viewHeight).toInt()
        val x1 = (asImageView.targetRect.right * 10000 / viewWidth).toInt()
        val y1 = (asImageView.targetRect.bottom * 10000 / viewHeight).toInt()

        val areas = arrayListOf("$x0,$y0,$x1,$y1")
        val vc = camera.privateRegionConfig
        // List equality compares the single area string, so an untouched rectangle and unchanged
        // switch finish without any network call.
        if(vc.areas == areas && TextUtils.equals(vc.enable, if(mSwitchArea.isChecked) "1" else "0")) {
            this.finish()
        } else {
            // Low-power devices must be woken before they accept settings. If the user presses the
            // dialog's positive button, the save is abandoned: the link is dropped and the screen
            // closes.
            if (LinkManager.isLowPowerDevice(
                    camera
                )
            ) {
                progressDialogManager.showDialog(
                    "LOADING",
                    this,
                    null,
                    { dialogInterface, which ->
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            ToastUtil.showShortToast(R.string.Lb)
                            LinkManager.disconnect(deviceId)
                            finish()
                        }
                    },
                    15000
                )
                // On connect failure nothing runs here, so the loading dialog stays until the user
                // acts on it.
                LinkManager.wakeUpAndConnect(deviceId, object : LinkInfo.MessageCallback {
                    override fun onConnectFail(message: String?, code: Int) {}
                    override fun onConnectSuccess(info: LinkInfo?) {
                        saveAreas(areas)
                    }
                }, true)
            } else {
                // Devices that are not low-power take the save directly.
                progressDialogManager.show("LOADING", this)
                saveAreas(areas)
            }
        }
    }

    /**
     * Sends the switch state as "1" or "0" with the area list. Only on success is the cached
     * config updated, so the next opening and later comparisons in checkAndSave see the saved
     * values. The screen finishes either way.
     */
    private fun saveAreas(areas: ArrayList<String>){
        val api = DeviceApiUnit(this)
        api.setPrivateRegion(deviceId
            , if(mSwitchArea.isChecked) "1" else "0"
            ,areas, object: ApiCallback<Any?> {
            override fun onSuccess(result: Any?) {
                progressDialogManager.dismiss("LOADING", 1)
                camera.privateRegionConfig.areas = areas
                camera.privateRegionConfig.enable = if(mSwitchArea.isChecked) "1" else "0"
                finish()
            }

            override fun onFail(code: Int, msg: String?) {
                progressDialogManager.dismiss("LOADING", 1)
                finish()
            }
        })
    }
}
