/*
 * Turns TrackingEvents into SnowplowEvents and sends them through a TrackerController. The public
 * track dispatches on the event subtype to a builder for the matching library event and attaches
 * contexts from createContexts. The private track then sends the event and reports a
 * TrackingResponse to the optional listener. An empty deep-link URL is reported as an error event
 * instead.
 */
package be.pellatix.tracking.snowplow

import be.pellatix.tracking.TrackingResponseListener
import be.pellatix.tracking.base.model.TrackingEvent
import be.pellatix.tracking.base.model.TrackingResponse
import be.pellatix.tracking.builder.AbTestsContextEventBuilder
import be.pellatix.tracking.builder.ConsentEventBuilder
import be.pellatix.tracking.builder.DeviceContextEventBuilder
import be.pellatix.tracking.config.AbTestsProvider
import be.pellatix.tracking.config.TrackingConfig
import be.pellatix.tracking.consent.ConsentReader
import be.pellatix.tracking.deviceContext.DeviceContext
import be.pellatix.tracking.snowplow.model.DeepLink
import be.pellatix.tracking.snowplow.model.PageView
import be.pellatix.tracking.snowplow.model.SnowplowEvent
import be.pellatix.tracking.snowplow.model.Structured
import be.pellatix.tracking.snowplow.model.Unstructured

import com.snowplowanalytics.snowplow.controller.TrackerController
import com.snowplowanalytics.snowplow.event.DeepLinkReceived
import com.snowplowanalytics.snowplow.event.Event
import com.snowplowanalytics.snowplow.event.ScreenView
import com.snowplowanalytics.snowplow.event.SelfDescribing
import com.snowplowanalytics.snowplow.payload.SelfDescribingJson

/**
 * The default error builder uses schema.trackingError and is shared with the default context
 * converter, so both emit errors under the same schema.
 */
class SnowplowManager(
  private val tracker: TrackerController,
  private val snowplowConfig: TrackingConfig.Snowplow,
  private val consentReader: ConsentReader,
  private val deviceContext: DeviceContext,
  private val abTestsProvider: AbTestsProvider?,
  private val responseListener: TrackingResponseListener?,
  private val snowplowEventCreator: SnowplowEvent.Creator = SnowplowEvent.Creator,
  private val snowplowErrorBuilder: SnowplowErrorBuilder = SnowplowErrorBuilder(snowplowConfig.schema.trackingError),
  private val snowplowContextConverter: SnowplowContextConverter = SnowplowContextConverter(snowplowErrorBuilder),
  private val consentEventBuilder: ConsentEventBuilder = ConsentEventBuilder,
  private val deviceContextEventBuilder: DeviceContextEventBuilder = DeviceContextEventBuilder,
  private val abTestsContextEventBuilder: AbTestsContextEventBuilder = AbTestsContextEventBuilder,
) {

  fun createSnowplowEvent(
    trackingEvent: TrackingEvent
  ): SnowplowEvent {
    // Conversion depends only on the event and this manager's config.
    return snowplowEventCreator.create(trackingEvent, snowplowConfig)
  }

  fun track(event: SnowplowEvent) {
    // A SnowplowEvent that is none of these four types is not sent, and the listener gets no
    // response for it.
    when (event) {
      is PageView -> {
        trackPageView(event)
      }
      is Structured -> {
        trackStructuredEvent(event)
      }
      is Unstructured -> {
        trackUnstructuredEvent(event)
      }
      is DeepLink -> {
        trackDeepLinkEvent(event)
      }
    }
  }

  /**
   * The map is turned into a string by the same converter that extractContexts uses.
   */
  fun buildContext(parameters: Map<String, Any?>) : String {
    return snowplowContextConverter.buildContext(parameters)
  }

  private fun trackPageView(pageView: PageView) {
    // The page title becomes the screen name and the page URL is stored as the screen type.
    val pageViewEvent = ScreenView(pageView.pageTitle).apply {
      type = pageView.pageUrl
      entities(createContexts(pageView))
    }

    track(pageViewEvent, TrackingResponse.Info.PageViewTracked)
  }

  private fun trackStructuredEvent(structuredEvent: Structured) {
    val structured =
      com.snowplowanalytics.snowplow.event.Structured(structuredEvent.category, structuredEvent.action)
        .apply {
          // label, property and value are copied as given, nulls included.
          label = structuredEvent.label
          property = structuredEvent.property
          value = structuredEvent.value
          entities(createContexts(structuredEvent))
        }

    track(structured, TrackingResponse.Info.StructuredEventTracked)
  }

  private fun trackUnstructuredEvent(selfDescribingEvent: Unstructured) {
    val selfDescribingJSON = SelfDescribing(selfDescribingEvent.schema, selfDescribingEvent.customData)
      .apply {
        entities(createContexts(selfDescribingEvent))
      }
    track(selfDescribingJSON, TrackingResponse.Info.UnstructuredEventTracked)
  }

  private fun trackDeepLinkEvent(deepLinkEvent: DeepLink) {
    // Only a non-empty URL yields a DeepLinkReceived event.
    if (deepLinkEvent.deepLinkUrl.isNotEmpty()) {
      val deeplinkEventSnowPlow = DeepLinkReceived(deepLinkEvent.deepLinkUrl)
        .referrer(deepLinkEvent.referrerUrl)
        .apply {
          entities(createContexts(deepLinkEvent))
        }

      track(deeplinkEventSnowPlow, TrackingResponse.Info.DeepLinkEventTracked)
    } else {
      // The error carries the event's method and parameters. No contexts are attached to this
      // event, unlike every other path.
      val snowplowError = snowplowErrorBuilder.build(
        SnowplowErrorBuilder.ErrorType.DeepLink,
        deepLinkEvent.method,
        deepLinkEvent.parameters
      )

      // The failure response goes to the listener only after the error event has been sent.
      track(
        SelfDescribing(snowplowError.schema, snowplowError.content),
        TrackingResponse.Failure.EmptyDeepLinkUrl()
      )
    }
  }

  /**
   * Context order: the user context (Structured only), then the converter's contexts, consent,
   * device, and A/B tests. For example, a Structured event with a user context, k converter
   * contexts and A/B tests enabled and present yields k+4 entries. Consent and device contexts are
   * built anew for every event.
   */
  private fun createContexts(
    snowplowEvent: SnowplowEvent
  ): List<SelfDescribingJson> = buildList {
    // The user context is added only for Structured events with a non-empty userContext.
    if(snowplowEvent is Structured) {
      snowplowEvent.userContext.takeIf { it.isNotEmpty() }?.let {
        add(SelfDescribingJson(snowplowConfig.schema.userContext, it))
      }
    }
    addAll(snowplowContextConverter.extractContexts(snowplowEvent))
    add(consentEventBuilder.build(consentReader, snowplowConfig))
    add(deviceContextEventBuilder.build(deviceContext, snowplowConfig))
    // A/B contexts need the config flag, a provider and a non-empty abTests list; if any of these
    // is missing, nothing is added.
    if (snowplowConfig.emitABTestContexts) {
      abTestsProvider
        ?.abTests
        ?.takeIf { it.isNotEmpty() }
        ?.let {
          add(abTestsContextEventBuilder.build(it, snowplowConfig))
        }
    }
  }

  private fun track(event: Event, trackingResponse: TrackingResponse) {
    // The app id is set again before each event, so every event carries appIdAndroid.
    tracker.setAppId(snowplowConfig.trackerConfiguration.appIdAndroid)
    tracker.track(event)
    // The listener is called after tracker.track returns; without a listener the response is
    // dropped.
    responseListener?.onEvent(trackingResponse)
  }
}
