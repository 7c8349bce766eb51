package nl.pellatix.edition.domain.analytics.dispatcher

import androidx.annotation.VisibleForTesting
import androidx.collection.ArrayMap

/**
 * Prevents overriding the previous set values to the [ArrayMap] container.
 *
 * Usually we want to prevent global tracking event override from local grouped
 * values of similar keys.
 *
 * For example:
 * - First add something to data map like
 *    ```
 *    "subscriptions": ["subscription-1", "subscription-2"]
 *    ```
 * - Then set global isLoggedIn scope on a root level before any events applied to firebase:
 *    ```
 *    "is_logged_in": true,
 *    "subscriptions": "None"
 *    ```
 *
 * In such case "subscriptions" values are inconsistent due event data overridden.
 */
internal class SealedArrayMap {
    private var sealed: Boolean = false

    private val data = ArrayMap<String, Any?>()

    /**
     * Keys which are previously persisted and can not be mutated.
     */
    private var sealedKeys: Set<String> = setOf()

    /**
     * Seals current data set to prevent mutation.
     * Throws an [IllegalStateException] if already sealed.
     */
    fun seal() {
        // Sealing is one-shot, so a second call throws instead of replacing the sealed key set.
        if (sealed) error("SealedArrayMap has already been sealed")

        sealed = true
        // Only keys present at this point are protected. Before sealing, nothing is rejected.
        sealedKeys = data.keys.toSet()
    }

    /**
     * Throws an [IllegalStateException] if input [index] is part of sealed state
     */
    fun checkSealed(index: String) {
        if (sealed && index in sealedKeys) {
            error(
                "This value `$index` in map is sealed, unable to set. This usually means" +
                    " that this value is already added from a global scope in " +
                    "AnalyticsStateRepository.switchToTrackingScope and " +
                    "should not be added"
            )
        }
    }

    fun set(index: String, value: Any?) {
        // The check runs before the write, so a rejected set leaves the map unchanged.
        checkSealed(index)
        data[index] = value
    }

    fun forEach(function: (Map.Entry<String, Any?>) -> Unit) {
        data.forEach(function)
    }

    @VisibleForTesting
    fun dataMapCopy() = ArrayMap<String, Any?>(data)
}
