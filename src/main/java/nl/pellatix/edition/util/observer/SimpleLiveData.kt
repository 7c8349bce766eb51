/*
 * Exposes a value computed from an Observable as LiveData, recomputed on creation, on activation
 * and on each source notification while active.
 */
package nl.pellatix.edition.util.observer

import androidx.lifecycle.LiveData

class SimpleLiveData<S : Observable, T>(
    private val source: S,
    private val block: S.() -> T
) : LiveData<T>() {

    /**
     * Held in a field so onInactive removes the same instance onActive added.
     */
    private val observer = { updateValue() }

    init {
        updateValue()
    }

    private fun updateValue() {
        postValue(source.block())
    }

    override fun onActive() {
        source.addObserver(observer)
        updateValue()
    }

    override fun onInactive() {
        source.removeObserver(observer)
    }
}
