package nl.pellatix.edition.feature.component.tracking.model.event

import android.os.Bundle
import androidx.core.os.bundleOf

/**
 * Tracking event holding sanitized key-value pairs. Events can be combined with each other and
 * flattened into a [Bundle].
 */
open class FirebaseTrackingEvent : TrackingEvent {
    /**
     * Once sealed, keys present at sealing can no longer be set, while other keys still can.
     * Sealing a second time throws.
     */
    private inner class SealedArrayMap {
        val data: MutableMap<String, Any?> = mutableMapOf()

        var sealed = false
        var sealedKeys: Set<String> = emptySet()

        operator fun set(index: String, value: Any?) {
            // Checked before writing, so a rejected set throws IllegalStateException and leaves
            // the old value in place.
            checkSealed(index)
            data[index] = value
        }

        fun forEach(action: (Map.Entry<String, Any?>) -> Unit) {
            for (element in data) action(element)
        }

        fun seal() {
            check(!sealed) { "SealedArrayMap has already been sealed" }
            sealed = true
            sealedKeys = data.keys.toSet()
        }

        fun checkSealed(index: String) {
            check(!sealed || index !in sealedKeys) { "This value `$index` in map is sealed, unable to set. This usually means that this value is already added from a global scope in AnalyticsStateRepository.switchToTrackingScope and should not be added" }
        }

        /**
         * Returns a snapshot, so callers cannot change the event through it.
         */
        fun dataMapCopy(): Map<String, Any?> = data.toMap()
    }

    private val data = SealedArrayMap()

    constructor()
    constructor(vararg pairs: Pair<String, Any?>) : this() {
        put(*pairs)
    }

    fun putStringMap(map: Map<String, String>) {
        for ((key, value) in map) {
            data[key] = value.sanitize()
        }
    }

    /**
     * Values other than primitives and strings are stored as their string form.
     */
    fun put(vararg pairs: Pair<String, Any?>) {
        for (value in pairs) {
            // Values are sanitized on entry, so stored values are only primitives, strings, chars
            // or null.
            data[value.first] = value.second.sanitize()
        }
    }

    /**
     * Copies all key-value pairs of [other] into [this], overriding values of keys that are
     * already present.
     */
    fun appendOrOverride(other: FirebaseTrackingEvent): FirebaseTrackingEvent =
        this.also {
            // Values are copied as already sanitized and still go through the seal check, so
            // overriding a sealed key of this event throws.
            other.data.forEach { (key, value) ->
                data[key] = value
            }
        }

    /**
     * Create a simple bundle by concatenating the keys.
     */
    fun flattenByConcatenatingKeys(
        keySeparator: String
    ): Bundle = bundleOf().also { bundle ->
        findFlatNodes { paths, value ->
            val path = paths.joinToString(keySeparator)

            when (value) {
                is Int -> bundle.putInt(path, value)
                is Float -> bundle.putFloat(path, value)
                is Double -> bundle.putDouble(path, value)
                is Char -> bundle.putChar(path, value)
                is Boolean -> bundle.putBoolean(path, value)
                is String -> bundle.putString(path, value)
                // Null entries are left out of the bundle rather than stored as null.
                null -> {} // ignored, do nothing
                else -> error("Unknown type for path '$path', value: $value; ${value::class}")
            }
        }
    }

    /**
     * Prepends the [mainTrackingEvent] data before the [this] object data, if there is a collision
     * the values of [this] object will override those of [mainTrackingEvent]. Values in the
     * [mainTrackingEvent] will therefore behave more like base values and the current [this] values will
     * prevail.
     */
    fun prependBundle(mainTrackingEvent: FirebaseTrackingEvent): FirebaseTrackingEvent {
        // Order matters because the later append wins. For example, main {a=1, b=2} and this {b=3}
        // give {a=1, b=3}. A new unsealed event is returned.
        return FirebaseTrackingEvent().apply {
            appendOrOverride(mainTrackingEvent)
            appendOrOverride(this@FirebaseTrackingEvent)
        }
    }

    /**
     * Seals the current keys so their values can no longer be set.
     */
    @Suppress("unused")
    fun sealCurrentValues() {
        // Throws if this event was sealed before.
        data.seal()
    }

    /**
     * Returns a data map with the values resolved to Strings.
     */
    fun dataMap(): Map<String, String?> =
        @Suppress("CollectionCreateWithoutEstimateSize")
        (data.dataMapCopy().asIterable().associateTo(mutableMapOf()) { it.key to it.value?.toString() })

    override fun toString(): String {
        return "PrimitiveBundle(data=${data.data})"
    }

    /**
     * Keeps Int, Float, Double, String, Boolean and Char as they are. Anything else becomes its
     * string form, so 5L is stored as "5", and null stays null.
     */
    private fun Any?.sanitize(): Any? {
        return when (this) {
            is Int,
            is Float,
            is Double,
            is String,
            is Boolean,
            is Char,
                -> this
            else -> this?.toString()
        }
    }

    /**
     * Invokes [action] with the key path and value of every entry.
     */
    private fun FirebaseTrackingEvent.findFlatNodes(
        action: (path: List<String>, data: Any?) -> Unit
    ) {
        // One list is reused as the path: each key is added before the action and removed after
        // it, so the action must not keep the list.
        fun propagateLevel(data: FirebaseTrackingEvent, indowPath: MutableList<String> = mutableListOf()) {
            data.data.forEach { (key, value) ->
                indowPath.add(key)

                when (value) {
                    null,
                    is Int, is String, is Double, is Float, is Char, is Boolean,
                        -> {
                        action(indowPath, value)
                    }
                    else -> {
                        // Values of types not listed above are passed to the action as their
                        // string form.
                        action(indowPath, value.toString())
                    }
                }

                indowPath.removeAt(
                    indowPath.lastIndex
                )
            }
        }

        propagateLevel(this)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as FirebaseTrackingEvent

        return data.data == other.data.data
    }

    override fun hashCode(): Int {
        return data.data.hashCode()
    }
}
