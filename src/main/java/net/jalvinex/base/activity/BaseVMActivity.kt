/*
 * Base screen that builds its view model and data-binding layout, then turns the view model's
 * ViewState stream into UI reactions. In onCreate the view model is obtained, the layout is bound
 * with this activity as lifecycle owner, and the activity subscribes itself as the observer; only
 * after that do initData and initListener run. Each state then goes to the progress dialog, a
 * toast or the onData/onNavigate hooks, and the intercept hooks can suppress the default handling.
 * The class is also a main-thread coroutine scope that is cancelled in onDestroy.
 */
package net.jalvinex.base.activity

import android.os.Bundle
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

import net.jalvinex.base.dialog.ProgressDialogManager
import net.jalvinex.base.state.ViewState
import net.jalvinex.base.util.obtainViewModel
import net.jalvinex.base.viewmodel.BaseViewModel

abstract class BaseVMActivity<V : ViewDataBinding, VM : BaseViewModel> : BaseActivity(), Observer<ViewState>,
    CoroutineScope {

    /**
     * Coroutines launched from this activity use this scope's main-dispatcher context.
     */
    private val scope = MainScope()
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    protected abstract fun getLayoutResId(): Int
    protected abstract fun getViewModelClass(): Class<VM>

    /**
     * Evaluated at construction from the runtime class, so it holds the concrete subclass name.
     */
    protected val className: String = this.javaClass.simpleName
    protected lateinit var mDataBinding: V
    lateinit var mViewModel: VM

    /** The screens' short names for the binding, the view model and the log tag. */
    protected val binding: V get() = mDataBinding
    val viewModel: VM get() = mViewModel
    protected val logTag: String get() = className

    //ViewModel的状态改变：Loading显示或隐藏进度框，ErrorEvent弹出Toast，SuccessEvent回调onData，Navigation回调onNavigate
    override fun onChanged(state: ViewState) {
        // The when covers every ViewState subclass, so it needs no else branch.
        when (state) {
            is ViewState.Loading -> {
                // A true return from interceptLoading skips both showing and dismissing the shared
                // dialog.
                if (!interceptLoading(state.isVisible)) {
                    if (state.isVisible) {
                        ProgressDialogManager.show(this)
                    } else {
                        ProgressDialogManager.dismiss()
                    }
                }
            }
            is ViewState.ErrorEvent -> {
                if (!interceptToast(state.message)) {
                    Toast.makeText(this, state.message, Toast.LENGTH_SHORT).show()
                }
            }
            is ViewState.SuccessEvent -> {
                onData(state.value)
            }
            is ViewState.Navigation -> {
                onNavigate(state.payload)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model must exist before observe below, because mViewModel is lateinit.
        mViewModel = obtainViewModel(getViewModelClass())
        mDataBinding = DataBindingUtil.setContentView(this, getLayoutResId())
        // Without a lifecycle owner, LiveData used in layout expressions would not refresh the
        // views.
        mDataBinding.lifecycleOwner = this
        // States reach onChanged only while this activity is at least started.
        mViewModel.liveData.observe(this, this)

        initData()

        initListener()
    }

    open fun onNavigate(payload: Any?) {}


    /**
     * Override and return true to handle the loading state yourself.
     */
    open fun interceptLoading(isVisible: Boolean): Boolean {
        return false
    }

    open fun interceptToast(msg: String?): Boolean {
        return false
    }

    open fun onData(data: Any?) {}

    open fun initData() {}

    open fun initListener() {}

    override fun onDestroy() {
        super.onDestroy()
        // Cancels every coroutine started in this scope so none outlives the activity.
        cancel()
    }

}
