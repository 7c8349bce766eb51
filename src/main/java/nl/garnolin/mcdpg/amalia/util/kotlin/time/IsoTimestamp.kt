package nl.garnolin.mcdpg.amalia.util.kotlin.time

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * The current time as an ISO 8601 UTC timestamp with milliseconds, e.g. "2025-03-01T12:00:00.000Z".
 */
public fun getIsoTimestamp(): String =
    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
        .apply { timeZone = TimeZone.getTimeZone("UTC") }
        .format(Date())
