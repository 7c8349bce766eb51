package be.pellatix.podcast.livedata

import androidx.lifecycle.MutableLiveData

/**
 * A [MutableLiveData] that only emits a value that differs from the current one.
 */
class DistinctMutableLiveData<T> : MutableLiveData<T>() {

    override fun setValue(value: T?) {
        if (value != getValue()) {
            super.setValue(value)
        }
    }

    // A post is compared when it is dispatched (through setValue): an earlier post may still be
    // pending, so the current value is no guide here.
    override fun postValue(value: T?) {
        super.postValue(value)
    }
}
