package nl.selsaren.optoutadvertising.sdk.events

import nl.selsaren.optoutadvertising.sdk.network.Endpoint
import nl.selsaren.optoutadvertising.sdk.network.NetworkDataRequester
import nl.selsaren.optoutadvertising.sdk.network.UrlBuilder

/**
 * This is the utility that will be used to log the events for the SDK
 */
class EventLogger(
    private val networkDataRequester: NetworkDataRequester
) {

    fun logEvent(type: EventType, message: String) {
        // Each call starts its own thread, so logging never blocks the caller and events can
        // arrive in any order.
        Thread(
            Runnable {
                val eventParams: Map<String, String> = mapOf(
                    "type" to type.raw,
                    "error" to message
                )
                sendEventToRemote(eventParams)
            }
        ).start()
    }

    private fun sendEventToRemote(eventsParams: Map<String, String>) {
        // Failures are swallowed without retry, so a lost event never surfaces to the caller.
        try {
            makeNetworkCall(eventsParams) // actual network call to send data to the remote server
        } catch (_: Exception) {
        }
    }

    private fun makeNetworkCall( params: Map<String, String>): String {
        val url = UrlBuilder.buildUrl(Endpoint.Event, params)
        return networkDataRequester.requestData(url)
    }
}
