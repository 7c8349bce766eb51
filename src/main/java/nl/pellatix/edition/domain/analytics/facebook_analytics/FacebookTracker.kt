/*
 * Forwards analytics maps from a shared subject to the Facebook SDK, gated by marketing consent.
 * track keeps only log-event maps, and trackEvent turns each one into a string Bundle for the SDK
 * wrapper only while isConsentGiven is true. That flag starts false, so nothing is logged until
 * setMarketingConsent(true) is called. Lifecycle callbacks drop the subscription on pause and
 * renew it on resume, so maps published while no activity is resumed are not received.
 */
package nl.pellatix.edition.domain.analytics.facebook_analytics

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle

import io.reactivex.disposables.Disposable

import nl.pellatix.edition.domain.analytics.FacebookAnalytics
import nl.pellatix.edition.feature.component.tracking.domain.tracker.facebook.FacebookSdkWrapper
import nl.pellatix.edition.feature.component.tracking.domain.tracker.facebook.SimpleActivityLifecycleAdapter

class FacebookTracker(
	private val context: Context,
	facebookAppId: String,
	facebookAppName: String,
	isMarketingConsentGiven: Boolean,
) : FacebookAnalytics {

	/**
	 * Read by trackEvent for every event and changed only through setMarketingConsent.
	 */
	private var isConsentGiven = false

	private val facebookSdkWrapper = FacebookSdkWrapper(
		context = context,
		facebookAppId = facebookAppId,
		facebookAppName = facebookAppName,
		isMarketingConsentGiven = isMarketingConsentGiven,
	)

	private var subjectDisposable: Disposable? = FacebookEventTransmitter.facebookSubject.subscribe(::track)

	init {
		registerLifecycleForDispose()
	}

	private fun track(eventMap: MutableMap<String, Any>) {
		if (eventMap[METHOD] == LOG_EVENT) {
			trackEvent(eventMap)
		}
	}

	private fun trackEvent(eventItems: MutableMap<String, Any>) {
		if (isConsentGiven) {
			// Removes the routing key from the caller's map so it is not sent as a parameter. The
			// event name stays in the bundle and is also passed as the key.
			eventItems.remove(METHOD)
			val bundle = Bundle()
			eventItems.forEach { entry ->
				bundle.putString(entry.key, entry.value.toString())
			}
			facebookSdkWrapper.logEvent(key = eventItems[EVENT_NAME]?.toString(), bundle = bundle)
		}
	}

	override fun setMarketingConsent(isMarketingConsentGiven: Boolean) {
		// The SDK settings are always applied, so they follow the latest value given.
		if (isConsentGiven != isMarketingConsentGiven) {
			isConsentGiven = isMarketingConsentGiven
		}
		facebookSdkWrapper.setAdvertiserIdCollectionEnabled(isMarketingConsentGiven)
		facebookSdkWrapper.setAutoLogAppEventsEnabled(isMarketingConsentGiven)
	}

	// Stops listening while an activity is paused and subscribes again once one is resumed.
	private fun registerLifecycleForDispose() {
		(context.applicationContext as Application).registerActivityLifecycleCallbacks(object : SimpleActivityLifecycleAdapter {

			override fun onActivityPaused(activity: Activity) {
				subjectDisposable?.dispose()
			}

			override fun onActivityResumed(activity: Activity) {
				// Disposing first means two resumes with no pause between them cannot leave two
				// live subscriptions, which would log each event twice.
				subjectDisposable?.dispose()
				subjectDisposable = FacebookEventTransmitter.facebookSubject.subscribe(::track)
			}
		})
	}

	private companion object {

		const val METHOD = "method"
		const val LOG_EVENT = "logevent"
		const val EVENT_NAME = "event_name"
	}
}
