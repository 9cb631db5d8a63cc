/*
 * Runs a wired LAN device search and shows its outcome as one of three layouts: searching, device
 * list or empty. startSearch launches a coroutine that collects searchFlow on the main thread
 * while the search rounds run on the IO dispatcher. Each round suspends in searchCables until the
 * CableConnection callback resumes it with a vendor-filtered list. ResultsCollector switches the
 * visible layout for each emitted list. Picking a device stores it in the shared viewModel before
 * navigating on, and onDestroyView releases the searcher and cancels the job.
 */
package net.jalvinex.wansviewplus.main.device.add.fragment.cable

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.LayoutAnimationController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.device.add.fragment.base.NavBaseFragment
import net.jalvinex.wansviewplus.support.core.bean.DeviceSearchBean
import net.jalvinex.wansviewplus.databinding.FragmentDeviceCableDiscoveryBinding
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.adapter.DiscoveryDeviceListAdapter
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.adapter.TimezoneDecoration
import cable.CableConnection
import net.jalvinex.wansviewplus.support.core.api.ApiConfig
import net.jalvinex.wansviewplus.support.tools.Logger
import net.jalvinex.wansviewplus.util.gone
import net.jalvinex.wansviewplus.util.visible

class DeviceCableDiscoveryFragment : NavBaseFragment() {

    private lateinit var binding: FragmentDeviceCableDiscoveryBinding

    /**
     * Created lazily by the first searchCables call and reused for every later round and retry,
     * then released in onDestroyView.
     */
    private var searcher: CableConnection? = null
    private var adapter: DiscoveryDeviceListAdapter? = null
    private var active: Boolean = true
    /**
     * Set by each startSearch call and cancelled by stopSearch.
     */
    private var job: Job? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDeviceCableDiscoveryBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        searcher?.release()
        stopSearch()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = DiscoveryDeviceListAdapter(context, viewModel.isBind)
        if (viewModel.isPaired()) binding.tvTip.setText(R.string.a0)
        adapter?.setOnItemClickListener { onDeviceSelected(it) }

        binding.apply {

            rvDevice.apply {
                // The label is needed because inside rvDevice.apply a bare adapter would name the
                // RecyclerView's own property, not the fragment's field.
                adapter = this@DeviceCableDiscoveryFragment.adapter
                layoutManager = LinearLayoutManager(context)
                addItemDecoration(TimezoneDecoration(context))

                val alphaAnimation = AlphaAnimation(0f, 1f).apply {
                    duration = 200L
                }
                // Each row fades in over 200 ms, and a delay of 0.5 starts each row half a
                // duration (100 ms) after the one before it, top to bottom.
                layoutAnimation = LayoutAnimationController(alphaAnimation, 0.5f).apply {
                    order = LayoutAnimationController.ORDER_NORMAL
                }
            }

            btnBack.setOnClickListener { onBackClick(it) }
            btnRetry.setOnClickListener { onRetryClick(it) }
        }

        //默认开始搜索
        binding.layoutSearching.visible()
        // Only the searching layout stays visible until ResultsCollector receives the first
        // emitted list.
        binding.rvDevice.gone()
        binding.layoutEmpty.gone()
        startSearch()
    }

    /**
     * Repeats the initial reset so an earlier list or empty state is hidden while the new rounds
     * run.
     */
    private fun onRetryClick(v: View) {
        binding.layoutSearching.visible()
        binding.rvDevice.gone()
        binding.layoutEmpty.gone()
        startSearch()
    }

    private fun onDeviceSelected(device: DeviceSearchBean) {
        viewModel.deviceSearch = device
        // deviceID must be non-null, because the !! throws NullPointerException otherwise. Both
        // view-model fields are set before navigation so the next screen can read them.
        viewModel.deviceId = device.deviceID!!
        findNavController().navigate(R.id.m)
    }

    private fun onBackClick(v: View) {
        findNavController().navigateUp()
    }

    private fun startSearch() {
        // flowOn(Dispatchers.IO) moves only the flow body (the search rounds and the delay) to IO.
        // Collection, and with it every view update, stays on MainScope's main dispatcher.
        job = MainScope().launch {
            searchFlow()
                .flowOn(Dispatchers.IO)
                .collect(ResultsCollector())
        }
    }

    /**
     * Up to five search rounds. A round's list is emitted only if it found devices, or if it is
     * the fifth round and no round found devices, so the empty state appears only after five
     * empty rounds. After the fifth
     * round the flow waits 3 s before completing.
     */
    private fun searchFlow(): Flow<ArrayList<DeviceSearchBean>> {
        return flow {
            var found = false
            for (i in 1..5) {
                // Suspends until the callback resumes. For example, rounds that find 0, 2, 0, 0
                // and 0 devices emit only the second round's list, while five empty rounds emit a
                // single empty list at i == 5.
                val cables = searchCables()
                Logger.debug(logTag, "局域网发现 ->发起一次搜索$i")
                if (cables.size > 0 || (i == 5 && !found)) emit(cables)
                if (cables.size > 0) found = true
            }
            delay(3000)
        }
    }

    private suspend fun searchCables(): ArrayList<DeviceSearchBean> {
        // The callback must resume this continuation exactly once per search, since a second
        // resume on the same continuation throws IllegalStateException.
        return suspendCancellableCoroutine { continuation ->
            if (searcher == null) searcher = CableConnection()
            searcher?.search(SearchResultCallback(continuation))
        }
    }

    /**
     * Called from onDestroyView. Cancelling the job also cancels any suspended search round or
     * pending delay.
     */
    private fun stopSearch() {
        active = false
        job?.cancel()
    }

    /**
     * A nested rather than inner class, so it holds only the continuation and no reference to the
     * fragment.
     */
    private class SearchResultCallback(private val continuation: CancellableContinuation<ArrayList<DeviceSearchBean>>)
        : CableConnection.SearchCallback {

        override fun onSearchResult(cables: List<DeviceSearchBean>) {
            val devices = ArrayList<DeviceSearchBean>()
            // Keeps only devices with a non-empty vendorCode that the app's LAN vendor codes name (or "AJC"). An empty or
            // fully filtered round still resumes, with an empty list, so the flow can move to the
            // next round.
            if (cables.size > 0) {
                for (bean in cables) {
                    if (!TextUtils.isEmpty(bean.vendorCode) && (ApiConfig.lanDiscoVendorCodes.contains(bean.vendorCode) || TextUtils.equals("AJC", bean.vendorCode)))
                        devices.add(bean)
                }
            }
            continuation.resume(devices)
        }
    }

    /**
     * An inner class so it can reach binding and adapter, and it runs on the main thread because
     * only the upstream flow is moved to IO.
     */
    private inner class ResultsCollector : FlowCollector<ArrayList<DeviceSearchBean>> {
        override suspend fun emit(value: ArrayList<DeviceSearchBean>) {
            showResults(value)
        }

        private suspend fun showResults(cables: ArrayList<DeviceSearchBean>) {
            // An empty list arrives only after five empty rounds, so the empty layout means the
            // whole search found nothing.
            if (cables.size == 0) {
                binding.layoutSearching.gone()
                binding.rvDevice.gone()
                binding.layoutEmpty.visible()
            } else {
                binding.layoutSearching.gone()
                binding.layoutEmpty.gone()
                binding.rvDevice.visible()
                adapter?.setDevices(cables)
            }
        }
    }
}
