/*
 * Runs the waiting screen for pairing a wired camera. It fetches a bind token, passes it to a
 * CableConnection with the searched device's data, and moves a stage view from 1 toward 3. A good
 * bind sets stage 2, drops the token observer and starts the view model's pair request, and its
 * DeviceUrl step sets stage 3. A failed bind, a connection timeout or the end of the countdown all
 * lead to handleBindTimeout. Every navigation first checks that the current destination is z3, and
 * pending flags let onResume repeat it.
 */
package net.jalvinex.wansviewplus.main.device.add.fragment.cable

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.main.device.add.config.PairStep
import net.jalvinex.wansviewplus.main.device.add.fragment.base.NavBaseFragment
import net.jalvinex.wansviewplus.main.device.add.view.PairRequestStageView
import net.jalvinex.wansviewplus.support.core.bean.DeviceBindBean
import net.jalvinex.wansviewplus.support.core.device.DeviceInfoDictionary
import net.jalvinex.wansviewplus.support.utils.brimelio.BrimeLioManager
import cable.CableConnection
import net.jalvinex.wansviewplus.databinding.FragmentDeviceCableWaitBinding
import net.jalvinex.wansviewplus.util.loadApng
import net.jalvinex.wansviewplus.util.ImageLoader
import net.jalvinex.wansviewplus.support.tools.Logger

class DeviceCableWaitFragment : NavBaseFragment() {
    private lateinit var binding: FragmentDeviceCableWaitBinding
    private lateinit var cableConnectionUnit: CableConnection
    /**
     * Set just before navigating to p or o; onResume repeats that navigation and clears the flag
     * if the destination is still z3.
     */
    private var navigateSuccessPending = false
    private var navigateFailurePending = false
    /**
     * Lets handleBindTimeout act only once: the first call raises it from 0 to 1, and every later
     * call fails the check and does nothing.
     */
    private var retryCount = 0
    // 绑定成功
    private var bindSucceeded = false

    /**
     * Shared end for bind errors, connection timeouts and the countdown finishing. After the
     * destination check it stops the timer and step observer, then goes to p if the bind already
     * succeeded, or else logs a fail event and goes to o.
     */
    private fun handleBindTimeout() {
        if (retryCount < 1) {
            retryCount++
            if (!isAdded || isDetached) return
            val currentDest = findNavController().currentDestination
            if (currentDest == null || currentDest.id != R.id.z3) return
            countDownTimer?.also { it.cancel() }
            removeStepObserver()
            if (bindSucceeded) {
                navigateSuccessPending = true
                safeNavigate(R.id.p)
            } else {
                BrimeLioManager.addDeviceFailEvent(
                    viewModel.deviceSearch?.deviceModel, DeviceInfoDictionary.getProdNameByAddType(viewModel.getAddType()),
                    viewModel.deviceId, "cable", "wait",
                    "check bind time out"
                )
                navigateFailurePending = true
                safeNavigate(R.id.o)
            }
        }
    }

    private lateinit var stepObserver: Observer<PairStep>

    /**
     * Stage 3 is reached once the pairing run has the device's URL (the run always reads it).
     */
    private fun observeStepChanges() {
        stepObserver = Observer { stepValue: PairStep ->
            when (stepValue) {
                PairStep.DeviceUrl -> {
                    binding.stageView.setStage(3)
                }

                else -> {

                }
            }
        }
        // Registering only when there are no active observers keeps a second call from adding the
        // same observer again while the view is active.
        if (!viewModel.requestStep.hasActiveObservers()) {
            viewModel.requestStep.observe(viewLifecycleOwner, stepObserver)
        }
    }

    private fun observeDataAndConnect() {
        // Registered before the fetch so the fetched bind token starts the connection, while an
        // empty value is ignored.
        viewModel.bindToken.observe(viewLifecycleOwner) { result ->
            // bindToken 不为空时开始连接
            if (!TextUtils.isEmpty(result)) {
                startCableConnection()
            }
        }
        context?.also {
            viewModel.getToken(it, false)
        }
    }

    private fun removeStepObserver() {
        if (viewModel.requestStep.hasObservers()) {
            viewModel.requestStep.removeObserver(stepObserver)
        }
    }

    private fun startCableConnection() {
        // With no search bean, an empty IP and a zero-length ID are passed. A wired camera needs no
        // Wi-Fi config, only the bind token.
        val searchBean = viewModel.deviceSearch
        // Arguments are IP, device ID, null, and the token as UTF-8 bytes; an unset token becomes
        // an empty array.
        cableConnectionUnit.connect(
            searchBean?.szIpAddr ?: "",
            searchBean?.deviceIDBytes ?: ByteArray(0),
            null,
            (viewModel.bindToken.value ?: "").toByteArray(Charsets.UTF_8),
            object : CableConnection.BindCallback {
                override fun onBindResult(deviceBindBean: DeviceBindBean?) {
                    // A null bean makes this comparison false, so a missing result is handled the
                    // same as a nonzero error code.
                    if (deviceBindBean?.nErrorCode == 0) {
                        // The result is posted to the main thread because it touches views and
                        // LiveData, and the guard drops it if the fragment was removed in the
                        // meantime.
                        activity?.runOnUiThread {
                            if (!isAdded || isDetached) return@runOnUiThread
                            binding.stageView.setStage(2)
                            bindSucceeded = true
                            // The observer is removed so a later token cannot restart the
                            // connection; the token stays for the pairing run, which checks it.
                            viewModel.bindToken.removeObservers(viewLifecycleOwner)
                            observeStepChanges()
                            viewModel.startPairRequest()
                        }
                    } else {
                        // launchWhenResumed holds the timeout handling until the fragment is at
                        // least resumed, so it does not run while the fragment is paused.
                        lifecycleScope.launchWhenResumed {
                            handleBindTimeout()
                        }
                    }
                }

                override fun onTimeout() {
                    Logger.debug(logTag, "overTime -----当前超时了")
                    lifecycleScope.launchWhenResumed {
                        handleBindTimeout()
                    }
                }
            }
        )
    }

    /**
     * Shows whole seconds left, truncated: 120999 ms gives 120.
     */
    override fun onCountDownTick(millisUntilFinished: Long) {
        super.onCountDownTick(millisUntilFinished)
        binding.countDownText.text = String.format(
            resources.getString(R.string.z2),
            millisUntilFinished / 1000
        )
    }

    /**
     * Cancels the view model's network connection and marks the time as finished before taking the
     * shared timeout path, which does nothing if it already ran.
     */
    override fun onCountDownFinished() {
        super.onCountDownFinished()
        viewModel.networkConnection?.cancel()
        viewModel.isTimeFinish = true
        handleBindTimeout()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDeviceCableWaitBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        removeStepObserver()
        // Releases the connection made in onViewCreated, so a recreated view builds a new
        // CableConnection.
        cableConnectionUnit.release()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val stepImage = viewModel.addDeviceInfo().cableGuide()
        // An animated guide loads from assets as "apng/<name>.png". Otherwise an empty name falls
        // back to the image resource.
        if (TextUtils.isEmpty(stepImage.apngName())) {
            binding.imageView.setImageResource(stepImage.imageRes())
        } else {
            val inputStream = context?.assets?.open(
                "apng/" + stepImage.apngName() + ".png"
            )
            ImageLoader.getInstance().loadApng(
                this,
                inputStream?.readBytes(),
                binding.imageView
            )
            inputStream?.close()
        }
        cableConnectionUnit = CableConnection()
        // The connection allows 120000 ms, one second less than the 121000 ms countdown started
        // below.
        cableConnectionUnit.timeoutMs = 120000
        binding.stageView.setRequestStageCallback(object :
            PairRequestStageView.RequestStageCallback {
            // Runs when the stage view reports completion. It uses the same guards as
            // handleBindTimeout but goes to p without the one-time cap.
            override fun onComplete() {
                if (!isAdded || isDetached) return
                val currentDest = findNavController().currentDestination
                if (currentDest == null || currentDest.id != R.id.z3) return
                countDownTimer?.also { it.cancel() }
                removeStepObserver()
                navigateSuccessPending = true
                safeNavigate(R.id.p)
            }
        })
        binding.stageView.setStage(1)
        // 初始化倒计时
        startCountDown(121000L)
        // Publishes the layout's input text as the pair title in the shared view model.
        viewModel.pairTitle.value = binding.inputText.text.toString()
        // Must come after cableConnectionUnit is set, because a token already held by the LiveData
        // reaches the observer once the view starts and calls connect.
        observeDataAndConnect()
    }

    /**
     * Finishes a navigation that was flagged earlier, but only while still on z3. Success is
     * checked before failure, and each flag is cleared before navigating.
     */
    override fun onResume() {
        super.onResume()
        val currentDest = findNavController().currentDestination
        if (currentDest == null || currentDest.id != R.id.z3) return
        if (navigateSuccessPending) {
            navigateSuccessPending = false
            safeNavigate(R.id.p)
        } else if (navigateFailurePending) {
            navigateFailurePending = false
            safeNavigate(R.id.o)
        }
    }

}
