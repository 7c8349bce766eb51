/*
 * Contract for watching one boolean setting until cleared.
 */
package nl.pellatix.edition.repositories

interface BooleanPreferenceWatcher {
    fun startObserving(onChanged: (value: Boolean) -> Unit)
    fun onCleared()
}
