/*
 * Runs the waiting screen of Wi‑Fi device pairing: it shows a product image or animated guide,
 * rotates tip texts, runs a countdown and moves a PairRequestStageView through stages as pairing
 * advances. Progress comes from the view model's requestStep LiveData, from a DataSyncManager
 * polling online status when needsCloudBind() is true, or, for the fast pair way, from a gateway
 * URL fetch, token and bind call that come before startPairRequest. Every outcome navigates only
 * while the current destination is R.id.Mn, and sets a pending flag that onResume acts on. When
 * the countdown ends, the wait closes on a failure or timeout route and a fail event goes to
 * BrimeLioManager.
 */
package net.jalvinex.wansviewplus.main.device.add.fragment.wifi

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.device.add.config.PairStep
import net.jalvinex.wansviewplus.main.device.add.fragment.base.NavBaseFragment
import net.jalvinex.wansviewplus.main.device.add.view.PairRequestStageView
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit
import net.jalvinex.wansviewplus.support.core.device.DeviceInfoDictionary
import net.jalvinex.wansviewplus.support.utils.brimelio.BrimeLioManager
import net.jalvinex.wansviewplus.support.core.api.ApiCallback
import net.jalvinex.wansviewplus.main.device.add.model.DataSyncManager
import net.jalvinex.wansviewplus.util.ImageLoader
import net.jalvinex.wansviewplus.util.loadApng
import net.jalvinex.wansviewplus.databinding.FragmentDeviceWifiWaitingBinding
import net.jalvinex.wansviewplus.support.tools.Logger
import net.jalvinex.wansviewplus.util.ToastUtil

class DeviceWifiWaitingFragment : NavBaseFragment() {

    private lateinit var binding: FragmentDeviceWifiWaitingBinding
    /**
     * Each flag is set when its outcome is reached and cleared in onResume; onResume checks retry,
     * timeout, failure, then connected, so at most one navigation happens per resume.
     */
    private var retryPending = false
    private var connectedPending = false
    private var timeoutPending = false
    private var failurePending = false
    /**
     * Registered with observeForever, so it is not tied to any lifecycle and must be removed by
     * hand through removeStepObserver: on destroy, on stage completion and when the countdown
     * ends.
     */
    private lateinit var stepObserver: Observer<PairStep>
    private val tipList = arrayListOf<String>()
    /**
     * Assigned only in fetchGatewayUrl's success path; bindDeviceWithToken reads it, and that
     * method is reached only through startPairing, which runs after the assignment.
     */
    private lateinit var gatewayUrl: String

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDeviceWifiWaitingBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Without this, the forever observer would keep calling updateStep against a binding whose
        // view is gone.
        removeStepObserver()
        if (viewModel.needsCloudBind()) {
            viewModel.dataSyncManager?.stopSync()
        }
    }

    override fun onResume() {
        super.onResume()
        // A null current destination maps to 0, which never equals R.id.Mn, so nothing navigates.
        val isPairTab = (findNavController().currentDestination?.id ?: 0) == R.id.Mn
        if (isPairTab) {
            if (retryPending) {
                retryPending = false
                safeNavigate(R.id.b0)
            } else if (timeoutPending) {
                timeoutPending = false
                safeNavigate(R.id.c0)
            } else if (failurePending) {
                failurePending = false
                safeNavigate(R.id.Z)
            } else if (connectedPending) {
                connectedPending = false
                safeNavigate(R.id.a0)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The product picture of the type; its animated guide, where a type has one, loads instead.
        val apngName = viewModel.addDeviceInfo().powerGuide().apngName()
        if (TextUtils.isEmpty(apngName)) {
            binding.ivWait.setImageResource(viewModel.addDeviceInfo().getIconRes())
        } else {
            // The asset path is built from the guide name; the whole file is read into memory
            // before loading, and the stream is closed afterwards.
            var openStream = context?.assets?.open("apng/${apngName}.png")
            var file = openStream?.readBytes()
            ImageLoader.getInstance().loadApng(this, file, binding.ivWait)
            openStream?.close()
        }
        // Cloud binding shows two tips; every other way shows four.
        if (viewModel.needsCloudBind()) {
            tipList.add(getString(R.string.E2))
            tipList.add(getString(R.string.F2))
        } else {
            tipList.add(getString(R.string.A2))
            tipList.add(getString(R.string.B2))
            tipList.add(getString(R.string.C2))
            tipList.add(getString(R.string.D2))
        }
        binding.tvSecond.setTextList(tipList)
        binding.tvSecond.setTextStyle(14f, 5, ContextCompat.getColor(requireContext(), R.color.W));
        // Each tip stays 3000 ms, with a 500 ms change animation between tips.
        binding.tvSecond.setTextStillTime(3000)
        binding.tvSecond.setAnimTime(500)
        binding.tvSecond.start()
        if (viewModel.needsCloudBind()) {
            // 60s超时
            startCountDown(61000)
        } else {
            // 120s超时
            startCountDown(121000)
        }
        // The callback may arrive off the main thread, so it posts to the UI thread and checks
        // isAdded again, because the fragment can detach between the post and the run. On
        // completion it cancels the countdown and stops step updates; cloud binding goes straight
        // to R.id.a0, other ways set retryPending and go to R.id.b0.
        binding.psStage.setRequestStageCallback(object : PairRequestStageView.RequestStageCallback {
            override fun onComplete() {
                if (isAdded && !isDetached) {
                    requireActivity().runOnUiThread {
                        if (isAdded && !isDetached) {
                            val isPairTab = (findNavController().currentDestination?.id ?: 0) == R.id.Mn
                            if (isPairTab) {
                                countDownTimer?.cancel()
                                removeStepObserver()
                                if (viewModel.needsCloudBind()) {
                                    safeNavigate(R.id.a0)
                                } else {
                                    retryPending = true
                                    safeNavigate(R.id.b0)
                                }
                            }
                        }
                    }
                }
            }
        })
        // Pairing starts at stage 1; cloud binding moves to stage 2 just below, other ways get
        // there through startPairingCheck or updateStep.
        binding.psStage.setStage(1)

        stepObserver = Observer { step ->
            updateStep(step);
        }
        viewModel.requestStep.observeForever(stepObserver);

        if (viewModel.needsCloudBind()) {
            // The manager lives on the view model and is created only when absent, so an existing
            // one is reused when the view is built again.
            if (viewModel.dataSyncManager == null) {
                viewModel.dataSyncManager = DataSyncManager.create()
            }
            // 云端配网，进入后先将进度变成第2阶段
            binding.psStage.setStage(2)
            viewModel.dataSyncManager?.startSync(
                viewModel.deviceId,
                object : DataSyncManager.Callback {
                    override fun onResult(onlineStatus: String) {
                        // Status "0" causes no action here. "1" marks the device connected and
                        // only moves the stage view to 3, without navigating here. "2", "3" and
                        // any other value each show their own toast and take the failure route
                        // R.id.Z.
                        if (!TextUtils.equals(onlineStatus, "0")) {
                            activity?.runOnUiThread {
                                if (isAdded && !isDetached) {
                                    val isPairTab = (findNavController().currentDestination?.id
                                        ?: 0) == R.id.Mn
                                    if (isPairTab) {
                                        if (TextUtils.equals(onlineStatus, "1")) {
                                            // 在线，配网成功
                                            connectedPending = true
                                            binding.psStage.setStage(3)
                                        } else {
                                            // 提示原因
                                            if (TextUtils.equals(onlineStatus, "2")) {
                                                ToastUtil.showShortToast(getString(R.string.I1))
                                            } else if (TextUtils.equals(onlineStatus, "3")) {
                                                ToastUtil.showShortToast(getString(R.string.q2))
                                            } else {
                                                ToastUtil.showShortToast(getString(R.string.x2))
                                            }
                                            failurePending = true
                                            safeNavigate(R.id.Z)
                                        }
                                    }
                                }
                            }
                        }
                    }
                })
        } else {
            // Fast way chain: gateway URL, then token, then bind, then startPairingCheck; any
            // failure on the way takes the timeout route.
            if (viewModel.isPairWayFast()) {
                // 先获取gatewayUrl
                fetchGatewayUrl();
            } else {
                // 非快速配网
                startPairingCheck()
            }
        }
        // The second tip text is spoken aloud through the view model.
        viewModel.speak(binding.tvTipTwo.text.toString())
    }

    private fun fetchGatewayUrl() {
        var unit = DeviceApiUnit(requireContext())
        // A null result becomes an empty URL. Results that arrive once the fragment is detached or
        // its view is gone are dropped, since startPairing needs the view.
        unit.requestGatewayUrl(viewModel.deviceId,
            object : ApiCallback<String> {
                override fun onSuccess(data: String?) {
                    val url = data ?: ""
                    if (!isAdded || view == null) {
                        return
                    }
                    Logger.debug(logTag, "获取到的地址是：$url")
                    gatewayUrl = url
                    startPairing()
                }

                override fun onFail(code: Int, message: String?) {
                    if (!isAdded || view == null) {
                        return
                    }
                    Logger.debug(logTag, "失败了 ")
                    navigateOnTimeout()
                }
            }
        )
    }

    private fun startPairingCheck() {
        // When Wi‑Fi is offline, stage 2 is set at once; when online, stage 2 waits for the
        // CheckToken step in updateStep.
        viewModel.startPairRequest()
        val isOnline = viewModel.isWifiOnline
        if (!isOnline) {
            binding.psStage.setStage(2)
        }
    }

    private fun removeStepObserver() {
        if (viewModel.requestStep.hasObservers()) {
            viewModel.requestStep.removeObserver(stepObserver);
        }
    }

    /**
     * Worked cases: online and not fast gives CheckToken to stage 2, then DeviceUrl to stage 3.
     * Online and fast gives CheckToken to stage 2, then DeviceInfo to stage 3. Offline is already
     * at 2 from startPairingCheck, and DeviceInfo moves it to 3.
     */
    private fun updateStep(step: PairStep) {
        if (step == PairStep.CheckToken) {
            if (viewModel.isWifiOnline) {
                binding.psStage.setStage(2)
            }
        } else if (step == PairStep.DeviceUrl) {
            if (viewModel.isWifiOnline && !viewModel.isPairWayFast()) {
                binding.psStage.setStage(3)
            }
        } else if (step == PairStep.DeviceInfo) {
            if (!viewModel.isWifiOnline || viewModel.isPairWayFast()) {
                binding.psStage.setStage(3)
            }
        }
    }

    private fun startPairing() {
        if (view == null) {
            return
        }
        // The check keeps a second observer from being added to bindToken when startPairing runs
        // again; the observer is bound to the view lifecycle and goes away with the view.
        if (!viewModel.bindToken.hasObservers()) {
            viewModel.bindToken.observe(viewLifecycleOwner) { token -> onTokenReceived(token) }
        }

        // The token comes back asynchronously through bindToken into onTokenReceived.
        viewModel.getToken(requireContext(), false)
    }

    private fun onTokenReceived(token: String?) {
        // A null token is ignored, so no bind is tried and the wait goes on until the countdown
        // ends.
        if (token != null) {
            bindDeviceWithToken(token)
        }
    }

    private fun bindDeviceWithToken(token: String) {
        val unit = DeviceApiUnit(requireContext())
        // A successful bind starts the pair request check; a failure takes the timeout route.
        unit.bindDevice(
            gatewayUrl, viewModel.deviceId, token, object : ApiCallback<Any> {
                override fun onSuccess(data: Any?) {
                    Logger.debug(logTag, "成功了 ")
                    startPairingCheck()
                }

                override fun onFail(code: Int, message: String?) {
                    navigateOnTimeout()
                }
            }
        )
    }

    /**
     * Used for gateway URL and bind failures: it stops any status sync, sets timeoutPending and
     * goes to R.id.c0, but only from R.id.Mn.
     */
    private fun navigateOnTimeout() {
        if (!isAdded || isDetached) {
            return
        }
        val isPairTab = (findNavController().currentDestination?.id ?: 0) == R.id.Mn
        if (isPairTab) {
            viewModel.dataSyncManager?.stopSync()
            timeoutPending = true
            safeNavigate(R.id.c0)
        }
    }

    override fun onCountDownTick(millisUntilFinished: Long) {
        // Whole seconds are truncated; for example, 60500 ms left shows as 60.
        binding.tvTipOne.text =
            String.format(getString(R.string.z2), millisUntilFinished / 1000)
    }

    override fun onCountDownFinished() {
        super.onCountDownFinished()
        if (!isAdded || isDetached) {
            return
        }
        val isPairTab = (findNavController().currentDestination?.id ?: 0) == R.id.Mn
        if (isPairTab) {
            removeStepObserver()
            var brimelioManager: BrimeLioManager = BrimeLioManager
            // The fail event records the stage as "wait" with a bind-timeout reason, together with
            // the model, product name, device id and mapped setup mode.
            brimelioManager.addDeviceFailEvent(
                viewModel.deviceMode,
                DeviceInfoDictionary.getProdNameByAddType(viewModel.getAddType()),
                viewModel.deviceId,
                brimelioManager.mapSetupMode(viewModel.pairWay),
                "wait",
                "check bind time out"
            )
            // Both branches stop the sync. Cloud binding ends on the failure route R.id.Z; other
            // ways end on the timeout route R.id.c0.
            if (viewModel.needsCloudBind()) {
                // 云端配网不用再绑定设备，直接失败
                viewModel.dataSyncManager?.stopSync()
                failurePending = true
                safeNavigate(R.id.Z)
            } else {
                viewModel.dataSyncManager?.stopSync()
                timeoutPending = true
                safeNavigate(R.id.c0)
            }
        }
    }
}
