/*
 * Holds a value and calls onChanged only when a new, different, non-null value is set.
 */
package net.pellatix.watchmen.epg.internal

class QuickObservable<T>(private val onChanged: (T) -> Unit) {

    var value: T? = null
    set(value) {
        if (value != field) {
            field = value
            notifyChanged()
        }
    }

    private fun notifyChanged() {
        value?.let { onChanged(it) }
    }
}
