/*
 * Wraps ad responses as React Native events, with each subclass fixing the event name it is sent
 * under. possibleEvents lists those same names as a new list on each read.
 */
package be.pellatix.advertising.banner.base.model

import be.pellatix.advertising.banner.base.AdResponse

internal sealed class RNEvent(val eventName: String) {

    companion object Events {
        val possibleEvents: List<String>
            get() = listOf(
                "onFailure",
                "onEvent"
            )
    }

    data class Failure(val errorMessage: AdResponse.Failure) : RNEvent("onFailure")
    data class Event(val event: AdResponse.Event) : RNEvent("onEvent")

}
