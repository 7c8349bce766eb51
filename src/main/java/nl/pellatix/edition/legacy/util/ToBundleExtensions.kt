/*
 * Converts a map, possibly nested, into a Bundle by copying each entry under its key's string
 * form. Ints, strings, booleans, doubles and floats get typed putters, lists are typed by their
 * first element, and any other value is converted recursively and stored as a parcelable. Anything
 * that is not a Map yields an empty Bundle plus a warning.
 */
package nl.pellatix.edition.legacy.util

import android.os.Bundle
import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel

/**
 * Transform [Map] into a [Bundle].
 *
 * WARNING: this function is potentially recursive.
 *
 */
fun Any.toBundle(): Bundle {
    val bundle = Bundle()

    // A non-map receiver, including a nested value such as a Long, ends up as an empty Bundle.
    if (this is Map<*, *>) {
        for (key in this.keys) {
            // Distinct keys with equal strings, such as 1 and "1", share one slot, and the later
            // entry overwrites the earlier.
            val keyString = key.toString()
            // Values are looked up by the original key and stored under its string form
            val value = this[key]

            when (value) {
                is Int -> bundle.putInt(keyString, value)

                is String -> bundle.putString(keyString, value)

                is Boolean -> bundle.putBoolean(keyString, value)

                is Double -> bundle.putDouble(keyString, value)

                is Float -> bundle.putFloat(keyString, value)

                is List<*> -> {
                    if (value.isNotEmpty()) {
                        // Only the first element decides the array type, so ["a", "b"] becomes a
                        // string array.
                        val firstElement = value[0]

                        when (firstElement) {
                            is Map<*, *> -> bundle.putParcelableArray(keyString, value.listToBundle())

                            is String -> bundle.putStringArray(keyString, (value as List<String>).toTypedArray())

                            is Int -> bundle.putIntArray(keyString, (value as List<Int>).toIntArray())

                            // A null first element leaves the key absent from the bundle.
                            null -> Tolbaaken.log(
                                throwable = null,
                                level = TolbaakenLogLevel.Warn,
                                message = "Unknown type! for key $keyString value list witrh null value as member: ${value.javaClass.simpleName}<unknown> "
                            )

                            else -> Tolbaaken.log(
                                throwable = null,
                                level = TolbaakenLogLevel.Warn,
                                message = "Unknown type! for key $keyString value list: ${value.javaClass.simpleName}<${firstElement.javaClass.simpleName}> "
                            )
                        }
                    } else {
                        // An empty list is only logged, so the key is missing rather than stored
                        // as an empty array.
                        Tolbaaken.log(
                            throwable = null,
                            level = TolbaakenLogLevel.Warn,
                            message = "Unknown type! for key $keyString, value empty list: ${value.javaClass.simpleName}"
                        )
                    }
                }

                else -> bundle.putParcelable(keyString, value?.toBundle())
            }
        }
    } else {
        val e = IllegalArgumentException("Unsupported type ${this.javaClass.simpleName}")
        Tolbaaken.log(
            throwable = e,
            level = TolbaakenLogLevel.Warn,
            message = "Unsupported type ${this.javaClass.simpleName} ")
    }

    return bundle
}

/**
 * Null elements are dropped, so the array can be shorter than the list.
 */
fun List<Any?>.listToBundle(): Array<Bundle> = mapNotNull { it?.toBundle() }.toTypedArray()
