/*
 * Sets up the Gemius audience SDK as soon as an instance is built and turns maps published on
 * CimTagProvider's cim subject into full-pageview hits. The subject feeds track, which passes a
 * map to trackEvent only when its method entry is sendEvent and logs any other map as an error.
 * User tracking starts disabled and only updateConsent changes it. An application-wide lifecycle
 * callback drops the subscription whenever an activity pauses and subscribes again when one
 * resumes.
 */
package nl.pellatix.edition.feature.component.tracking.domain.tracker.cim

import android.app.Activity
import android.app.Application
import android.content.Context
import com.gemius.sdk.Config
import com.gemius.sdk.GemiusSdk
import com.gemius.sdk.audience.AudienceConfig
import com.gemius.sdk.audience.AudienceEvent
import com.gemius.sdk.audience.BaseEvent
import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel
import io.reactivex.disposables.Disposable
import nl.pellatix.edition.domain.analytics.cim.CimTagProvider
import nl.pellatix.edition.feature.component.tracking.domain.tracker.facebook.SimpleActivityLifecycleAdapter

class CimTrackerImpl(
    private val context: Context,
    private val scriptId: String
) : CimTracker {

    init {
        initializeCimSdk()
    }

    fun initializeCimSdk() {
        GemiusSdk.init(context)
        Config.setAppInfo(
            context.packageName,
            context.packageManager.getPackageInfo(context.packageName, 0).versionName
        )
        // Tracking stays off until updateConsent passes true.
        Config.setUserTrackingEnabled(false)
        val audienceConfig = AudienceConfig.getSingleton()
        audienceConfig.scriptIdentifier = scriptId
        audienceConfig.hitCollectorHost = "https://gabe.hit.gemius.pl"
        registerLifecycleForDispose()
    }

    fun track(props: Map<*, *>) {
        // Any other or missing method value is only logged, and nothing is sent.
        if (props["method"] == "sendEvent") {
            trackEvent(props)
        } else {
            Tolbaaken.logger?.let {
                Tolbaaken.log(
                    it,
                    null,
                    "Tracking CIM. Invalid method = ${props["method"]} in $props",
                    null,
                    TolbaakenLogLevel.Error
                )
            }
        }
    }

    override fun updateConsent(cimTrackingConsent: Boolean) {
        Config.setUserTrackingEnabled(cimTrackingConsent)
    }

    override val userAgent: String?
        get() = Config.getSdkUserAgent(context)

    fun trackEvent(props: Map<*, *>) {
        val event = AudienceEvent(context)
        event.eventType = BaseEvent.EventType.FULL_PAGEVIEW

        // Only String values become parameters, so an entry such as method=sendEvent is sent too;
        // a string-valued entry whose key is not a String throws ClassCastException.
        props.forEach { (key, value) ->
            (value as? String)?.let { event.addExtraParameter(key as String, it) }
        }

        event.sendEvent()
    }


    /**
     * Holds the one live subject subscription, which is replaced on each resume.
     */
    var subscriptionDisposable: Disposable? = null

    fun registerLifecycleForDispose() {
        subscriptionDisposable = CimTagProvider.Subjects.cimSubject.subscribe {
            track(it)
        }

        val application = context.applicationContext as Application

        application.registerActivityLifecycleCallbacks(object : SimpleActivityLifecycleAdapter {
            override fun onActivityPaused(activity: Activity) {
                subscriptionDisposable?.dispose()
            }

            override fun onActivityResumed(activity: Activity) {
                // Disposing first stops the subscription made at init from being doubled when the
                // first resume arrives with no pause before it, which would send every event
                // twice.
                subscriptionDisposable?.dispose()
                subscriptionDisposable =
                    CimTagProvider.Subjects.cimSubject.subscribe { props ->
                        track(props)
                    }
            }
        })
    }

    companion object

}
