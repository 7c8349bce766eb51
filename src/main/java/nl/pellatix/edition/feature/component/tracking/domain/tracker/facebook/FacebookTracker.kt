/*
 * Forwards analytics maps published on the FacebookEventTransmitter subject to the Facebook SDK
 * wrapper as app events, but only while consent is on. The constructor subscribes at once. Each
 * activity resume replaces the subscription with a new one, and each pause disposes it. Consent
 * changes switch advertiser id collection and automatic event logging on the wrapper.
 */
package nl.pellatix.edition.feature.component.tracking.domain.tracker.facebook

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle

import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel

import io.reactivex.disposables.Disposable

import nl.pellatix.edition.domain.analytics.facebook_analytics.FacebookEventTransmitter

class FacebookTracker(
    private val context: Context,
    facebookAppId: String,
    facebookAppName: String
) {
    private var subjectDisposable: Disposable? = null
    /**
     * Starts false, so nothing is sent until updateConsent(true) is called.
     */
    private var isConsentGiven = false
    private val facebookSdkWrapper: FacebookSdkWrapper =
        FacebookSdkWrapper(context, facebookAppName, facebookAppId, false)

    init {
        registerLifecycleForDispose()
    }

    /**
     * Only maps whose "method" entry equals "logevent" are tracked; any other value, including a
     * missing key, is logged as an error.
     */
    fun track(facebookMap: MutableMap<String, Any>) {
        when (facebookMap["method"]) {
            METHOD_LOG_EVENT -> trackEvent(facebookMap)
            else -> Tolbaaken.log(message = "Tracking Facebook. Invalid method = ${facebookMap["method"]} in $facebookMap", logLevel = TolbaakenLogLevel.Error)
        }
    }

    /**
     * Changes the caller's map by removing "method" so it is not sent, then copies each remaining
     * entry into the bundle as a string, event name included. Without consent the map is left
     * untouched.
     */
    private fun trackEvent(facebookMap: MutableMap<String, Any>) {
        if (isConsentGiven) {
            facebookMap.remove("method")
            val bundle = Bundle()
            facebookMap.forEach {
                bundle.putString(it.key, it.value.toString())
            }
            facebookSdkWrapper.logEvent(facebookMap[EVENT_NAME]?.toString(), bundle)
        }
    }

    /**
     * Only a real change reaches the wrapper, so repeated calls with the same value do nothing.
     */
    fun updateConsent(isConsentGiven: Boolean) {
        if (this.isConsentGiven != isConsentGiven) {
            this.isConsentGiven = isConsentGiven
            facebookSdkWrapper.setAdvertiserIdCollectionEnabled(isConsentGiven)
            facebookSdkWrapper.setAutoLogAppEventsEnabled(this.isConsentGiven)
        }
    }

    /**
     * The callbacks are registered on the application, so they fire for every activity, and they
     * are never unregistered.
     */
    private fun registerLifecycleForDispose() {
        subjectDisposable = FacebookEventTransmitter.facebookSubject.subscribe({ facebookObject -> track(facebookObject) })
        (context.applicationContext as Application).registerActivityLifecycleCallbacks(object :
            SimpleActivityLifecycleAdapter {
            override fun onActivityPaused(activity: Activity) {
                subjectDisposable?.dispose()
            }

            override fun onActivityResumed(activity: Activity) {
                subjectDisposable?.dispose()

                subjectDisposable = FacebookEventTransmitter.facebookSubject.subscribe({ facebookObject -> track(facebookObject)
                })
            }
        })
    }

    companion object {
        private const val METHOD_LOG_EVENT = "logevent"
        private const val EVENT_NAME = "event_name"
    }
}
