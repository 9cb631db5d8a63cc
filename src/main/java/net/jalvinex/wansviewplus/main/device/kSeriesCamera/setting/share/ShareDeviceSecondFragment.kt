/*
 * Lets the user pick an account to share the current device with. On view creation it fetches the
 * names this device is already shared with, then the receiver list, caching both in the
 * activity-scoped ShareModel so later visits skip the network unless the user swipes to refresh.
 * Receivers already shared with are flagged grey before the adapter shows them. Tapping a receiver
 * stores its name as viewModel.account, then either navigates onward or submits the share
 * directly. A confirmed success writes 0 to shareResult, which the observer turns into a back
 * navigation.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.share

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import net.jalvinex.network2.model.bean.device.ReceiverBean
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.core.api.UserApiUnit
import net.jalvinex.wansviewplus.support.core.bean.device.ShareDeviceBean
import net.jalvinex.wansviewplus.support.customview.SwipeRefreshLayout
import net.jalvinex.wansviewplus.support.tools.AccountChecker
import net.jalvinex.wansviewplus.support.core.api.ApiCallback
import androidx.recyclerview.widget.DividerItemDecoration
import net.jalvinex.wansviewplus.support.core.api.ApiConfig
import net.jalvinex.wansviewplus.support.customview.dialog.DialogManager
import net.jalvinex.wansviewplus.databinding.FragmentShareDeviceSecondBinding
import net.jalvinex.wansviewplus.util.ToastUtil

class ShareDeviceSecondFragment : Fragment() {
    private val viewModel: ShareModel by activityViewModels()
    private var _binding: FragmentShareDeviceSecondBinding? = null
    /**
     * Throws between onDestroyView and the next onCreateView, so callbacks that outlive the view
     * must not touch it.
     */
    val binding: FragmentShareDeviceSecondBinding
        get() = _binding!!

    lateinit var noData: ImageView
    private var recyclerView: RecyclerView? = null
    private var refreshLayout: SwipeRefreshLayout? = null
    lateinit var adapter: ShareAccountAdapter
    private lateinit var userApiUnit: UserApiUnit

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentShareDeviceSecondBinding.inflate(inflater, container, false)
        // A clickable root consumes taps itself instead of letting them reach views beneath the
        // fragment.
        binding.root.isClickable = true
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // Drops the observer explicitly as well, so a later observeShareResult sees no active
        // observer and registers again.
        viewModel.shareResult.removeObserver(resultObserver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        userApiUnit = UserApiUnit(activity)

        recyclerView = binding.rvRecycler

        adapter = ShareAccountAdapter(requireActivity())
        recyclerView?.layoutManager = LinearLayoutManager(activity)
        recyclerView?.addItemDecoration(DividerItemDecoration(requireActivity(), DividerItemDecoration.VERTICAL))
        recyclerView?.adapter = adapter
        adapter.onClickItem = object : ShareAccountAdapter.OnItemClickListener {
            override fun onItemClick(item: ReceiverBean) {
                // A null receiver name becomes an empty account, which no AccountChecker branch in
                // submitShare accepts.
                viewModel.account = item.receiverName ?: ""
                // When verification is needed, submitShare is not called here and the chosen
                // account stays in viewModel.account for the next destination.
                if (ApiConfig.needsVerification()) {
                    findNavController().navigate(R.id.j0)
                } else {
                    submitShare()
                }
            }
        }

        noData = binding.ivNoData
        refreshLayout = binding.srlRefresh
        refreshLayout?.setColorSchemeResources(R.color.m)
        // A swipe passes true, which bypasses both ViewModel caches and refetches shared names and
        // receivers.
        refreshLayout?.setOnRefreshListener { loadSharedDevices(true) }
        initLoad()
        observeShareResult()
    }

    //已经共享的receiver
    private val receiverNames: MutableList<String> = ArrayList()

    fun loadSharedDevices(isRefresh: Boolean = false) {
        refreshLayout?.isRefreshing = true
        // With cached shared names and no refresh, the fetch is skipped and loadReceivers runs
        // with its own cache check.
        if (null != viewModel.sharedNames && !isRefresh) {
            loadReceivers()
            return
        }

        userApiUnit.getSharedDevices(viewModel.deviceId, object : ApiCallback<List<ShareDeviceBean>> {
            override fun onSuccess(list: List<ShareDeviceBean>?) {
                if (list != null) {
                    list.forEach {
                        val receiverName = it?.receiverName
                        // Keeps only entries for this device, e.g. two shares of this device and
                        // one of another device add two names.
                        if (TextUtils.equals(it?.deviceId, viewModel.deviceId)
                            && !TextUtils.isEmpty(it?.receiverName.toString())
                        ) {
                            receiverNames.add(receiverName.toString())
                        }
                    }
                    // Only a non-null response replaces the cache; on a null list or failure the
                    // previous cache stays.
                    viewModel.sharedNames = receiverNames
                }
                loadReceivers(isRefresh)
            }

            override fun onFail(errorCode: Int, msg: String) {
                // A failed fetch still goes on to load receivers, so the list can show without any
                // grey entries.
                loadReceivers(isRefresh)
            }
        })
    }

    fun loadReceivers(isRefresh: Boolean = false) {
        // The spinner started in loadSharedDevices is turned off on every path through this
        // method.
        if (null != viewModel.receivers && !isRefresh) {
            refreshLayout?.isRefreshing = false
            showReceivers(viewModel.receivers!!)
            return
        }
        userApiUnit.getReceivers(object : ApiCallback<List<ReceiverBean>> {
            override fun onSuccess(list: List<ReceiverBean>?) {
                refreshLayout?.isRefreshing = false
                // The response is copied into a mutable list so showReceivers can set flags on it
                // and later visits reuse it.
                viewModel.receivers = list!!.toMutableList()
                showReceivers(viewModel.receivers!!)
            }

            override fun onFail(errorCode: Int, msg: String?) {
                refreshLayout?.isRefreshing = false
                // On failure the adapter keeps whatever it showed before, and the no-data image
                // appears over it.
                noData.visibility = View.VISIBLE
            }
        })
    }

    private val resultObserver = Observer<Int> {
        // Only 0, which showConfirmDialog writes after a successful share, leaves this screen.
        if (it == 0) {
            findNavController().navigateUp()
        }
    }

    fun showReceivers(data: MutableList<ReceiverBean>) {
        data.forEach {
            // Sets the flag on the cached beans themselves, so it stays set when the cache is
            // shown again.
            if (receiverNames.contains(it.receiverName)) {
                it.isGray = true
            }
        }
        adapter.setUpData(data)
        // On an empty list the adapter is cleared and the no-data image is shown.
        noData.visibility = if (data.isEmpty()) View.VISIBLE else View.GONE
    }

    private fun initLoad() {
        loadSharedDevices()
    }

    private fun observeShareResult() {
        // Registers only when nothing is actively observing, so the observer is not added twice
        // while one is still live.
        if (!viewModel.shareResult.hasActiveObservers()) {
            viewModel.shareResult.observe(viewLifecycleOwner, resultObserver)
        }
    }

    private fun submitShare() {
        val loadingDialog = DialogManager.getInstance()
        loadingDialog.show("LOADING", requireContext())

        val account = viewModel.account
        // Checks run in order and the first match wins, so an account passing both the email and
        // phone checks is sent as "email".
        val accountType = when {
            AccountChecker.isEmail(account) -> "email"
            AccountChecker.isAlly(account) -> "ally"
            AccountChecker.isPhone(account) -> "phone"
            else -> {
                // An account matching no type closes the loading dialog and returns without
                // sending a request or showing a message.
                loadingDialog.dismiss("LOADING", 0)
                return
            }
        }

        val deviceId = viewModel.deviceId
        // The device's product name and vendor code come from the application-wide device cache
        // keyed by deviceId.
        val bean = MainApplication.getInstance().deviceCache[deviceId]
        UserApiUnit(activity).shareDevice(
            deviceId, account, accountType, bean.prodName, bean.vendorCode,
            null,
            object : ApiCallback<ShareDeviceBean> {
                override fun onSuccess(shareBean: ShareDeviceBean?) {
                    loadingDialog.dismiss("LOADING", 0)
                    shareBean?.let {
                        showConfirmDialog(it)
                    }
                }

                override fun onFail(errorCode: Int, msg: String?) {
                    loadingDialog.dismiss("LOADING", 0)
                    ToastUtil.showShortToast(msg)
                }
            }
        )
    }

    private fun showConfirmDialog(bean: ShareDeviceBean) {
        val dialog = ShareSuccessDialog(requireContext(), bean)
        dialog.setOnConfirmListener {
            // Navigation happens first; the 0 written next then reaches resultObserver, which
            // calls navigateUp.
            findNavController().navigate(R.id.i0)
            viewModel.shareResult.value = 0
        }
        dialog.show()
    }
}
