/*
 * Runs as a tag manager custom tag: each execution turns its parameters into a tracking event and
 * passes it to the tracking SDK. Parameters that arrive before any SDK is available are held in a
 * per-instance queue. Once an SDK is found, they are sent in arrival order, ahead of the current
 * event. Each event is built in two stages, first to a string map and then to the event.
 */
package be.pellatix.tracking.googletagmanager

import androidx.annotation.Keep
import be.pellatix.tracking.TrackingSDK
import be.pellatix.tracking.base.model.TrackingEvent
import be.pellatix.tracking.builder.Builder
import be.pellatix.tracking.builder.EventsParameterBuilder
import be.pellatix.tracking.builder.TrackingEventBuilder
import be.pellatix.tracking.config.InitConfigHandler
import com.google.android.gms.tagmanager.CustomTagProvider
import java.util.LinkedList
import java.util.Queue

@Keep
public open class TrackingEventsTransmitter @JvmOverloads constructor(
    private val trackingEventBuilder: Builder<in Map<String, String>, out TrackingEvent> = TrackingEventBuilder,
    private val eventsParameterBuilder: Builder<in Map<String, Any?>, out Map<String, String>> = EventsParameterBuilder,
    private var trackingEventsQueue: Queue<Map<String,Any?>> = LinkedList(),
    private val trackingSDK: TrackingSDK? = InitConfigHandler.INSTANCE?.trackingSDK
) : CustomTagProvider {

    /**
     * Falls back to the shared init config on every call, so an SDK set up after construction is
     * still picked up.
     */
    internal fun getFetchedTrackingSDK(): TrackingSDK? {
        return trackingSDK ?: InitConfigHandler.INSTANCE?.trackingSDK
    }

    override fun execute(parameters: Map<String, Any>) {
        val sdk = getFetchedTrackingSDK()
        if (sdk != null) {
            if (trackingEventsQueue.isNotEmpty()) {
                sendQueuedEvents()
            }
            sdk.track(createTrackingEvent(parameters))
        } else {
            // Only the raw parameters are queued; building the event waits until it is sent.
            trackingEventsQueue.add(parameters)
        }
    }

    private fun createTrackingEvent(data: Map<String, Any?>): TrackingEvent {
        return trackingEventBuilder.build(
            eventsParameterBuilder.build(data)
        )
    }

    private fun sendQueuedEvents() {
        while (trackingEventsQueue.peek() != null) {
            getFetchedTrackingSDK()?.let {
                val trackingEvent = createTrackingEvent(trackingEventsQueue.remove())
                it.track(trackingEvent)
            }
        }
    }
}
