package net.jalvinex.base.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import net.jalvinex.base.state.ViewState

open class BaseViewModel : ViewModel() {
    private val liveData = MutableLiveData<ViewState>()

    fun getLiveData(): LiveData<ViewState> {
        return liveData
    }

    /**
     * Only subclasses can set states; observers get the read-only LiveData from getLiveData.
     */
    protected fun getMutableLiveData(): MutableLiveData<ViewState> {
        return liveData
    }
}
