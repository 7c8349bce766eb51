/*
 * Sends every event to a FirebaseTracker built from the privacy wall integration, the event
 * factory, the Firebase tracker and the user profile SDK. Building the dispatcher also starts the
 * registry's other trackers. CIM and Comscore start at once during init. Snowplow starts only when
 * the privacy wall first notifies the observer registered at the end of startup, and Facebook
 * starts then too if its feature toggle is on.
 */
package nl.pellatix.edition.domain.analytics

import android.content.Context
import android.os.Handler
import android.os.Looper

import be.pellatix.advertising.userprofile.UserProfileSDK
import be.pellatix.advertising.userprofile.config.InitConfigHandler
import be.pellatix.android.news.mobilevk.R

import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel

import nl.pellatix.edition.AndroidResourceProvider
import nl.pellatix.edition.domain.analytics.dispatcher.manager.AnalyticsTracker
import nl.pellatix.edition.domain.analytics.events.AnalyticsEvent
import nl.pellatix.edition.domain.analytics.snowplow.SnowplowTracker
import nl.pellatix.edition.domain.privacywall.PrivacyWallIntegration
import nl.pellatix.edition.featuretoggle.isFeatureToggled
import nl.pellatix.edition.repositories.analytics.EventFactory

class AnalyticsDispatcherFirebase(
    val context: Context,
    internal val analyticsRegistry: AnalyticsRegistry,
    internal val privacyWallIntegration: PrivacyWallIntegration,
    private val eventFactory: EventFactory,
    firebaseAnalytics: AnalyticsTracker = AnalyticsTrackerImpl(context),
    private val handler: Handler = Handler(Looper.getMainLooper()),
    userProfileSDK: UserProfileSDK = InitConfigHandler.INSTANCE.userProfileSDK
) : AnalyticsDispatcher {

    private val res = AndroidResourceProvider.getInstance(context)
    private val firebaseTracker =
        FirebaseTracker(
            privacyWallIntegration,
            eventFactory,
            firebaseAnalytics,
            userProfileSDK
        )

    /**
     * Trackers start as soon as the dispatcher is constructed, so creating one has side effects.
     * res and firebaseTracker are already set by this point because property initialisers run in
     * declaration order, before this init block.
     */
    init {
        startTrackers()
    }

    private fun startTrackers() {
        Tolbaaken.log(level = TolbaakenLogLevel.Debug) { "Starting analytics tracers" }

        // These resource strings are read now, outside the observer, so the observer captures
        // plain values instead of reaching resources later.
        val defaultPageUrl = res.getString(R.string.snowplow_default_page_url)
        val snowplowAppId = res.getString(R.string.snowplow_id)
        val cimGemiusScriptId = res.getString(R.string.cim_gemius_script_id)

        Tolbaaken.log(level = TolbaakenLogLevel.Debug) { "Starting CimTracker" }

        analyticsRegistry.startCim(
            context = context,
            scriptId = cimGemiusScriptId
        )

        Tolbaaken.log(level = TolbaakenLogLevel.Debug) { "Starting Comscore" }

        analyticsRegistry.startComscore(
            context = context,
            comscorePublisherId = "YOUR_COMSCORE_PUBLISHER_ID",
            comscoreNsSite = "total"
        )

        val facebookAppId = res.getString(R.string.facebook_app_id)
        val facebookAppName = res.getString(R.string.facebook_app_name)

        // Starts the consent-dependent trackers on privacy wall notification, then unregisters itself.
        val observer = object : () -> Unit {
            override fun invoke() {
                try {
                    Tolbaaken.log(level = TolbaakenLogLevel.Debug) { "Starting Snowplow" }

                    // The consent source is passed as a lambda, so Snowplow re-reads the content
                    // recommendation consent property each time it invokes it rather than getting
                    // a value fixed at this moment.
                    analyticsRegistry.startSnowplow(
                            context = context,
                            defaultPageUrl = defaultPageUrl,
                            snowplowAppId = snowplowAppId,
                            endpoint = SnowplowTracker.EMITTER_URI,
                            schema = SnowplowTracker.CUSTOM_DATA_SCHEMA,
                            currentSnowPlowConsentSource = { privacyWallIntegration.isContentRecommendationConsentGivenSource },
                            pageViewId = { "" }
                    )

                    if (isFeatureToggled("facebook_tracking_enabled")) {
                        Tolbaaken.log(level = TolbaakenLogLevel.Debug) { "Starting Facebook" }

                        analyticsRegistry.startFacebook(
                            context,
                            facebookAppId,
                            facebookAppName,
                            privacyWallIntegration.isMarketingConsentGivenSource
                        )
                    }

                    // The observer is removed only after every start call succeeds. If one throws,
                    // the catch prints the stack trace and the observer stays registered, so the
                    // next notification runs the whole sequence again.
                    privacyWallIntegration.removeObserver(this)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        privacyWallIntegration.addObserver(observer)
    }

    /**
     * Only the Firebase path receives events here; this method does not call the registry trackers
     * started above.
     */
    override fun trackEvent(event: AnalyticsEvent) {
       firebaseTracker.trackEvent(event)
    }
}
