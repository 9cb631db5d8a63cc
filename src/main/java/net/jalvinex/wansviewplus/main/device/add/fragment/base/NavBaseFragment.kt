/*
 * Base fragment for the add-device screens. It optionally moves the root view's children into a
 * scrolling container and shares one activity-scoped PairDeviceModel. It navigates once when that
 * model's navigate event turns true, and it runs a one-second countdown whose tick and finish
 * calls go to overridable hooks. The countdown is cancelled when the view is destroyed, and the
 * model's tasks are paused on every onPause.
 */
package net.jalvinex.wansviewplus.main.device.add.fragment.base

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import net.jalvinex.wansviewplus.main.device.add.AddDeviceNavigationActivity
import net.jalvinex.wansviewplus.support.customview.dialog.DialogManager
import net.jalvinex.wansviewplus.support.tools.Logger
import net.jalvinex.wansviewplus.main.device.add.model.PairDeviceModel

open class NavBaseFragment : Fragment() {

    /**
     * Scoped to the host activity, so every fragment in the flow reads and resets the same
     * navigate event.
     */
    protected val viewModel: PairDeviceModel by activityViewModels()
    protected var dialog: DialogManager = DialogManager.getInstance()
    protected val logTag: String = javaClass.simpleName

    // 倒计时器，子类可用
    protected var countDownTimer: NavCountDownTimer? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // 检查是否需要自动添加滚动容器
        if (isScrollable()) {
            // Assumes the root view is a ViewGroup whenever isScrollable returns true; any other
            // root type makes this cast throw.
            wrapWithScrollView(view as ViewGroup)
            super.onViewCreated(view, savedInstanceState)
        } else {
            super.onViewCreated(view, savedInstanceState)
        }
    }

    /**
     * 是否需要添加滚动功能
     * 返回false可禁用自动添加
     */
    protected open fun isScrollable(): Boolean = true

    /**
     *  倒计时结束回调，默认空实现，子类可覆写
     */
    protected open fun onCountDownFinished() = Unit

    /**
     *  倒计时每次回调，默认空实现，子类可覆写
     */
    protected open fun onCountDownTick(millisUntilFinished: Long) = Unit

    /** 封装安全跳转，避免 IllegalStateException */
    protected fun safeNavigate(destId: Int) {

        // Returns quietly when the fragment is detached or being removed, so late callbacks cannot
        // navigate.
        if (!isAdded || isDetached || isRemoving) return

        val navController = try {
            findNavController()
        } catch (e: IllegalStateException) {
            Logger.error(logTag, "safeNavigate: findNavController failed", e)
            return
        }

        // Skips navigation when there is no current destination, or when it already equals destId,
        // so a repeated event does not push the same screen twice.
        val currentId = navController.currentDestination?.id ?: return
        if (currentId == destId) return // 已在目标页

        // A destination unreachable from the current one raises IllegalArgumentException, which is
        // only logged.
        try {
            navController.navigate(destId)
        } catch (e: IllegalArgumentException) {
            Logger.error(logTag, "safeNavigate: navigate failed from $currentId to $destId", e)
        }
    }

    /** 结果为 true 时重置标志并跳转 */
    private fun handleNavigationResult(actionId: Int, result: Boolean?) {
        if (result == true) {
            // Resets the flag before navigating so the event is consumed once; the observer then
            // receives false and does nothing.
            viewModel.getNavigateEvent().value = false
            safeNavigate(actionId)
        }
    }

    /** 仅当 LiveData 没有活跃观察者且当前 Fragment 已绑定 View 时才开始观察 */
    protected fun observeNavigation(actionId: Int) {
        // Only one active observer is allowed; if one exists, this call registers nothing.
        val hasObserver = viewModel.getNavigateEvent().hasActiveObservers()
        if (!hasObserver && view != null) {
            // 直接观察结果并导航
            viewModel.getNavigateEvent().observe(viewLifecycleOwner) { result ->
                handleNavigationResult(actionId, result)
            }
        }
    }

    protected fun navigateFromActivity(actionId: Int) {
        val activity = activity
        if (activity is AddDeviceNavigationActivity) {
            // Both branches observe; only the host activity of this type first gets its pairing UI
            // set up.
            activity.setupPairingUi()
            observeNavigation(actionId)
        } else {
            observeNavigation(actionId)
        }
    }

    /** 启动倒计时（子类可调），传入总时长 */
    protected fun startCountDown(timeLong: Long) {
        // Ignored while a timer exists. After the timer finishes it stays set, so a new countdown
        // can start only after onDestroyView clears it.
        if ( countDownTimer==null){
            // Ticks every 1000 ms, so startCountDown(5_000) gives about five ticks and then
            // onCountDownFinished.
            countDownTimer  = NavCountDownTimer(timeLong, 1_000L)
            countDownTimer!!.start()
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling stops the hooks from running after the view is gone.
        countDownTimer?.cancel()
        countDownTimer = null
    }

    override fun onPause() {
        super.onPause()
        viewModel.pauseTasks()

    }

    /**
     * 自动包装根视图为可滚动容器
     */
    private fun wrapWithScrollView(originalView: ViewGroup) {
        val originalLayoutParams = originalView.layoutParams
        val scrollView = NestedScrollView(requireContext()).apply {
            isFillViewport = true
            // Fill-viewport stretches short content to the full visible height.
            layoutParams = originalView.layoutParams
        }
// 动态创建同类型的根ViewGroup
        val newRootView = when (originalView) {
            is FrameLayout -> FrameLayout(requireContext()).apply {
                layoutParams = originalLayoutParams
            }
            is LinearLayout -> LinearLayout(requireContext()).apply {
                layoutParams = originalLayoutParams
                orientation = originalView.orientation
            }
            is ConstraintLayout -> ConstraintLayout(requireContext()).apply {
                layoutParams = originalLayoutParams
            }
            else -> RelativeLayout(requireContext()).apply {
                layoutParams = originalLayoutParams
            }
        }

// 转移子视图
        val childViews = mutableListOf<View>()
        // Children are collected first, because removing them while indexing would shift
        // positions.
        for (i in 0 until originalView.childCount) {
            childViews.add(originalView.getChildAt(i))
        }
        // Children must be detached before a new parent can take them.
        originalView.removeAllViews()

        childViews.forEach { childView ->
            newRootView.addView(childView)
        }

// 包装后放回原根视图
        scrollView.addView(newRootView)
        // The original root stays in the hierarchy and now holds the scroll view, which holds the
        // new root with the old children.
        originalView.addView(scrollView)
    }

    /* ========= 通用倒计时内部类 ========= */
    inner class NavCountDownTimer(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {
        /**
         * Inner class, so the timer can call the outer fragment's hooks.
         */
        override fun onTick(millisUntilFinished: Long) = onCountDownTick(millisUntilFinished)
        override fun onFinish() =onCountDownFinished()
    }

}
