/*
 * Converts a map into an Android Bundle, recursively, storing each entry under its key's string
 * form with a typed put call. Nested maps become nested Bundles, and lists of maps become Bundle
 * arrays. A receiver that is not a map is only logged and gives an empty Bundle.
 */
package nl.pellatix.common.extensions

import android.os.Bundle

import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel

fun Any.toBundle(): Bundle = Bundle().apply {
    when (val value = this@toBundle) {
        is Map<*, *> -> {
            // Values of any other type, Long included, go through toBundle again. A map nests, any
            // other object logs and gives an empty Bundle, and null stores a null entry.
            value.keys.forEach { key ->
                val skey = key.toString()
                // The lookup uses the original key; the Bundle entry is stored under its string
                // form.
                when (val svalue = value[key]) {
                    is Int -> putInt(skey, svalue)
                    is String -> putString(skey, svalue)
                    is Boolean -> putBoolean(skey, svalue)
                    is Double -> putDouble(skey, svalue)
                    is Float -> putFloat(skey, svalue)
                    is List<*> -> {
                        if (!svalue.isEmpty()) {
                            // The first element alone decides the list's type, and the casts below
                            // treat every element as that type. Empty lists and unhandled element
                            // types are logged and stored under no key.
                            when (svalue[0]) {
                                is Map<*, *> -> putParcelableArray(skey, svalue.listToBundle())
                                is String -> putStringArray(skey, (svalue as List<String>).toTypedArray())
                                is Int -> {
                                    putIntArray(skey, (svalue as List<Int>).toIntArray())
                                }
                                else -> {
                                    if (svalue[0] != null) {
                                        Tolbaaken.log("Unknown type! for key $skey value list: ${svalue.javaClass.simpleName}<${svalue[0]?.javaClass?.simpleName}> ", level = TolbaakenLogLevel.Warn)
                                    } else {
                                        Tolbaaken.log("Unknown type! for key $skey value list witrh null value as member: ${svalue.javaClass.simpleName}<unknown> ", level = TolbaakenLogLevel.Warn)
                                    }
                                }
                            }
                        } else {
                            Tolbaaken.log("Unknown type! for key $skey, value empty list: ${svalue.javaClass.simpleName}", level = TolbaakenLogLevel.Warn)
                        }
                    }
                    else -> putParcelable(skey, svalue?.toBundle())
                }
            }
        }
        else -> Tolbaaken.log(
            "Unsupported type ${value::class.java.simpleName} ",
            IllegalArgumentException("Unsupported type ${value::class.java.simpleName}"),
            TolbaakenLogLevel.Warn
        )
    }
}

/**
 * Null elements are skipped, so the array can be shorter than the list. An element that is not a
 * map still gives an empty Bundle.
 */
fun List<*>.listToBundle(): Array<Bundle> =
    mapNotNull { it?.toBundle() }.toTypedArray()
