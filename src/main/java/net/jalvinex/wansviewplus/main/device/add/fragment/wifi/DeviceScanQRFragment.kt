package net.jalvinex.wansviewplus.main.device.add.fragment.wifi

import android.graphics.Bitmap
import android.media.MediaPlayer
import android.os.Bundle
import android.text.TextUtils
import android.view.GestureDetector
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import java.io.ByteArrayOutputStream
import java.io.InputStream
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.jalvinex.wansviewplus.support.core.bean.PreBindBean
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.main.device.add.config.PairStep
import net.jalvinex.wansviewplus.main.device.add.fragment.base.NavBaseFragment
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.AddDeviceQRcodeActivity
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit
import net.jalvinex.wansviewplus.support.core.device.DeviceInfoDictionary
import net.jalvinex.wansviewplus.support.tools.zxing.encoding.EncodingUtils
import net.jalvinex.wansviewplus.util.DensityUtils
import net.jalvinex.wansviewplus.support.core.api.ApiCallback
import unnamed.DeviceUtils
import net.jalvinex.wansviewplus.util.ImageLoader
import net.jalvinex.wansviewplus.databinding.FragmentDeviceScanQrBinding
import unnamed.PairPageView
import unnamed.RomUtils
import net.jalvinex.wansviewplus.util.ToastUtil
import kotlinx.coroutines.Dispatchers

class DeviceScanQRFragment : NavBaseFragment() {
    private lateinit var gestureDetector: GestureDetector
    private lateinit var binding: FragmentDeviceScanQrBinding
    private var qrCodeBytes: ByteArray? = null
    private var mediaPlayer: MediaPlayer? = null

    private fun playTipSound() {
        // Only one player is ever created. The first matching check chooses the sound, and
        // MediaPlayer.create may return null, hence the safe call.
        if (mediaPlayer == null) {
            try {
                mediaPlayer = when {
                    DeviceUtils.usesTipSoundR() -> MediaPlayer.create(context, R.raw.r)
                    DeviceUtils.usesTipSoundP() -> MediaPlayer.create(context, R.raw.p)
                    DeviceUtils.usesTipSoundS() -> MediaPlayer.create(context, R.raw.s)
                    DeviceUtils.usesTipSoundT() -> MediaPlayer.create(context, R.raw.t)
                    DeviceUtils.usesTipSoundQ() -> MediaPlayer.create(context, R.raw.q)
                    DeviceUtils.usesTipSoundX() -> MediaPlayer.create(context, R.raw.x)
                    DeviceUtils.usesTipSoundW() -> MediaPlayer.create(context, R.raw.w)
                    DeviceUtils.usesTipSoundV() -> MediaPlayer.create(context, R.raw.v)
                    DeviceUtils.usesTipSoundU() -> MediaPlayer.create(context, R.raw.u)
                    else -> MediaPlayer.create(context, R.raw.o)
                }
                mediaPlayer?.start()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onCountDownFinished() {
        super.onCountDownFinished()
        requestPreBind()
    }

    private fun requestPreBind() {
        dialog.show(logTag, context)
        DeviceApiUnit(context).preBind(
            DeviceInfoDictionary.getProdNameByAddType(viewModel.getAddType()),
            object : ApiCallback<PreBindBean> {
                override fun onSuccess(result: PreBindBean?) {
                    // The reply can arrive after the fragment has left. Touching resources or the
                    // binding then would fail.
                    if (!isAdded || isDetached) {
                        return
                    }
                    // A reply with no token counts as a failure, because a code built without one
                    // carries an empty c= line.
                    if (result == null || TextUtils.isEmpty(result.token)) {
                        dialog.dismiss(logTag, -1)
                        ToastUtil.showShortToast(resources.getString(R.string.F6))
                        return
                    }
                    viewModel.token.value = result.token
                    dialog.dismiss(logTag, 1)
                    binding.qrImage.visibility = View.VISIBLE
                    binding.errorLayout.visibility = View.GONE

                    generateQrCode()
                    // The countdown restarts only once a fresh token is in place.
                    countDownTimer?.start()
                }

                override fun onFail(code: Int, desc: String?) {
                    if (!isAdded || isDetached) {
                        return
                    }
                    dialog.dismiss(logTag, -1)
                    // The server's description is preferred. The generic string is used only when
                    // it is null.
                    Snackbar.make(binding.root, desc ?: resources.getString(R.string.F6), Snackbar.LENGTH_SHORT).show()
                    binding.qrImage.visibility = View.GONE
                    binding.errorLayout.visibility = View.VISIBLE
                }
            })
    }

    private fun generateQrCode() {
        binding.qrImage.visibility = View.VISIBLE
        binding.errorLayout.visibility = View.GONE

        val width = DensityUtils.dp2px(context, 300)
        val height = DensityUtils.dp2px(context, 300)
        val builder = StringBuffer()
        // For add type 101 the payload holds only the c, l and r lines. Otherwise a bound camera
        // adds a k= line, and an unbound one adds s= and p= lines, e.g.
        // "s=Home\np=pw\nc=<token>\nl=<model>\nr=<sdc>\n".
        if (viewModel.getAddType() != 101) {
            if (viewModel.isCameraBound()) {
                builder.append("k=").append(viewModel.getCameraId()).append("\n")
            } else {
                builder.append("s=").append(viewModel.getWifiSsid())
                    .append("\n").append("p=")
                    .append(viewModel.getWifiPassword()).append("\n")
            }
        }
        builder.append("c=")
            .append(viewModel.token.value).append("\n")
            .append("l=").append(DeviceUtils.getDeviceModel())
            .append("\n").append("r=")
        // The camera's own sdc name is used when it is bound and has one. Otherwise the
        // application default is used.
        val sdcName =
            if (viewModel.isCameraBound() && !TextUtils.isEmpty(viewModel.getCameraId())) {
                val camera = MainApplication.getInstance().deviceCache[viewModel.getCameraId()]
                if (!TextUtils.isEmpty(camera.sdcName)) camera.sdcName else MainApplication.getInstance().defaultSdcName
            } else {
                MainApplication.getInstance().defaultSdcName
            }
        builder.append(sdcName).append("\n")
        val image = EncodingUtils.createQRCode(builder.toString(), width, height, null)
        val baos = ByteArrayOutputStream()
        // If no bitmap was produced, qrCodeBytes becomes an empty array, not null. PNG is
        // lossless, so the quality argument has no effect.
        image?.compress(Bitmap.CompressFormat.PNG, 100, baos)
        qrCodeBytes = baos.toByteArray()

        ImageLoader.getInstance().display(context, qrCodeBytes, binding.qrImage)
        ToastUtil.showShortToast(R.string.u0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentDeviceScanQrBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (RomUtils.isSpecialRom()) {
            if (DeviceUtils.usesTipSoundX()) {
                // Every "10" in the hint text is replaced, not only the first.
                binding.hintText.text = binding.hintText.text.toString().replace("10", "15")
            }
        }

        gestureDetector = GestureDetector(context,object : GestureDetector.SimpleOnGestureListener(){
            override fun onDoubleTap(e: MotionEvent): Boolean {
                qrCodeBytes?.let {
                    context?.let { it1 -> AddDeviceQRcodeActivity.start(it1, it) }
                }
                return true
            }

            // Returning true from onDown lets the detector receive the rest of the gesture.
            // Without it a double tap is never recognised.
            override fun onDown(e: MotionEvent): Boolean {
                return true
            }
        })
        binding.qrImage.setOnTouchListener { v, event -> gestureDetector.onTouchEvent(event) }
        binding.qrEnlargeButton.setOnClickListener(this::onShareQrClick)
        binding.confirmCheckBox.setOnCheckedChangeListener(this::onCheckedChanged)
        binding.nextButton.setOnClickListener(this::onNextClick)
        binding.skipButton.setOnClickListener(this::onSkipClick)
        binding.refreshButton.setOnClickListener(this::onCancelClick)

        // 600000 ms is ten minutes. When it runs out, onCountDownFinished fetches a new token and
        // redraws the code, so the code never outlives its token.
        startCountDown(600000L)
        generateQrCode()

        binding.tipText.gravity = Gravity.CENTER

        val pageView: PairPageView = viewModel.stepInfo().currentPage()
        if (viewModel.isSoftApMode) {
            // open throws if the named asset is missing.
            val stream: InputStream? = context?.assets?.open("apng/" + pageView.assetName + ".png")
            val byte: ByteArray? = stream?.readBytes()
            ImageLoader.getInstance().display(this, byte, binding.guideImage)
            stream?.close()
            if (viewModel.getAddType() == 306) {
                binding.tipText.text = getString(R.string.c2)
                binding.skipButton.text = getString(R.string.E1)
            }
            if (!viewModel.stepInfo().isSkipShown()) {
                binding.skipButton.visibility = View.GONE
            }
        } else if (viewModel.isApMode) {
            if (TextUtils.isEmpty(pageView.assetName)) {
                binding.guideImage.setImageResource(pageView.iconRes)
            } else {
                val stream: InputStream? = context?.assets?.open("apng/" + pageView.assetName + ".png")
                val byte: ByteArray? = stream?.readBytes()
                ImageLoader.getInstance().display(this, byte, binding.guideImage)
                stream?.close()
            }
            if (!viewModel.stepInfo().isSkipShown()) {
                binding.skipButton.visibility = View.GONE
            }
        } else {
            if (viewModel.getAddType() == 4) {
                binding.tipText.text = getString(R.string.c2)
                binding.skipButton.setText(R.string.E1)
            }
            binding.guideImage.setImageResource(pageView.iconRes)
        }

        binding.nextButton.background = context?.let { ContextCompat.getDrawable(it, R.drawable.c9) }
        binding.tipText.gravity = Gravity.START

        viewModel.pairStepLiveData.observe(viewLifecycleOwner) { step -> onPairStepChanged(step) }

        // Ten seconds after the view is created, the view model is told of a timeout, unless next
        // or skip has cancelled the scope first.
        lifecycleScope.launch(Dispatchers.IO) {
            delay(10000L)
            viewModel.notifyTimeout()
        }

        playTipSound()
    }

    private fun onPairStepChanged(step: PairStep?) {
        if (!isAdded || isDetached) {
            return
        }
        val destination = findNavController().currentDestination
        // Step changes are acted on only while this page is the current destination, so a late
        // update cannot navigate away from a different page.
        if (destination?.id != R.id.Hq) {
            return
        }

        when (step) {
            // DeviceUrl moves on only in station mode with Wi-Fi ready. DeviceInfo covers the
            // opposite cases. Both stop data sync before navigating.
            PairStep.DeviceUrl -> {
                if (!viewModel.isSoftApMode && viewModel.isWifiReady) {
                    viewModel.dataSyncManager?.stop()
                    safeNavigate(R.id.e0)
                }
            }
            PairStep.DeviceInfo -> {
                if (viewModel.isSoftApMode || !viewModel.isWifiReady) {
                    viewModel.dataSyncManager?.stop()
                    safeNavigate(R.id.e0)
                }
            }
            else -> {
            }
        }
    }

    private fun onNextClick(view: View) {
        lifecycleScope.coroutineContext.cancel()
        // The scope is cancelled before this check, so the ten-second timeout no longer fires even
        // when the box is unchecked and the page stays.
        if (!binding.confirmCheckBox.isChecked) {
            ToastUtil.showShortToast(R.string.r1)
            return
        }
        // The step is recorded as "wifi" only when the view model asks for saving.
        if (viewModel.shouldSave()) viewModel.saveStep("wifi")
        safeNavigate(R.id.f0)
    }

    private fun onSkipClick(view: View) {
        lifecycleScope.coroutineContext.cancel()
        viewModel.dataSyncManager?.stop()
        safeNavigate(R.id.d0)
    }

    private fun onShareQrClick(view: View) {
        qrCodeBytes?.let {
            context?.let { it1 -> AddDeviceQRcodeActivity.start(it1, it) }
        }
    }

    // The confirm box toggles the look of the next button.
    private fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        binding.nextButton.background = context?.let { if (isChecked) {
            ContextCompat.getDrawable(it, R.drawable.X8)
        } else {
            ContextCompat.getDrawable(it, R.drawable.c9)
        } }
    }

    /**
     * The current countdown is stopped first. A successful request starts it again.
     */
    private fun onCancelClick(view: View) {
        countDownTimer?.cancel()
        requestPreBind()
    }
}
