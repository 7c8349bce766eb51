/*
 * Holds a live event's start and end as millisecond timestamps.
 */
package nl.garnolin.mcdpg.amalia.model

import kotlinx.serialization.Serializable

@Serializable
public data class LiveEvent(
    val startDateTimestampMs: Long,
    val endDateTimestampMs: Long,
)
