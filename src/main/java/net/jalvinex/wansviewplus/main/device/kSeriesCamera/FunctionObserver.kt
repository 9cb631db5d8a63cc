/*
 * Wraps a one-argument function as a LiveData Observer that calls it on each change.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function
    override fun onChanged(t: Any?) {
        function(t)
    }
    /**
     * Equal to any Observer that is also a FunctionAdapter wrapping the same function, with
     * hashCode to match.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter)
            functionDelegate == other.functionDelegate
        else
            false
    }
    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
