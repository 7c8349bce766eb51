/*
 * Wraps an ArrayMap that can be sealed once. After sealing, writing to a key present at that
 * moment throws IllegalStateException, while new keys stay writable.
 */
package nl.pellatix.edition.domain.analytics.events

import androidx.collection.ArrayMap

internal class SealedArrayMap {
    private var sealed: Boolean = false
    private val data = ArrayMap<String, Any?>()

    private var sealedKeys = setOf<String>()

    fun seal() {
        if (sealed) {
            error("SealedArrayMap has already been sealed")
        }
        sealed = true
        // snapshot, so keys added after sealing stay writable
        sealedKeys = data.keys.toSet()
    }

    /**
     * Throws only when the map is sealed and index was among the snapshotted keys.
     */
    fun checkSealed(index: String) {
        if (sealed && index in sealedKeys) {
            error("This value `$index` in map is sealed, unable to set. This usually means that this value is already added from a global scope in AnalyticsStateRepository.switchToTrackingScope and should not be added")
        }
    }

    operator fun set(index: String, value: Any?) {
        checkSealed(index)
        data[index] = value
    }

    fun forEach(function: (Map.Entry<String, Any?>) -> Unit) {
        data.forEach(function)
    }

    /**
     * Callers get a new ArrayMap, so changes to it never get past the seal.
     */
    fun dataMapCopy(): ArrayMap<String, Any?> = ArrayMap(data)
}
