/*
 * Shows a QR code for a device being added to scan, and moves the add-device flow on from this
 * screen. The payload comes from the view model's Wi-Fi name and password or device id, a bind
 * token and the app language. It is encoded as a PNG and kept as bytes, so the image view, a
 * double tap and the enlarge button all use the same image. A 600000 ms (ten-minute) countdown
 * starts on creation. When it ends, or refresh is tapped, a pre-bind request fetches a new token,
 * redraws the code and restarts the countdown, while observed pair steps and the next and skip
 * buttons drive navigation.
 */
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
import net.jalvinex.wansviewplus.util.ImageLoader
import net.jalvinex.wansviewplus.databinding.FragmentDeviceScanQrBinding
import net.jalvinex.wansviewplus.util.LocaleHelper
import net.jalvinex.wansviewplus.util.ToastUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

/**
 * Reads and writes shared pairing state through viewModel, and uses dialog, logTag, countDownTimer
 * and safeNavigate from NavBaseFragment.
 */
class DeviceScanQRFragment : NavBaseFragment() {
    private lateinit var gestureDetector: GestureDetector
    private lateinit var binding: FragmentDeviceScanQrBinding
    /**
     * PNG bytes of the QR code now shown; null until generateQrCode first runs, then replaced on
     * each redraw.
     */
    private var qrCodeBytes: ByteArray? = null
    /**
     * Created once by playTipSound and released in onDestroy.
     */
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Delayed job that marks the timeout, held so that next and skip can cancel it.
     */
    private var timeoutJob: Job? = null

    private fun playTipSound() {
        // Only one player is ever created. The spoken hint is picked by the app's language, as
        // on the legacy QR screen, and MediaPlayer.create may return null, hence the safe call.
        if (mediaPlayer == null) {
            try {
                mediaPlayer = when {
                    LocaleHelper.isFrench() -> MediaPlayer.create(context, R.raw.qr_scan_fr)
                    LocaleHelper.isGerman() -> MediaPlayer.create(context, R.raw.qr_scan_de)
                    LocaleHelper.isItalian() -> MediaPlayer.create(context, R.raw.qr_scan_it)
                    LocaleHelper.isJapanese() -> MediaPlayer.create(context, R.raw.qr_scan_ja)
                    LocaleHelper.isSpanish() -> MediaPlayer.create(context, R.raw.qr_scan_es)
                    LocaleHelper.isChinese() -> MediaPlayer.create(context, R.raw.qr_scan_zh)
                    LocaleHelper.isTurkish() -> MediaPlayer.create(context, R.raw.qr_scan_tr)
                    else -> MediaPlayer.create(context, R.raw.qr_scan)
                }
                // If create returned null, nothing plays.
                mediaPlayer?.start()
            } catch (e: Exception) {
                // A failure here is only printed, so the rest of onViewCreated, which calls this
                // last, is already done.
                e.printStackTrace()
            }
        }
    }

    /**
     * When the countdown ends, the shown token is replaced by asking the server for a new one.
     */
    override fun onCountDownFinished() {
        super.onCountDownFinished()
        requestPreBind()
    }

    private fun requestPreBind() {
        // The progress dialog stays up until one of the two callbacks dismisses it.
        dialog.show(logTag, context)
        DeviceApiUnit(context).preBind(
            DeviceInfoDictionary.getProdNameByAddType(viewModel.getAddType()),
            object : ApiCallback<PreBindBean> {
                override fun onSuccess(result: PreBindBean?) {
                    // The reply can come after the fragment has left its activity, when resources
                    // and binding can no longer be used, so it is dropped.
                    if (!isAdded || isDetached) {
                        return
                    }
                    // A missing or empty token counts as failure, but the old QR code stays on
                    // screen.
                    if (result == null || TextUtils.isEmpty(result.bindToken)) {
                        dialog.dismiss(logTag, -1)
                        ToastUtil.showShortToast(resources.getString(R.string.F6))
                        return
                    }
                    // Spaces are stripped before the token goes into the c= line of the payload.
                    viewModel.bindToken.value = result.bindToken.replace(" ", "")
                    dialog.dismiss(logTag, 1)
                    binding.ivQrCode.visibility = View.VISIBLE
                    binding.flQrFail.visibility = View.GONE

                    generateQrCode()
                    // The countdown restarts only after a fresh code is drawn, so a failed request
                    // leaves it stopped until refresh is tapped.
                    countDownTimer?.start()
                }

                override fun onFail(code: Int, desc: String?) {
                    if (!isAdded || isDetached) {
                        return
                    }
                    dialog.dismiss(logTag, -1)
                    // The server's message is shown when present, else the generic string, and the
                    // image is swapped for the failure frame.
                    Snackbar.make(binding.root, desc ?: resources.getString(R.string.F6), Snackbar.LENGTH_SHORT).show()
                    binding.ivQrCode.visibility = View.GONE
                    binding.flQrFail.visibility = View.VISIBLE
                }
            })
    }

    private fun generateQrCode() {
        binding.ivQrCode.visibility = View.VISIBLE
        binding.flQrFail.visibility = View.GONE

        // 300 dp for both sides gives a square bitmap, for example 900 by 900 px at density 3.
        val width = DensityUtils.dp2px(context, 300)
        val height = DensityUtils.dp2px(context, 300)
        val builder = StringBuffer()
        // For add type 101 the payload holds only the c and l lines. Otherwise a bound camera
        // adds a k= line, and an unbound one adds s= and p= lines, e.g.
        // "s=Home\np=pw\nc=<token>\nl=<language>\n".
        if (viewModel.getAddType() != 101) {
            if (viewModel.isPaired()) {
                builder.append("k=").append(viewModel.deviceId).append("\n")
            } else {
                builder.append("s=").append(viewModel.ssid)
                    .append("\n").append("p=")
                    .append(viewModel.pwd).append("\n")
            }
        }
        builder.append("c=")
            .append(viewModel.bindToken.value).append("\n")
            .append("l=").append(LocaleHelper.getAppLanguage())
            .append("\n")
        // The payload is built fresh from the view model on every call, so new Wi-Fi details or a
        // new token show up on the next redraw.
        val image = EncodingUtils.createQRCode(builder.toString(), width, height, null)
        val baos = ByteArrayOutputStream()
        // PNG ignores the quality value. If image is null, nothing is written and qrCodeBytes
        // becomes an empty array, not null.
        image?.compress(Bitmap.CompressFormat.PNG, 100, baos)
        qrCodeBytes = baos.toByteArray()

        ImageLoader.getInstance().loadBytesInContext(context, qrCodeBytes, binding.ivQrCode)
        ToastUtil.showShortToast(R.string.u0)
    }

    /**
     * The binding is kept so that callbacks and click handlers can reach the views later.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentDeviceScanQrBinding.inflate(inflater)
        return binding.root
    }

    /**
     * The player lives until the fragment is destroyed, not just its view; clearing the field lets
     * playTipSound build a new one.
     */
    override fun onDestroy() {
        mediaPlayer?.release()
        mediaPlayer = null
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // onDown must return true, or the detector never sees the second tap and onDoubleTap is
        // never called.
        gestureDetector = GestureDetector(context,object : GestureDetector.SimpleOnGestureListener(){
            override fun onDoubleTap(e: MotionEvent): Boolean {
                qrCodeBytes?.let {
                    context?.let { ctx -> AddDeviceQRcodeActivity.start(ctx, it) }
                }
                return true
            }

            override fun onDown(e: MotionEvent): Boolean {
                return true
            }
        })
        // Every touch on the code image goes to the detector, so a double tap opens the same
        // enlarged view as the enlarge button.
        binding.ivQrCode.setOnTouchListener { v, event -> gestureDetector.onTouchEvent(event) }
        binding.ivQrEnlarge.setOnClickListener(this::onShareQrClick)
        binding.cbCheck.setOnCheckedChangeListener(this::onCheckedChanged)
        binding.btnSure.setOnClickListener(this::onNextClick)
        binding.tvSound.setOnClickListener(this::onSkipClick)
        binding.flRefresh.setOnClickListener(this::onCancelClick)

        // The first code is drawn from whatever bindToken the view model already holds, with no
        // pre-bind request.
        startCountDown(600000L)
        generateQrCode()

        binding.tvHear.gravity = Gravity.CENTER

        // The scan guide is the type's picture of the legacy QR screen, or the plain guide art.
        if (viewModel.isPairWaySoft()) {
            binding.ivHint.setImageResource(viewModel.scanGuideRes())
            // Type 306 on the soft path and type 4 on the other path both swap in the same texts.
            if (viewModel.getAddType() == 306) {
                binding.tvHear.text = getString(R.string.c2)
                binding.tvSound.text = getString(R.string.E1)
            }
            if (!viewModel.isScanSkipShown()) {
                binding.tvSound.visibility = View.GONE
            }
        } else {
            if (viewModel.getAddType() == 4) {
                binding.tvHear.text = getString(R.string.c2)
                binding.tvSound.setText(R.string.E1)
            }
            binding.ivHint.setImageResource(viewModel.scanGuideRes())
        }

        binding.btnSure.background = context?.let { ContextCompat.getDrawable(it, R.drawable.c9) }
        binding.tvHear.gravity = Gravity.START

        // Tied to viewLifecycleOwner, so the observer is removed with the view.
        viewModel.requestStep.observe(viewLifecycleOwner) { step -> onPairStepChanged(step) }

        // Ten seconds after the view is created, the view model is told of a timeout, unless next
        // or skip has cancelled the timeout first.
        timeoutJob = lifecycleScope.launch(Dispatchers.IO) {
            // 10000 ms gives the ten seconds.
            delay(10000L)
            viewModel.isTimeFinish = true
        }

        playTipSound()
    }

    /**
     * Navigates to e0 when the observed pair step fits the pairing way. The two branches use
     * opposite conditions: without soft pairing and with isWifiSet, only DeviceUrl moves on; in
     * every other case only DeviceInfo does.
     */
    private fun onPairStepChanged(step: PairStep?) {
        if (!isAdded || isDetached) {
            return
        }
        val destination = findNavController().currentDestination
        // Steps that arrive after this screen has been left are ignored, so the same step cannot
        // navigate twice.
        if (destination?.id != R.id.Jq) {
            return
        }

        when (step) {
            PairStep.DeviceUrl -> {
                if (!viewModel.isPairWaySoft() && viewModel.isWifiSet) {
                    // The pair state is reset before leaving, in both branches.
                    viewModel.resetPairState()
                    safeNavigate(R.id.e0)
                }
            }
            PairStep.DeviceInfo -> {
                if (viewModel.isPairWaySoft() || !viewModel.isWifiSet) {
                    viewModel.resetPairState()
                    safeNavigate(R.id.e0)
                }
            }
            else -> {
            }
        }
    }

    private fun onNextClick(view: View) {
        timeoutJob?.cancel()
        // The timeout is cancelled before this check, so the ten-second timeout no longer fires even
        // when the box is unchecked and the page stays.
        if (!binding.cbCheck.isChecked) {
            ToastUtil.showShortToast(R.string.r1)
            return
        }
        // The pairing way is recorded as "wifi" only when none is set yet.
        if (!viewModel.hasConfigType()) viewModel.setConfigType("wifi")
        safeNavigate(R.id.f0)
    }

    /**
     * Skipping clears the pair state and leaves for d0 without checking the confirm box.
     */
    private fun onSkipClick(view: View) {
        timeoutJob?.cancel()
        viewModel.resetPairState()
        safeNavigate(R.id.d0)
    }

    /**
     * Does nothing while qrCodeBytes is null; otherwise the enlarged screen gets a copy of the
     * current PNG bytes.
     */
    private fun onShareQrClick(view: View) {
        qrCodeBytes?.let {
            context?.let { ctx -> AddDeviceQRcodeActivity.start(ctx, it) }
        }
    }

    // The confirm box toggles the look of the next button.
    private fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // With no context the background becomes null.
        binding.btnSure.background = context?.let { if (isChecked) {
            ContextCompat.getDrawable(it, R.drawable.X8)
        } else {
            ContextCompat.getDrawable(it, R.drawable.c9)
        } }
    }

    /**
     * Stops any running countdown first, so it cannot finish during the request and start a second
     * one; it restarts only if the request succeeds.
     */
    private fun onCancelClick(view: View) {
        countDownTimer?.cancel()
        requestPreBind()
    }
}
