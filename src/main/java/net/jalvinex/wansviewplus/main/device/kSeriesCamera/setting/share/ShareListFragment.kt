/*
 * Shows the share records of the camera whose id is held in the activity-scoped ShareModel. It
 * fetches them through UserApiUnit on every resume, pull-to-refresh or adapter reload request, and
 * keeps the shared and remaining counters and the share icon tint in step with the adapter. The
 * share limit starts at 3 and is replaced by refreshOrderStatus from the cached cloud storage
 * order bound to the device, unless the build hides cloud features. Tapping a record or choosing a
 * dialog option writes shareDevice, account and shareType into the ShareModel before navigating,
 * so the next screen reads its input from there.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.share

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.LayoutAnimationController
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.core.api.UserApiUnit
import net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan.CloudStorageOrderBean
import net.jalvinex.wansviewplus.support.core.bean.device.ShareDeviceBean
import net.jalvinex.wansviewplus.support.utils.SharedMethod
import net.jalvinex.wansviewplus.support.core.api.ApiCallback
import androidx.recyclerview.widget.DividerItemDecoration
import net.jalvinex.wansviewplus.databinding.FragmentShareListBinding
import net.jalvinex.wansviewplus.util.ToastUtil
import net.jalvinex.wansviewplus.util.DrawableHelper

class ShareListFragment:Fragment() {
    private var _binding:FragmentShareListBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView has set _binding.
     */
    val binding:FragmentShareListBinding
        get() = _binding!!
    /**
     * Scoped to the activity, so values written here are still present on the screens this
     * fragment navigates to.
     */
    private val viewModel:ShareModel by activityViewModels()
    /**
     * Compared against countAdapterActiveShares to block new invitations; it only changes when
     * refreshOrderStatus runs.
     */
    private var shareLimit:Int = 3//初始限制为3个

    private lateinit var mAdapter:ShareListAdapter
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentShareListBinding.inflate(layoutInflater)

        return binding.root
    }

    /**
     * Reloading on every resume brings in changes made on the screens opened from here; the load
     * callback drops results that arrive while not resumed.
     */
    override fun onResume() {
        super.onResume()
        loadShareList()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            sflSetInviteRefresh.setColorSchemeResources(R.color.m)
            (rvSetInviteRecycle.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            val anim = AlphaAnimation(0f, 1f).apply {
                duration = 200
            }
            // Each row fades in over 200 ms, and each next row starts half a duration later, so
            // row n begins at n × 100 ms, in list order.
            val controller = LayoutAnimationController(anim, 0.5f).apply {
                order = LayoutAnimationController.ORDER_NORMAL
            }
            rvSetInviteRecycle.layoutAnimation = controller
        }

        mAdapter = ShareListAdapter(requireContext()).also {
            it.setOnItemActionListener(object :ShareListAdapter.OnItemActionListener{
                override fun onStatusChanged(position: Int, flag: Boolean) {
                    // Counts are recomputed from the adapter's current items; with limit 3 and 3
                    // active rows the icon turns W and the remaining count shows 0.
                    tintShareIcon(countAdapterActiveShares())
                    binding.tvHasSharedNum.text = String.format(resources.getString(R.string.sg) ,"${countAdapterActiveShares()}")
                    // coerceAtLeast keeps the remaining count from going negative when the limit
                    // is below the active count, e.g. limit 2 with 3 active shows 0.
                    binding.tvCanSharedNum.text = String.format(resources.getString(R.string.ff) ,"${(shareLimit-countAdapterActiveShares()).coerceAtLeast(0)}")
                }

                override fun onItemRemoved(position: Int) {
                    // Only resets the tint to N, since removing a row cannot raise the active
                    // count.
                    if (countAdapterActiveShares() < shareLimit){
                        binding.ivShare.also { icon ->
                            DrawableHelper.setTint(icon, R.color.N)
                        }
                    }

                    // Once the last row is gone the tips are hidden; a later non-empty load may
                    // show them again.
                    if (mAdapter.itemCount <=0){
                        binding.tvShareInfoTips.visibility = View.INVISIBLE
                    }

                    binding.tvHasSharedNum.text = String.format(resources.getString(R.string.sg) ,"${countAdapterActiveShares()}")
                    binding.tvCanSharedNum.text = String.format(resources.getString(R.string.ff) ,"${(shareLimit-countAdapterActiveShares()).coerceAtLeast(0)}")
                }

                override fun onItemClick(position: Int, bean: ShareDeviceBean?) {
                    // The tapped record and its receiver name (empty if either is null) go to m0,
                    // the same destination onSelect uses with both cleared.
                    viewModel.shareDevice = bean
                    var name = viewModel.shareDevice?.receiverName ?: ""
                    viewModel.account = name
                    findNavController().navigate(R.id.m0)
                }

            })

            it.setOnReloadListener(object :ShareListAdapter.OnReloadListener{
                override fun onReload() {
                    loadShareList()
                }
            })
        }
        binding.apply {
            rvSetInviteRecycle.layoutManager = LinearLayoutManager(requireContext())
            rvSetInviteRecycle.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
            rvSetInviteRecycle.adapter = mAdapter
            sflSetInviteRefresh.setOnRefreshListener {
                loadShareList()
            }
            llInviteShare.setOnClickListener {
                // Once active shares reach the limit, a toast is shown instead of the share
                // dialog.
                if (countAdapterActiveShares() >= shareLimit){
                    ToastUtil.showShortToast(R.string.aj)
                }else{
                    showShareDialog()
                }
            }
            // Both counters read 0 until the first load completes.
            tvCanSharedNum.text = String.format(resources.getString(R.string.ff),"0")
            tvHasSharedNum.text = String.format(resources.getString(R.string.sg),"0")
        }

        // shareType starts at 0, the same value onInvite sets; onSelect sets 1.
        viewModel.shareType = 0
        viewModel.shareDevice = null//清除选中的数据再分享

        // When cloud features are hidden, the order lookup is skipped, so shareLimit stays 3 and
        // neither the view model nor the adapter receives a limit from here.
        if (!net.jalvinex.wansviewplus.support.core.api.ApiConfig.isCloudHiddenBuild()){
            refreshOrderStatus()
        }
    }

    /**
     * 获取订单状态，展示已使用分享和剩余
     */
    private fun refreshOrderStatus(){
        val camera = MainApplication.getInstance().deviceCache[viewModel.deviceId]
        val orders = MainApplication.getInstance().getCloudStorageService().orderBean()
        var status: CloudStorageOrderBean.CloudStorageOrder? = null

        // Keeps orders that list devices and whose _id equals the camera's protection plan order
        // id; TextUtils.equals treats two nulls as equal.
        val filterOrders = orders?.orders?.filter {
            if(!it.devices.isNullOrEmpty()){
                TextUtils.equals(camera?.protectionPlan?.orderId,it._id)
            }else{
                false
            }
        }?.sortedWith(StatusComparator())
        // Takes the first sorted order whose device list contains this device id; a null device
        // list counts as no match.
        status = filterOrders?.firstOrNull { it.devices?.any { device ->
            device.did == viewModel.deviceId
        }?:false }

        if (status != null) {
            val orderStatus = status.status
            // Status "3" gets a fixed limit of 3 and tip dj in color K; any other status takes
            // devShareCount from the order.
            if (TextUtils.equals(orderStatus, "3")) {
                shareLimit = 3
                binding.tvShareInfoTips.setText(R.string.dj)
                binding.tvShareInfoTips.setTextColor(ContextCompat.getColor(requireContext(), R.color.K))
            } else {
                shareLimit = status.devShareCount
                binding.tvShareInfoTips.setText(R.string.ej)
                binding.tvShareInfoTips.setTextColor(ContextCompat.getColor(requireContext(), R.color.W))
            }
        } else {
            // With no matching order, the limit falls back to 3 with the same tip as a non-"3"
            // order.
            shareLimit = 3
            binding.tvShareInfoTips.setText(R.string.ej)
            binding.tvShareInfoTips.setTextColor(ContextCompat.getColor(requireContext(), R.color.W))
        }

        viewModel.maxShareNumber = shareLimit
        // mAdapter must already exist, which is why refreshOrderStatus is called only at the end
        // of onViewCreated.
        mAdapter.setShareLimit(shareLimit)
    }


    /**
     * Counts adapter rows whose sendStatus is "0" or "1", so rows rewritten to "4" by
     * loadShareList are left out; 0 when the adapter holds no list.
     */
    private fun countAdapterActiveShares():Int{
        return mAdapter.getItems()?.count {
            TextUtils.equals(it.sendStatus,"0") || TextUtils.equals(it.sendStatus,"1")
        }?: 0
    }

    /**
     * Same rule as countAdapterActiveShares, but applied to a freshly fetched list before it
     * reaches the adapter.
     */
    private fun countActiveShares(shares:List<ShareDeviceBean>?) :Int{
        return shares?.count {
            TextUtils.equals(it.sendStatus,"0") || TextUtils.equals(it.sendStatus,"1")
        }?: 0
    }

    private fun tintShareIcon(count: Int){
        // With limit 3, 2 active shares give N and 3 give W.
        DrawableHelper.setTint(binding.ivShare, if (count >= shareLimit) R.color.W else R.color.N)
    }

    private fun loadShareList(){
        binding.sflSetInviteRefresh.isRefreshing = true
        val userApiUnit = UserApiUnit(requireContext())

        // No request is sent when the view model has no device id.
        if (!TextUtils.isEmpty(viewModel.deviceId)){
            userApiUnit.getDeviceShareList(viewModel.deviceId,object :ApiCallback<List<ShareDeviceBean>>{
                override fun onSuccess(shares: List<ShareDeviceBean>?) {
                    binding.sflSetInviteRefresh.isRefreshing = false
                    // The spinner is stopped first; a null list, or a result arriving outside
                    // RESUMED, leaves the current rows unchanged.
                    if (shares == null || lifecycle.currentState != Lifecycle.State.RESUMED) {
                        return
                    }

                    // A non-empty list hides the tips only for a cached camera that is not in
                    // cloud service; an empty list leaves visibility as it was.
                    if (shares.isNotEmpty()) {//有列表的时候设置
                        val camera = MainApplication.getInstance().deviceCache[viewModel.deviceId]
                        if (camera != null && !camera.isCloudInService) {//没有云套餐的时候不显示
                            binding.tvShareInfoTips.visibility = View.INVISIBLE
                        } else {
                            binding.tvShareInfoTips.visibility = View.VISIBLE
                        }
                    }

                    // optStatus "0" entries not in send status "3" are shown with send status "4"
                    shares.forEach{
                        if (TextUtils.equals("0",it.optStatus) && !TextUtils.equals(it.sendStatus,"3")){
                            it.sendStatus = "4"
                        }
                    }

                    // The rewrite above runs before counting and setItems, so those records never
                    // count as active.
                    val count = countActiveShares(shares)

                    tintShareIcon(count)

                    // Items must be set before the counters are written, because the counters read
                    // back from the adapter.
                    mAdapter.setItems(shares)

                    binding.tvHasSharedNum.text = String.format(resources.getString(R.string.sg) ,"${countAdapterActiveShares()}")
                    binding.tvCanSharedNum.text = String.format(resources.getString(R.string.ff) ,"${(shareLimit-countAdapterActiveShares()).coerceAtLeast(0)}")

                }

                override fun onFail(code: Int, msg: String) {
                    // On failure only the spinner stops; rows and counters from the last load
                    // stay.
                    binding.sflSetInviteRefresh.isRefreshing = false
                }
            })
        }
    }

    private fun showShareDialog(){
        val dialog = ShareDialog(requireContext())
        // onInvite keeps any current selection and opens l0 with shareType 0; onSelect clears
        // selection and account and opens m0 with shareType 1.
        dialog.setOnShareListener(object :ShareDialog.Listener{
            override fun onInvite() {
                viewModel.shareType = 0
                findNavController().navigate(R.id.l0)
            }

            override fun onSelect() {
                viewModel.shareDevice = null
                viewModel.account = ""
                viewModel.shareType = 1
                findNavController().navigate(R.id.m0)
            }

        })
        dialog.show()
    }
}
