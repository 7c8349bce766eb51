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

    override fun postValue(value: T?) {
        if (value != getValue()) {
            super.postValue(value)
        }
    }
}
