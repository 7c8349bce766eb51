/*
 * Builds serializable bodies announcing that a show was favourited or unfavourited. Each factory
 * wraps the show id in a Payload, stamps an Event with a type string and the current ISO
 * timestamp, and nests it under the top-level "event" key.
 */
package nl.garnolin.mcdpg.amalia.media.favourites.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import nl.garnolin.mcdpg.amalia.util.kotlin.time.getIsoTimestamp

@Serializable
data class FavouriteEventDto(
    val event: Event
) {
    companion object {
        fun favourite(showId: String): FavouriteEventDto {
            val payload = Payload(showId)
            val event = Event(
                "show_favourited",
                getIsoTimestamp(),
                payload
            )
            return FavouriteEventDto(event)
        }

        /**
         * Differs from favourite only in the event type string.
         */
        fun unfavourite(showId: String): FavouriteEventDto {
            val payload = Payload(showId)
            val event = Event(
                "show_unfavourited",
                getIsoTimestamp(),
                payload
            )
            return FavouriteEventDto(event)
        }
    }

    /**
     * The id serializes as "show_id", while Event fields keep their Kotlin names.
     */
    @Serializable
    data class Payload(@SerialName(value = "show_id") val showId: String)

    @Serializable
    data class Event(
        val type: String,
        val timestamp: String,
        val payload: Payload
    )
}
