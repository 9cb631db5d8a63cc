package net.jalvinex.wansviewplus.webrtc

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/** The bytes the live WebRTC stream received in each second, for the live screen's rate. */
object EventRepository {
    private val eventLiveData = MutableLiveData<Int>()

    fun getEventLiveData(): LiveData<Int> = eventLiveData

    fun recordRate(bytes: Int) {
        eventLiveData.postValue(bytes)
    }

    fun reset() {
        eventLiveData.postValue(0)
    }
}
