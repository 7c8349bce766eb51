package nl.garnolin.mcdpg.amalia.ext

import kotlin.math.absoluteValue
import kotlin.time.ExperimentalTime
import kotlin.time.Instant

/**
 * Whole days between two instants, whichever comes first.
 */
@OptIn(ExperimentalTime::class)
internal fun daysBetween(first: Instant, second: Instant): Long = (first - second).inWholeDays.absoluteValue
