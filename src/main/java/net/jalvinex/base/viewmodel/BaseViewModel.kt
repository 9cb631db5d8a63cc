package net.jalvinex.base.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import net.jalvinex.base.state.ViewState

open class BaseViewModel : ViewModel() {
    /**
     * Only subclasses can set states; observers get the read-only liveData.
     */
    protected val mutableLiveData = MutableLiveData<ViewState>()

    val liveData: LiveData<ViewState>
        get() = mutableLiveData
}
