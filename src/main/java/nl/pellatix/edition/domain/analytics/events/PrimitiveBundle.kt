/*
 * Collects analytics key-value pairs in a SealedArrayMap and turns them into an Android Bundle.
 * Values come in through the typed put methods, putSanitized, of or append. After
 * sealCurrentValues, keys already present can no longer be written by any of these, though new
 * keys can. flattenByConcatenatingKeys reads the map through findFlatNodes and writes each value
 * into the Bundle with the matching typed put.
 */
package nl.pellatix.edition.domain.analytics.events

import android.os.Bundle
import androidx.core.os.bundleOf

class PrimitiveBundle() {
    internal val data = SealedArrayMap()

    companion object {
        fun of(vararg pairs: Pair<String, Any?>) = PrimitiveBundle().also { primitiveBundle ->
            pairs.forEach { sanitizeAndPut(primitiveBundle, it.first, it.second) }
        }

        private fun sanitizeAndPut(
            bundle: PrimitiveBundle,
            key: String,
            value: Any?
        ) {
            bundle.putSanitized(key, value)
        }

        // Example: a Long 5L is stored as the String "5". A Char also becomes a String here, while
        // putChar keeps it as a Char. Null stays null.
        fun sanitize(value: Any?) = when(value) {
            is  Int, is Float, is Double, is String, is Boolean -> value
            else -> value?.toString()
        }
    }

    fun putSanitized(key: String, value: Any?) {
        data[key] = sanitize(value)
    }

    fun putStrings(vararg pairs: Pair<String, String>) {
        pairs.forEach { (key, value) -> data[key] = value }
    }

    fun putString(key: String, value: String?) {
        // A null value is skipped, so any earlier value under key stays in place.
        value?.let { data[key] = it }
    }

    fun putInt(key: String, value: Int) {
        data[key] = value
    }

    fun putFloat(key: String, value: Float) {
        data[key] = value
    }

    fun putChar(key: String, value: Char) {
        data[key] = value
    }

    fun putDouble(key: String, value: Double) {
        data[key] = value
    }

    fun dataMap() = data.dataMapCopy()

    override fun toString(): String {
        return "PrimitiveBundle(data=${data.dataMapCopy()})"
    }

    fun flattenByConcatenatingKeys(keySeparator: String): Bundle {
        val bundle = bundleOf()

        // Each path holds a single map key, so the Bundle key equals that key. A nested
        // PrimitiveBundle value arrives as its toString text.
        findFlatNodes(
            this,
            { path, value ->
                val key = path.joinToString(separator = keySeparator)

                when (value) {
                    null -> bundle.putString(key, null)
                    is Int -> bundle.putInt(key, value)
                    is String -> bundle.putString(key, value)
                    is Double -> bundle.putDouble(key, value)
                    is Float -> bundle.putFloat(key, value)
                    is Char -> bundle.putChar(key, value)
                    is Boolean -> bundle.putBoolean(key, value)
                    else -> throw IllegalStateException("Unknown type for path '$key', value: $value; ${value::class}")
                }
            }
        )

        return bundle
    }

    private fun findFlatNodes(
        source: PrimitiveBundle,
        onDiscover: (List<String>, Any?) -> Unit,
        currentPath: MutableList<String> = mutableListOf(),
    ) {
        source.data.forEach { (key, value) ->
            currentPath.add(key)
            // Types not listed here reach onDiscover as their toString, e.g. 5L becomes "5".
            when(value) {
                null -> onDiscover(currentPath, null)
                is Int,
                is String,
                is Double,
                is Float,
                is Boolean,
                is Char -> onDiscover(currentPath, value)
                else -> onDiscover(currentPath, value.toString()) // default to toString
            }
            // The same list is reused for every entry, so the key is removed to keep the path
            // correct for the next one.
            currentPath.removeAt(currentPath.lastIndex)
        }
    }

    fun append(other: PrimitiveBundle) {
        // Goes through the sealed set, so copying onto a sealed key throws. Values are copied as
        // stored, without sanitizing.
        other.data.forEach { (k, v) -> data[k] = v }
    }

    fun sealCurrentValues() {
        // Throws if called twice, because the map can be sealed only once.
        data.seal()
    }
}
