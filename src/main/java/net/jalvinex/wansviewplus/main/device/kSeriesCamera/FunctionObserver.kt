package net.jalvinex.wansviewplus.main.device.kSeriesCamera

import androidx.lifecycle.Observer
import unnamed.FunctionDelegateProvider

class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionDelegateProvider {
    override val functionDelegate: Function<*> = function
    override fun onChanged(t: Any?) {
        function(t)
    }
    /**
     * Equality and hash follow the wrapped function, so two wrappers of the same function count as
     * one observer.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionDelegateProvider)
            functionDelegate == other.functionDelegate
        else
            false
    }
    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
