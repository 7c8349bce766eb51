package be.pellatix.advertising.banner.base

import android.annotation.SuppressLint
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Parsed input must include milliseconds and a numeric offset such as +0100. Formatting always
 * writes the offset in that form.
 */
@SuppressLint("SimpleDateFormat")
private val iso8601DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.ROOT)

/**
 * Attempts to parse the String into a Date using the ISO 8601 format.
 *
 * @returns The Date parsed from the String or `null` if the String could not be
 *  parsed.
 */
internal fun String.asDate() = try {
    iso8601DateFormat.parse(this)
} catch (e: ParseException) {
    null
}

/**
 * Formats the date using ISO 8601.
 *
 * @return The Date formatted as an ISO 8601 String.
 */
internal fun Date.getAsIso8601String() = iso8601DateFormat.format(this)!!
