/*
 * Wraps a count of minutes and converts it to milliseconds only on request, e.g. 2 gives 120000.
 */
package net.pellatix.watchmen.epg.entity

import java.util.concurrent.TimeUnit

@JvmInline
value class Minutes(private val value: Long) : DurationUnit {
    override fun toMilliseconds(): Long = TimeUnit.MINUTES.toMillis(value)
}
