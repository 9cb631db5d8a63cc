/*
 * Shows a settings screen where the user chooses whether an alert attachment is an image or a
 * video, editing a MoveMonitorBean passed in through the intent. initData reads the extras and
 * calls bindCameraState, which looks up the camera in the application's device cache, enables or
 * disables the video option from the device status manager, checks the radio that matches
 * respondMediaType and builds the notes text with a clickable cloud-plan link. Listeners keep the
 * two radios exclusive and write the choice into the bean, and a StatusChangeNotifier listener
 * shows a loading dialog, then rebinds the screen. On back the edited bean is returned with
 * RESULT_OK, and onDestroy clears the notifier listener and cancels the coroutine scope.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.homeAlert

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.jalvinex.wansviewplus.support.core.bean.MoveMonitorBean
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.core.device.Camera
import net.jalvinex.wansviewplus.support.utils.SharedMethod
import net.jalvinex.wansviewplus.util.AnalyticsTracker
import net.jalvinex.wansviewplus.support.core.api.ApiConfig
import net.jalvinex.wansviewplus.databinding.ActivityAttachmentAlertBinding
import net.jalvinex.wansviewplus.support.core.device.StatusChangeNotifier
import net.jalvinex.wansviewplus.util.SpanUtil

class AttachmentAlertActivity: BaseTittleActivity() {

    companion object{
        fun start(
            activity: Activity,
            deviceId: String,
            bean: MoveMonitorBean
        ) {
            val intent = Intent(activity, AttachmentAlertActivity::class.java).apply {
                putExtra("deviceId", deviceId)
                putExtra("cloneBean", bean)
            }
            // Request code 0x01 lets the caller match the result, which carries the edited bean
            // under the key "MoveMonitorBean", not the incoming "cloneBean".
            activity.startActivityForResult(intent, 0x01)
        }
    }


    private lateinit var cloneConfig: MoveMonitorBean
    private lateinit var deviceId: String
    private lateinit var binding: ActivityAttachmentAlertBinding
    private lateinit var camera: Camera
    private var respondMediaSupported = false
    private var cloudInService = false
    private var attachmentLinkClicked = false
    private val uiScope = MainScope()

    override fun initData() {
        super.initData()
        //获取传来的值
        var serializableExtra = intent.getSerializableExtra("cloneBean")
        // The bean is edited in place by the radio listeners and is the same object handed back on
        // back-press.
        cloneConfig = serializableExtra as MoveMonitorBean
        deviceId = intent.getStringExtra("deviceId")?:""
        // bindCameraState reads binding, so binding must already be assigned by initView before
        // this runs.
        bindCameraState()

        // Back is intercepted so every exit through back returns RESULT_OK with the bean, whether
        // or not anything changed.
        onBackPressedDispatcher.addCallback(
            this,
            object : androidx.activity.OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    val resultIntent = Intent().apply {
                        putExtra("MoveMonitorBean", cloneConfig)
                    }
                    setResult(RESULT_OK, resultIntent)
                    finish()
                }
            }
        )
    }

    private fun bindCameraState() {
        val cameraCache = MainApplication.getInstance().deviceCache
        camera = cameraCache.get(deviceId)
        respondMediaSupported = SharedMethod.supportsRespondMedia(camera, true)
        cloudInService = camera.isCloudInService()

        // 初始化 Attachment 开关
        if (respondMediaSupported) {
            val statusManager = MainApplication.getInstance().getDeviceStatusManager()
            // Only status 1 enables the video option; 0, 3 or any other value disables it and
            // greys its title.
            val enabled = statusManager.getStatus(deviceId) == 1
            if (!enabled) {
                binding.arbVideo.run {
                    isEnabled = false
                    isClickable = false
                }
                binding.tvVideoTitle.setTextColor(ContextCompat.getColor(this@AttachmentAlertActivity, R.color.W))
            } else {
                binding.arbVideo.run {
                    isEnabled = true
                    isClickable = true
                }
                binding.tvVideoTitle.setTextColor(ContextCompat.getColor(this@AttachmentAlertActivity, R.color.N))
            }
        }
        // Type 1 checks image and 2 checks video; any other value leaves both radios as they were.
        if (cloneConfig.respondMediaType == 1) {
            binding.arbImage.isChecked = true
        } else if (cloneConfig.respondMediaType == 2) {
            binding.arbVideo.isChecked = true
        }


        // 描述信息
        binding.tvNotes.movementMethod = LinkMovementMethod.getInstance()
        // With respond media supported or cloud in service, the text comes from getStatusText,
        // which also recolours the notes; otherwise the Ud string is formatted with "1" for the
        // main build and "2" for others.
        val status = if (respondMediaSupported) {
            getStatusText()
        } else if (cloudInService) {
            getStatusText()
        } else if (ApiConfig.isMainBuild()) {
            getString(R.string.Ud).format("1")
        } else {
            getString(R.string.Ud).format("2")
        }
        // The click handler attached here opens the cloud plan page for this camera's id and
        // vendor code and logs a purchase-start click.
        val styledText = SpanUtil.buildClickableSpan(
            status,
            getString(R.string.si),
            ContextCompat.getColor(this@AttachmentAlertActivity, R.color.m),
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // A transparent highlight stops the tap from leaving the default selection
                    // background over the text.
                    if (widget is TextView) widget.highlightColor = Color.TRANSPARENT
                    attachmentLinkClicked = true
                   SharedMethod.openCloudPlanPage(
                        this@AttachmentAlertActivity,
                        SharedMethod.buildCloudPlanUrl(camera.deviceId,camera.vendorCode)
                    )
                    AnalyticsTracker.getInstance(this@AttachmentAlertActivity).logClickCount(AnalyticsTracker.cloudBuyStartNum, 1)
                }
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    // The span is drawn in the paint's link colour with the underline removed.
                    ds.color = ds.linkColor
                    ds.isUnderlineText = false
                }
            }
        )
        binding.tvNotes.text = styledText
    }

    /**
     * Maps the device status to a notes string and, as a side effect, sets the notes colour: 0 and
     * 1 use W, 3 uses f0. Any other status returns "" and leaves the colour unchanged.
     */
    private fun getStatusText(): String {
        val statusManager = MainApplication.getInstance().getDeviceStatusManager()
        val status = statusManager.getStatus(deviceId)
        when (status) {
            0 -> {
                binding.tvNotes.setTextColor(ContextCompat.getColor(this@AttachmentAlertActivity,R.color.W))
                return getString(R.string.Yd)
            }
            1 -> {
                binding.tvNotes.setTextColor(ContextCompat.getColor(this@AttachmentAlertActivity,R.color.W))
                return getString(R.string.Xd)
            }
            3 -> {
                binding.tvNotes.setTextColor(ContextCompat.getColor(this@AttachmentAlertActivity,R.color.f0))
                return getString(R.string.Wd)
            }
            else -> return ""
        }
    }

    override fun initListener() {
        super.initListener()
        binding.clVideoItem.setOnClickListener {
            if (!binding.arbVideo.isEnabled) {
                // Shakes the notes sideways when the disabled video row is tapped, swinging ±15,
                // ±10, ±5 pixels over 400 ms and ending at 0.
                ObjectAnimator.ofFloat(binding.tvNotes, "translationX", 0f, 15f, -15f, 15f, -15f, 10f, -10f, 5f, -5f, 0f).apply { duration = 400L
                }.start()
            }
        }
        binding.arbImage.setOnCheckedChangeListener { button, isChecked ->
            if (button.isPressed) {
                if (isChecked) {
                    binding.arbVideo.isChecked = false
                    cloneConfig.respondMediaType = 1
                }
            }
        }
        binding.arbVideo.setOnCheckedChangeListener { button, isChecked ->
            if (button.isPressed) {
                if (isChecked) {
                    binding.arbImage.isChecked = false
                    cloneConfig.respondMediaType = 2
                }
            }
        }

        // Status 0 shows the LOADING dialog. Status 1 waits 2000 ms on the main scope, rebinds the
        // screen and dismisses the dialog. Other values are ignored.
        StatusChangeNotifier.setListener {
            uiScope.launch {
                if (it == 0) {
                    progressDialogManager.show("LOADING", this@AttachmentAlertActivity)
                } else if (it == 1) {
                    delay(2000)
                    bindCameraState()
                    progressDialogManager.dismiss("LOADING", 0)
                }
            }
        }
    }

    override fun initView() {
        // The binding is created from contentView before super.initView, and the toolbar is
        // configured after it.
        binding = ActivityAttachmentAlertBinding.bind(contentView)
        super.initView()
        toolbar.setLeftImg(R.drawable.D)
        toolbar.setTittle(R.string.fe)
    }

    override fun getLayoutId(): Int = R.layout.activity_attachment_alert

    override fun onDestroy() {
        super.onDestroy()
        // Clears the listener registered in initListener so notifier events stop reaching this
        // activity after it is gone.
        StatusChangeNotifier.clearListener()
        // Cancelling the scope also drops any pending two-second delay, so bindCameraState does
        // not run after destruction.
        uiScope.cancel()
    }

    override fun onResume() {
        super.onResume()
        // The returned text is discarded. Only the notes colour is refreshed on resume, and the
        // notes text itself is not rebuilt.
        getStatusText()
    }

    override fun hasTittle(): Boolean = true
}
