/*
 * Serves as a Tag Manager custom tag that passes every execute call unchanged to the
 * googletagmanager TrackingEventsTransmitter, which is built once from the constructor arguments.
 */
package be.pellatix.tracking

import androidx.annotation.Keep

import be.pellatix.tracking.base.model.TrackingEvent
import be.pellatix.tracking.builder.Builder
import be.pellatix.tracking.builder.EventsParameterBuilder
import be.pellatix.tracking.builder.TrackingEventBuilder
import be.pellatix.tracking.config.InitConfigHandler

import com.google.android.gms.tagmanager.CustomTagProvider

import java.util.LinkedList
import java.util.Queue

/**
 * JvmOverloads gives Java callers, including a no-argument constructor, these defaults: the shared
 * builders, an empty LinkedList queue and the SDK from InitConfigHandler.INSTANCE. That SDK is
 * read once at construction and is null when that instance or its trackingSDK is absent.
 */
@Keep
open class TrackingEventsTransmitter @JvmOverloads constructor(
  trackingEventBuilder: Builder<Map<String, String>, TrackingEvent> = TrackingEventBuilder,
  eventsParameterBuilder: Builder<Map<String, Any?>, Map<String, String>> = EventsParameterBuilder,
  trackingEventsQueue: Queue<Map<String, Any?>> = LinkedList(),
  trackingSDK: TrackingSDK? = InitConfigHandler.INSTANCE?.trackingSDK
) : CustomTagProvider {

  private val delegate = be.pellatix.tracking.googletagmanager.TrackingEventsTransmitter(
    trackingEventBuilder,
    eventsParameterBuilder,
    trackingEventsQueue,
    trackingSDK
  )

  override fun execute(parameters: Map<String, Any>) {
    delegate.execute(parameters)
  }
}
