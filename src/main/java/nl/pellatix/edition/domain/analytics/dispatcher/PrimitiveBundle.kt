package nl.pellatix.edition.domain.analytics.dispatcher

import android.os.Bundle
import androidx.annotation.VisibleForTesting
import androidx.collection.ArrayMap
import androidx.core.os.bundleOf

/**
 * Nice wrapper around [ArrayMap] which can hold key values with primitives.
 *
 * As can be seen on [SealedArrayMap.seal] function, it's possible to declare
 * what values are currently part of bundle and prevent being overridden later by
 * accident.
 *
 * Usually used to hold reference for data context on [EventFactory.newEventBundle]
 *
 * Bundle functionality is quite similar to [Bundle] class, but with usage of [ArrayMap].
 */
class PrimitiveBundle() {

    /**
     * Every write goes through this map, so once sealCurrentValues has run, putting any sealed key
     * throws IllegalStateException.
     */
    private val data = SealedArrayMap()

    /**
     * Put any object into bundle, which will be sanitized to known standards.
     *
     * Any value which is not primitive will be transformed into [String] or [null].
     */
    fun putSanitized(key: String, value: Any?) {
        // Int, Float, Double, String and Boolean are kept and null stays null. Anything else is
        // stored as its toString(), so 'x' becomes "x" and 5L becomes "5".
        data.set(key, sanitize(value))
    }

    /**
     * Put all [String]s data type to bundle
     */
    fun putStrings(vararg pairs: Pair<String, String>) {
        pairs.forEach { (key: String, value: String) ->
            this.data.set(key, value)
        }
    }

    fun putString(key: String, value: String?) {
        // A null value is skipped rather than stored, so an existing entry for the key is left in
        // place.
        if (value != null) data.set(key, value)
    }

    fun putInt(key: String, value: Int) {
        data.set(key, value)
    }

    fun putFloat(key: String, value: Float) {
        data.set(key, value)
    }

    fun putChar(key: String, value: Char) {
        data.set(key, value)
    }

    fun putDouble(key: String, value: Double) {
        data.set(key, value)
    }

    @VisibleForTesting
    fun dataMap(): ArrayMap<String, Any?> = data.dataMapCopy()

    fun createEvent(eventFactory: EventFactory) = apply {
        // The factory's entries are copied in through append, so this throws if the factory writes
        // a key already sealed here.
        append(eventFactory.newEventBundle())
    }

    override fun toString() = "PrimitiveBundle(data=${data.dataMapCopy()})"

    /**
     * Copies the values of this [PrimitiveBundle] into a [Bundle], where each key is the
     * key path joined with [keySeparator].
     *
     * Throws an [IllegalStateException] for values of unsupported types.
     */
    fun flattenByConcatenatingKeys(keySeparator: String): Bundle {
        val bundle = bundleOf()

        findFlatNodes(this) { paths, value ->
            val key = paths.joinToString(keySeparator)
            when (value) {
                is Int -> bundle.putInt(key, value)
                is Float -> bundle.putFloat(key, value)
                is Double -> bundle.putDouble(key, value)
                is Char -> bundle.putChar(key, value)
                is Boolean -> bundle.putBoolean(key, value)
                is String -> bundle.putString(key, value)
                // Null is stored as a null String, so the key is still present in the Bundle.
                null -> bundle.putString(key, null)
                else -> throw IllegalStateException(
                    "Unknown type for path '$key', value: $value; ${value::class}"
                )
            }
        }

        return bundle
    }

    fun append(other: PrimitiveBundle) {
        // Later entries overwrite unsealed keys here. Hitting a sealed key throws partway, leaving
        // the earlier entries already copied.
        other.data.forEach { (key, value) ->
            data.set(key, value)
        }
    }

    /**
     * Reports every value of [source] with its key path to [onDiscover].
     */
    private fun findFlatNodes(source: PrimitiveBundle, onDiscover: (List<String>, Any?) -> Unit) {
        propagateLevel(onDiscover, source)
    }

    /**
     * At which point for [SealedArrayMap] is sealed to prevent write operations for current data set
     *
     * from [SealedArrayMap.seal]
     */
    fun sealCurrentValues() {
        // This can be called only once; a second call throws.
        data.seal()
    }

    override fun equals(other: Any?): Boolean {
        // Only the entries are compared, as a Map regardless of order; sealed state is not.
        return (other as? PrimitiveBundle)?.data?.dataMapCopy() == data.dataMapCopy()
    }

    override fun hashCode(): Int = data.dataMapCopy().hashCode()

    companion object {

        /**
         * Creates data tracker class with minimal data requirements.
         */
        fun newEventBundle() = PrimitiveBundle()

        /**
         * Creates data tracker with initialized values. For most common usage to not re-init
         * data structure and override with [apply] each time.
         */
        fun of(vararg pairs: Pair<String, Any?>): PrimitiveBundle {
            return PrimitiveBundle().apply {
                // Each value is sanitized like putSanitized, and with a duplicate key the last
                // pair wins.
                pairs.forEach { sanitizeAndPut(this, it.first, it.second) }
            }
        }

        /**
         * Sanitization and put method for this class for unified use of sanitize and put methods
         *
         * @see putSanitized
         */
        private fun sanitizeAndPut(bundle: PrimitiveBundle, key: String, value: Any?) {
            bundle.putSanitized(key, value)
        }

        /**
         * Sanitize non-primitive data types for [PrimitiveBundle] to convert into String or null
         * for [FirebaseAnalyticsTracker.logEvent] or other loggers which supports data tracking via
         * basic primitives like [Int].
         *
         * This method is used to support for allowed data types like [Int], [Float],
         * [Double] or [Boolean] but others are parsed trough toString.
         */
        fun sanitize(value: Any?): Any? = when (value) {
            is Int,
            is Float,
            is Double,
            is String,
            is Boolean -> value

            // Always make string type
            else -> value?.toString()
        }

        /**
         * Reports every entry of [indexes] to [function] with its key path, where the path is
         * [ancestors] followed by the entry key.
         *
         * Values of other than the known primitive types are reported as their [String] form.
         */
        private fun propagateLevel(
            function: (List<String>, Any?) -> Unit,
            indexes: PrimitiveBundle,
            ancestors: MutableList<String> = mutableListOf()
        ) {
            // The same ancestors list is mutated and passed to every callback, so a callback must
            // copy it if it keeps it. Removing the last key after each entry restores the path for
            // the next one.
            indexes.data.forEach { (index, value) ->
                ancestors.add(index)

                when (value) {
                    null -> function(ancestors, null)
                    is Int -> function(ancestors, value)
                    is String -> function(ancestors, value)
                    is Double -> function(ancestors, value)
                    is Float -> function(ancestors, value)
                    is Char -> function(ancestors, value)
                    is Boolean -> function(ancestors, value)

                    // Any other type is reported as string
                    else -> function(ancestors, value.toString())
                }

                // Remove last item to construct path
                ancestors.removeAt(ancestors.lastIndex)
            }
        }
    }
}
