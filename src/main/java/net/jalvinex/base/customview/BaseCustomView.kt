/*
 * ConstraintLayout base that inflates a data-binding layout while it is being constructed and adds
 * it as a child. Clicks on the root go first to any ActionListener and then to onRootClick. A
 * model arrives through setData, is stored, is pushed into the views by setDataToView, and the
 * bindings are executed right away.
 */
package net.jalvinex.base.customview

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import net.jalvinex.base.viewmodel.BaseCustomViewModel

abstract class BaseCustomView<V : ViewDataBinding, VM : BaseCustomViewModel> @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleRes), BindableView<VM> {

    protected lateinit var mDataBinding: V
    protected lateinit var mViewModel: VM

    protected var mListener: ActionListener? = null
    open fun setStyle(resId: Int) {}

    protected abstract fun onRootClick(view: View)

    protected abstract fun getViewLayoutId(): Int

    /**
     * Runs from the constructor, so getViewLayoutId overrides must not rely on subclass
     * properties.
     */
    init {
        initBinding()
    }

    fun initBinding() {
        // A layout id of Resources.ID_NULL skips inflation and leaves mDataBinding uninitialized.
        if (getViewLayoutId() != Resources.ID_NULL) {
            // attachToParent is false, so the root is attached only by the explicit addView below.
            mDataBinding = DataBindingUtil.inflate(LayoutInflater.from(context), getViewLayoutId(), this, false)
            mDataBinding.root.setOnClickListener {
                // Reads the lateinit mViewModel, so setData must be called before the first click.
                mListener?.onAction("action_root_view_clicked", it, mViewModel)
                onRootClick(it)
            }
            addView(mDataBinding.root)
        }
    }

    override fun getRootView(): View = super.getRootView()

    override fun setActionListener(listener: ActionListener) {
        this.mListener = listener
    }

    override fun setDataInternal(data: VM) {
        mViewModel = data
        setDataToView(mViewModel)
        // Applies the bound values at once instead of waiting for the next frame.
        mDataBinding.executePendingBindings()
    }

    protected abstract fun setDataToView(data: VM)

}
