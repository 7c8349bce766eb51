/*
 * Exposes block's result over an Observable source as LiveData, posting a recomputed value
 * whenever the source notifies while observers are active.
 */
package nl.pellatix.common.observer

import androidx.lifecycle.LiveData

class SimpleLiveData<S: Observable, T>(private val source: S, private val block: (S) -> T): LiveData<T>() {
    init {
        updateValue()
    }

    private val observer: () -> Unit = { updateValue() }

    private fun updateValue() {
        postValue(block(source))
    }

    override fun onActive() {
        source.addObserver(observer)
        // Catches up on changes made while no observer was registered.
        updateValue()
    }

    override fun onInactive() {
        source.removeObserver(observer)
    }
}
