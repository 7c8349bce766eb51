package be.pellatix.advertising.banner.base

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * The entries whose value is not null.
 */
@Suppress("UNCHECKED_CAST")
fun <K, V> Map<K, V?>.filterNotNullValues(): Map<K, V> = filterValues { it != null } as Map<K, V>

/**
 * A config number (read as Double) as Int; null stays null.
 */
fun Double?.doubleToInt(): Int? = this?.toInt()

/**
 * The date in ISO 8601 (UTC, milliseconds), as ad tracking events send it.
 */
val Date.asIso8601String: String
    get() = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ROOT)
        .apply { timeZone = TimeZone.getTimeZone("UTC") }
        .format(this)
