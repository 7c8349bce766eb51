/*
 * Sends analytics maps from a shared subject to Snowplow as screen views or structured events,
 * chosen by the map's "method" value. Maps with any other method are ignored. Every send reads
 * tracker, which asks TrackerInstanceManager for the controller, so a consent change between
 * events swaps the tracker before the next one goes out. Screen views carry the whole map as
 * custom data plus a screen-view id context. Structured events put the Gigya id into a user
 * context and the remaining non-reserved keys into custom data.
 */
package nl.pellatix.edition.domain.analytics.snowplow

import android.content.Context

import com.pellatix.trackerproperties.MCDPGSnowplowTrackerHandler
import com.snowplowanalytics.snowplow.Snowplow
import com.snowplowanalytics.snowplow.configuration.NetworkConfiguration
import com.snowplowanalytics.snowplow.configuration.SessionConfiguration
import com.snowplowanalytics.snowplow.configuration.TrackerConfiguration
import com.snowplowanalytics.snowplow.controller.TrackerController
import com.snowplowanalytics.snowplow.event.ScreenView
import com.snowplowanalytics.snowplow.event.Structured
import com.snowplowanalytics.snowplow.payload.SelfDescribingJson
import com.snowplowanalytics.snowplow.tracker.Tracker
import com.snowplowanalytics.snowplow.util.TimeMeasure

import java.util.concurrent.TimeUnit

import nl.pellatix.edition.domain.analytics.SnowplowAnalytics

class SnowplowTracker(
	val context: Context,
	private val defaultPageUrl: String,
	snowplowAppId: String,
	currentSnowPlowConsentSource: () -> Boolean,
	endpoint: String = EMITTER_URI,
	private val schema: String = CUSTOM_DATA_SCHEMA,
	private val pageViewId: () -> String,
) : SnowplowAnalytics {

	private val trackerInstance = TrackerInstanceManager(
		context = context,
		snowplowAppId = snowplowAppId,
		currentSnowPlowConsentSource = currentSnowPlowConsentSource,
		endpoint = endpoint,
	)

	private val subscriptionDisposable = SnowplowEventTransmitter.Subjects.snowPlowSubject.subscribe(::track)

	private val tracker: TrackerController
		get() = trackerInstance.tracker

	init {
		// A lambda is registered rather than an instance, so the handler always gets the current
		// controller, or null when that controller is not a Tracker.
		MCDPGSnowplowTrackerHandler.setPlatformSnowPlowTrackerSource { tracker as? Tracker }
	}

	private fun track(eventMap: Map<String, Any>) {
		when (eventMap["method"]) {
			METHOD_SCREENVIEW -> trackScreenView(eventMap)
			METHOD_EVENT -> trackEvent(eventMap)
		}
	}

	private fun trackScreenView(eventMap: Map<String, Any>) {
		// Missing or empty values fall back to defaults: a map without urlName is typed with
		// defaultPageUrl, and one without screenName is named "N/A".
		val pageUrl = eventMap.optionalString(PAGE_URL_KEY, defaultPageUrl, replaceEmpty = true)
		val pageScreenName = eventMap.optionalString(SCREEN_NAME_KEY, "N/A", replaceEmpty = true)

		// The full map, including its "method" key, is attached as custom data.
		val contextEventMap = SelfDescribingJson(schema, eventMap)
		// pageViewId is called once per screen view, so each view carries the id current at that
		// moment.
		val screenViewIdContext = mapOf("id" to pageViewId())

		val screenView = ScreenView.builder()
			.name(pageScreenName)
			.contexts(
				listOf(
					contextEventMap,
					SelfDescribingJson(SCREEN_VIEW_ID_SCHEMA, screenViewIdContext),
				),
			)
			.type(pageUrl)
			.build()

		this.tracker.track(screenView)
	}

	/**
	 * Values under the key must be Strings or absent, because the cast accepts no other type. With
	 * replaceEmpty false an empty string is returned as is. With replaceEmpty true, ("", "N/A",
	 * true) gives "N/A".
	 */
	private fun Map<String, Any>.optionalString(key: String, defaultValue: String = "", replaceEmpty: Boolean = false): String {
		return (get(key) as String?)
			?.takeIf { replaceEmpty && it.isNotEmpty() || !replaceEmpty }
			?: defaultValue
	}

	private fun trackEvent(eventItems: Map<String, Any>) {
		val schemas = mutableListOf<SelfDescribingJson>()
		// replaceEmpty is off here, so empty strings are kept and only absent keys get the
		// defaults.
		val category = eventItems.optionalString(CATEGORY_KEY, CATEGORY_DEFAULT_VALUE)
		val action = eventItems.optionalString(ACTION_KEY, ACTION_DEFAULT_VALUE)
		val label = eventItems.optionalString(LABEL_KEY, LABEL_DEFAULT_VALUE)

		val gigyaItems = mutableMapOf<String, Any>()
		eventItems.forEach {
			if (it.key == GIGYA_ID_KEY) {
				gigyaItems[it.key] = it.value
			}
		}
		if (gigyaItems.isNotEmpty()) {
			schemas.add(SelfDescribingJson(USER_CONTEXT_SCHEMA, gigyaItems))
		}

		val customDataItems = mutableMapOf<String, Any>()
		// "method" is not in NON_CUSTOM_KEYS, so it always lands in custom data. For example,
		// {method=event, setCategory=c, gigyaId=g, foo=1} gives category c, action AutoEvent,
		// label Gigya ID, user context {gigyaId=g} and custom data {method=event, foo=1}.
		eventItems.forEach {
			if (it.key !in NON_CUSTOM_KEYS) {
				customDataItems[it.key] = it.value
			}
		}

		if (customDataItems.isNotEmpty()) {
			schemas.add(SelfDescribingJson(schema, customDataItems))
		}

		val structuredEvent = Structured.builder()
			.category(category)
			.action(action)
			.label(label)
			.contexts(schemas)
			.build()

		tracker.track(structuredEvent)
	}

	class TrackerInstanceManager(
		private val context: Context,
		private val snowplowAppId: String,
		private val currentSnowPlowConsentSource: () -> Boolean,
		private val endpoint: String,
	) {
		private var trackerCache: TrackerController? = null
		/**
		 * This is read at construction, so a first getter call with unchanged consent only creates
		 * the tracker and pauses nothing.
		 */
		private var lastKnownConsentValue = currentSnowPlowConsentSource()

		// Recreates the tracker whenever the consent value has changed since the last call.
		val tracker: TrackerController
			get() {
				val currentConsentValue = currentSnowPlowConsentSource()

				if (currentConsentValue != lastKnownConsentValue) {
					// The old controller is paused and then dropped, so the next step builds a new
					// one with the app id that matches the new consent.
					trackerCache?.pause()
					trackerCache = null
				}

				val trackerInstance = trackerCache ?: createTracker(currentConsentValue)
				trackerCache = trackerInstance
				lastKnownConsentValue = currentConsentValue

				return trackerInstance
			}

		private fun createTracker(marketingConsentGiven: Boolean): TrackerController {
			val networkConfig = NetworkConfiguration(endpoint)
			// Without consent the events are sent under an anonymous app id.
			val trackerConfiguration = TrackerConfiguration(if (marketingConsentGiven) snowplowAppId else "$snowplowAppId.anon")
				.base64encoding(false)
				.sessionContext(true)
				.lifecycleAutotracking(true)
				.screenViewAutotracking(true)
				.platformContext(true)

			// Foreground and background session timeouts of 30 minutes.
			val sessionConfig = SessionConfiguration(
				TimeMeasure(1800L, TimeUnit.SECONDS),
				TimeMeasure(1800L, TimeUnit.SECONDS),
			)

			return Snowplow.createTracker(context, NAMESPACE, networkConfig, trackerConfiguration, sessionConfig)
		}
	}

	companion object {
		private const val METHOD_SCREENVIEW = "page_view"
		private const val METHOD_EVENT = "event"
		private const val CATEGORY_KEY = "setCategory"
		private const val CATEGORY_DEFAULT_VALUE = "IDs"
		private const val ACTION_KEY = "setAction"
		private const val ACTION_DEFAULT_VALUE = "AutoEvent"
		private const val LABEL_KEY = "setLabel"
		private const val LABEL_DEFAULT_VALUE = "Gigya ID"
		private const val PAGE_URL_KEY = "urlName"
		private const val SCREEN_NAME_KEY = "screenName"
		private const val GIGYA_ID_KEY = "gigyaId"
		private const val NAMESPACE = "dpg"

		/**
		 * These keys are kept out of custom data in trackEvent. gigyaId goes to the user context,
		 * and the other three become the event's category, action and label.
		 */
		private val NON_CUSTOM_KEYS = arrayOf(GIGYA_ID_KEY, CATEGORY_KEY, ACTION_KEY, LABEL_KEY)

		/**
		 * Used as the constructor defaults for schema and endpoint.
		 */
		const val CUSTOM_DATA_SCHEMA = "iglu:nl.pellatix/custom_data/jsonschema/1-0-9"
		const val EMITTER_URI = "c.collector.example"
		private const val USER_CONTEXT_SCHEMA = "iglu:nl.pellatix/user_context/jsonschema/4-0-1"
		private const val SCREEN_VIEW_ID_SCHEMA = "iglu:garnolin/platform_mobile_screen/jsonschema/1-0-0"
	}
}
