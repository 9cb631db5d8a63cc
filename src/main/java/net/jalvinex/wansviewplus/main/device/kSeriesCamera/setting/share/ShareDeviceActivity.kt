/*
 * Runs the device sharing flow: the device ID given to start is passed to the ShareModel, and a
 * navigation host fragment shows the sharing screens. Each destination change records the
 * destination id and sets up the toolbar, the two-tab layout and whether the share dialog may
 * open. The tabs write the share type into the view model (0 for the first tab, 1 otherwise). The
 * back handler reads that type together with the recorded destination to choose between switching
 * tabs and leaving. Country picks come back through onActivityResult and are posted to the view
 * model.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.share

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.tabs.TabLayout
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.account.CountryCodeActivity
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity
import net.jalvinex.wansviewplus.databinding.ActivityShareDeviceBinding
import net.jalvinex.wansviewplus.util.gone
import net.jalvinex.wansviewplus.util.visible

class ShareDeviceActivity : BaseTittleActivity() {
    private lateinit var binding: ActivityShareDeviceBinding
    private var deviceId: String? = null
    private val viewModel by viewModels<ShareModel>()
    /**
     * Last destination id reported by the nav controller. It stays 0 until the first destination
     * change, so before then the back handler always takes the default path.
     */
    private var currentDestinationId: Int = 0
    /**
     * True only while Rq or Sq is shown; showShareDialog returns early otherwise.
     */
    private var isMenuEnabled: Boolean = false

    // 分享类型常量定义
    val emailType = "email"    // 邮箱分享类型标识
    val phoneType = "phone"    // 电话号码分享类型标识
    val allyType = "ally"      // 盟友分享类型标识

    var selectedCountryCode=""

    /**
     * The "deviceId" extra key written here must match the key initData reads.
     */
    companion object {
        /**
         * 启动ShareDeviceActivity的工具方法
         * @param context Android上下文，用于启动Activity
         * @param deviceId 设备ID，标识需要分享的设备
         */
        fun start(context: Context, deviceId: String) {
            // 创建跳转到ShareDeviceActivity的Intent
            Intent(context, ShareDeviceActivity::class.java).also {
                // 将设备ID传递给分享页面
                it.putExtra("deviceId", deviceId)
                // 启动ShareDeviceActivity
                context.startActivity(it)
            }
        }
    }

    /**
     * 初始化数据方法
     * 获取传递过来的设备ID并交给ViewModel
     */
    override fun initData() {
        super.initData()
        // 从Intent中获取设备ID参数
        deviceId = intent.getStringExtra("deviceId")
        // 通过ViewModel根据设备ID更新设备信息
        viewModel.updateDevice(deviceId.toString())
    }

    /**
     * 设置返回按钮显示状态
     * 控制Activity是否显示返回按钮
     */
    override fun enableSwipeBack(): Boolean {
        // 返回true表示显示返回按钮
        return true
    }

    /**
     * 设置返回键处理逻辑
     * 自定义返回键的行为，特殊处理电话模式下的返回事件
     */
    override fun initListener() {
        // The callback is tied to this activity's lifecycle, so it stops intercepting once the
        // activity is destroyed.
        super.initListener()
        // 添加返回键回调，优先级高于默认处理
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            /**
             * 自定义返回键处理
             * 根据当前页面状态决定是执行自定义逻辑还是默认返回行为
             */
            override fun handleOnBackPressed() {
                // 获取当前分享类型
                val shareByType = viewModel.shareByType.value
                
                // 电话模式且位于 Rq 或 Sq 目标时切换回第一个标签
                if (shareByType != null && shareByType == 1 &&
                    (currentDestinationId == R.id.Rq || currentDestinationId == R.id.Sq)) {
                    // 切换到第一个标签（邮箱标签）
                    binding.tlTitle.getTabAt(0)?.select()
                } else {
                    // 其他情况，允许默认返回行为继续处理
                    isEnabled = false
                    // Disabling this callback first makes the dispatcher pass the event to the
                    // next enabled callback or to the activity's default handling; left enabled,
                    // the call would land back in this method. It is re-enabled right after, so
                    // the next back press is intercepted again.
                    onBackPressedDispatcher.onBackPressed()
                    isEnabled = true
                }
            }
        })
    }

    /**
     * 初始化视图方法
     * 负责设置UI组件、导航控制器和事件监听器
     * 
     * @see setupNavigation 设置导航控制器和目标变化监听
     * @see setupTabListeners 设置标签页切换监听器
     */
    override fun initView() {
        // Binding is bound from the content view before the setup steps below, which all use
        // binding.tlTitle.
        binding = ActivityShareDeviceBinding.bind(contentView)
        super.initView()
        
        // 设置左侧图片
        toolbar.setLeftImg(R.drawable.D)
        // 设置导航控制器
        setupNavigation()
        // 设置标签页监听器
        setupTabListeners()

        // 设置右侧图片3点击监听器
        toolbar.rightImage.setOnClickListener { onRightImageClick() }
    }

    /**
     * 设置导航控制器和目标变化监听器
     * 配置Navigation组件并监听导航目标变化
     * 
     * @see onDestinationChanged 处理导航目标变化时的UI更新
     */
    private fun setupNavigation() {
        // 获取NavHostFragment和NavController
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.fcvShareFragment) as NavHostFragment
        // NavController calls a newly added listener at once if a destination is already current,
        // so the toolbar and tabs get set up for the start destination too.
        val navController = navHostFragment.navController

        // 添加目标变化监听器，当导航到新目标时调用
        navController.addOnDestinationChangedListener { controller, destination, arguments ->
            onDestinationChanged(controller, destination, arguments)
        }
    }

    /**
     * 处理导航目标变化
     * 根据不同的导航目标更新UI状态
     * 
     * @param controller NavController实例
     * @param destination 当前导航到的目标Destination
     * @param arguments 传递的参数
     */
    private fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        // 保存当前导航目标ID
        currentDestinationId = destination.id
        
        // 根据不同的Fragment目标更新UI
        when {
            // Rq and Sq are the only destinations that show the tabs and enable the share menu;
            // the back handler checks for the same two ids.
            destination.id == R.id.Rq || destination.id == R.id.Sq -> {
                setToolBarVisible(true)
                binding.tlTitle.visible()
                toolbar.setTittle(getString(R.string.Wi))  // 设置标题
                // This image is replaced just below: Sq shows l2 visibly, while Rq keeps Z2 but
                // hidden.
                toolbar.setRightImg(R.drawable.Z2)
                isMenuEnabled = true
                // Sq 目标时显示右侧图片3
                if (destination.id == R.id.Sq) {
                    toolbar.setRightImg(R.drawable.l2)
                    toolbar.rightImage.visibility = View.VISIBLE
                } else {
                    toolbar.setRightImg(R.drawable.Z2, View.GONE)
                }
            }

            // M5 keeps the toolbar but hides both the tabs and the right image.
            destination.id == R.id.M5 -> {
                setToolBarVisible(true)
                toolbar.setTittle(R.string.Vf)
                binding.tlTitle.gone()
                toolbar.setRightImg(0, View.GONE)
                isMenuEnabled = false
            }

            // Vq hides the whole toolbar, and with it the right image.
            destination.id == R.id.Vq -> {
                // 隐藏标题栏
                setToolBarVisible(false)
                binding.tlTitle.gone()
                isMenuEnabled = false
            }

            else -> {
                // 其他页面通用UI设置
                setToolBarVisible(true)
                // If tab 1 was selected, selecting tab 0 here resets the share type to 0 through
                // the tab listener. If tab 0 is already selected, only onTabReselected runs, which
                // does nothing. Destinations other than Tq and Uq keep whatever title was set
                // before.
                if (destination.id == R.id.Tq) {
                    binding.tlTitle.getTabAt(0)?.select()
                    toolbar.setTittle(R.string.A7)
                } else if (destination.id == R.id.Uq) {
                    toolbar.setTittle(R.string.bj)
                }
                toolbar.setRightImg(0, View.GONE)
                binding.tlTitle.gone()
                isMenuEnabled = false
            }
        }
    }

    /**
     * 设置标签页监听器
     * 监听标签页切换事件，根据不同标签更新分享方式
     */
    private fun setupTabListeners() {
        // 添加邮箱标签
        binding.tlTitle.addTab(binding.tlTitle.newTab().apply { setText(R.string.oh) })
        // 添加电话标签
        binding.tlTitle.addTab(binding.tlTitle.newTab().apply { setText(R.string.Si) })
        
        // 添加标签选中监听器
        binding.tlTitle.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            // Tabs are added before this listener is attached, and TabLayout auto-selects the
            // first tab added, so no callback fires for that initial selection. shareByType keeps
            // the view model's starting value until the user switches tabs. Position 0 sets type
            // 0; position 1 or a null tab sets type 1.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // 根据选中的标签更新分享方式
                if (tab != null && tab.position == 0) {
                    // 选中邮箱标签
                    selectEmailMode()
                } else {
                    // 选中电话标签
                    selectPhoneMode()
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
    }

    /**
     * 右侧图片点击事件处理
     * 当前目标为 Sq 时导航到 k0
     */
    private fun onRightImageClick() {
        // 获取当前导航主机
        var navHostFragment =
            supportFragmentManager.findFragmentById(R.id.fcvShareFragment) as NavHostFragment
        var destination = navHostFragment.navController.currentDestination
        // The live current destination is checked rather than currentDestinationId, so a click
        // while any destination other than Sq is shown does nothing.
        if (destination != null && destination.id == R.id.Sq) {
            navHostFragment.navController.navigate(R.id.k0)
        }
    }

    /**
     * 选择邮箱分享模式
     * 更新ViewModel中的分享类型为邮箱模式
     */
    private fun selectEmailMode() {
        viewModel.shareByType.value = 0
    }
    
    /**
     * Opens the picker with the view model's current country code; the chosen values return
     * through onActivityResult.
     */
    fun openCountryCodePicker(){
        // 启动国家代码选择Activity
        CountryCodeActivity.launch(this, viewModel.countryCode.value, false)
    }

    /**
     * 选择电话分享模式
     * 更新ViewModel中的分享类型为电话模式
     */
    fun selectPhoneMode() {
        viewModel.shareByType.value = 1
    }

    /**
     * 显示分享对话框
     * 仅在菜单可用时显示
     * 
     * @see ShareDialog 分享对话框实现类
     */
    fun showShareDialog() {
        // 判断是否允许显示分享菜单
        if (!isMenuEnabled) {
            return // 如果不允许，直接返回
        }

        // 显示分享对话框
        ShareDialog(this).show()
    }

    /**
     * Activity结果回调方法
     * 处理国家代码选择结果
     *
     * @param requestCode 请求码
     * @param resultCode 结果码
     * @param data 返回的国家名称和国家码
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        // Only a result with request code 1, RESULT_OK and non-null data updates the view model.
        // getStringExtra yields null for a missing key, and postValue hands both values to
        // observers on the main thread later rather than immediately.
        super.onActivityResult(requestCode, resultCode, data)
    
        // 判断是否国家代码选择请求且结果成功
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            val currentName =
                data.getStringExtra("currentName") // 获取选中的国家名称
            val currentCode =
                data.getStringExtra("currentCode")
    
            viewModel.country.postValue(currentName)
            viewModel.countryCode.postValue(currentCode)
        }
    }

    /**
     * 点击事件处理方法
     * 
     * @param v 被点击的视图
     */
    override fun onClick(v: View?) {
        super.onClick(v)
        
        // 根据视图ID处理不同的点击事件
        when (v?.id) {
            // B6 clicks go through showShareDialog, so they open nothing unless Rq or Sq is the
            // current destination.
            R.id.B6 -> {
                // 显示分享对话框
                showShareDialog()
            }
        }
    }

    /**
     * 加载内容视图方法
     * 创建并返回Activity的根视图
     * 
     * @param inflater 视图膨胀器
     * @return View 加载完成的根视图
     */
    override fun getLayoutId(): Int = R.layout.activity_share_device

    override fun hasTittle(): Boolean = true
}
