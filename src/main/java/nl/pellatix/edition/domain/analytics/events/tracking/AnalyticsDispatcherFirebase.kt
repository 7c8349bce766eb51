/*
 * Sends analytics events to a Firebase-based tracker and starts the app's other trackers when it
 * is constructed. CIM and Comscore start at once. Snowplow and Facebook start from a one-shot
 * observer that runs when the privacy wall first notifies its observers, then unregisters itself.
 * Two more observers pass later consent changes to the Facebook and CIM trackers. Those trackers
 * are null until started, so notifications that arrive before then change nothing.
 */
package nl.pellatix.edition.domain.analytics.events.tracking

import android.content.Context

import be.pellatix.android.news.mobilevk.R

import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel

import nl.pellatix.common.extensions.isDarkModeEnabled
import nl.pellatix.edition.AndroidResourceProvider
import nl.pellatix.edition.domain.analytics.AnalyticsRegistry
import nl.pellatix.edition.domain.analytics.CimAnalytics
import nl.pellatix.edition.domain.analytics.FacebookAnalytics
import nl.pellatix.edition.domain.analytics.GetActiveAbTestsUseCase
import nl.pellatix.edition.domain.analytics.consent.privacywall.PrivacyWallIntegration
import nl.pellatix.edition.domain.analytics.dispatcher.AnalyticsDispatcher
import nl.pellatix.edition.domain.analytics.dispatcher.EventFactory
import nl.pellatix.edition.domain.analytics.dispatcher.FirebaseTracker
import nl.pellatix.edition.domain.analytics.dispatcher.PrimitiveBundle
import nl.pellatix.edition.domain.analytics.dispatcher.manager.AnalyticsTracker
import nl.pellatix.edition.domain.analytics.dispatcher.manager.FirebaseAnalyticsTracker
import nl.pellatix.edition.featuretoggle.isFeatureToggled
import nl.pellatix.edition.integration.AdvertisementHandler
import nl.pellatix.edition.integration.UserProfileHandler
import nl.pellatix.edition.repositories.DynamicFeatureRepository
import nl.pellatix.edition.repositories.DynamicFeatureToggle

/**
 * firebaseAnalytics defaults to a FirebaseAnalyticsTracker on the same context. It is used only to
 * build firebaseTracker, along with the other constructor-only parameters.
 */
class AnalyticsDispatcherFirebase(
    override val context: Context,
    private val analyticsRegistry: AnalyticsRegistry,
    internal val privacyWallIntegration: PrivacyWallIntegration,
    eventFactory: EventFactory,
    firebaseAnalytics: AnalyticsTracker = FirebaseAnalyticsTracker(context),
    userProfileHandler: UserProfileHandler,
    private val dynamicFeatureRepository: DynamicFeatureRepository,
    getActiveAbTestsUseCase: GetActiveAbTestsUseCase
) : AnalyticsDispatcher {

    private val res =
        AndroidResourceProvider.getInstance(context)
    /**
     * Stays null unless the one-shot observer has run and the Facebook app id is not empty.
     */
    private var facebookAnalytics: FacebookAnalytics? = null
    private var cimAnalytics: CimAnalytics? = null

    private val firebaseTracker =
        FirebaseTracker(context, privacyWallIntegration, eventFactory, firebaseAnalytics, userProfileHandler, getActiveAbTestsUseCase)

    /**
     * Property initializers and init blocks run in declaration order, so res and firebaseTracker
     * above are ready when startTrackers reads them. Moving this block above them would leave them
     * uninitialized.
     */
    init {
        startTrackers()
    }

    /**
     * This is the list of trackers our app supports.
     * Here we can start them as well under configurable rules.
     */
    private fun startTrackers() {
        Tolbaaken.log(TolbaakenLogLevel.Debug) { "Starting analytics tracers" }

        // These strings are read here, outside the observer, and the observer's closure captures
        // them for use when it later fires.
        val snowplowDefaultPageUrl = res.getString(R.string.snowplow_default_page_url)
        val snowplowAppId = res.getString(R.string.snowplow_id)
        // When the use-remote-config-snowplow toggle is on, the Snowplow endpoint and schema
        // come from remote config; otherwise the defaults below are used.

        val cimGemiusScriptId = res.getString(R.string.cim_gemius_script_id)
        Tolbaaken.log(TolbaakenLogLevel.Debug) { "Starting CimTracker" }
        cimAnalytics = analyticsRegistry.startCim(context, cimGemiusScriptId)

        // Start tracker that is always enabled and not dependent on cookie consent or anything
        Tolbaaken.log(TolbaakenLogLevel.Debug) { "Starting Comscore" }
        analyticsRegistry.startComscore(context, ComScorePublisherId, ComScoreAppName)

        val facebookAppId = res.getString(R.string.facebook_app_id)
        val facebookAppName = res.getString(R.string.facebook_app_name)
        // An object expression is used instead of a lambda because inside a lambda this would mean
        // the dispatcher. The observer needs a reference to itself so it can unregister.
        privacyWallIntegration.addObserver(object : () -> Unit {
            override fun invoke() {
                Tolbaaken.log(TolbaakenLogLevel.Debug) { "Starting Snowplow" }

                val useRemote = isFeatureToggled("use-remote-config-snowplow")
                val snowPlowEndpoint = if (useRemote)
                    getRemoteConfigValueFor(DynamicFeatureToggle.SnowPlowEndpoint)
                else
                    "collector.tracking.example"

                val snowPlowSchema = if (useRemote)
                    getRemoteConfigValueFor(DynamicFeatureToggle.SnowPlowSchema)
                else
                    "iglu:nl.pellatix/custom_data/jsonschema/1-0-9"

                // The consent and the page view id are passed as lambdas, so their current values
                // are read each time the lambdas are invoked rather than fixed at start.
                analyticsRegistry.startSnowplow(
                    context,
                    snowplowDefaultPageUrl,
                    snowplowAppId,
                    snowPlowEndpoint,
                    snowPlowSchema,
                    { privacyWallIntegration.isContentRecommendationConsentGivenSource },
                    { AdvertisementHandler.pageViewId }
                )

                if (facebookAppId.isNotEmpty()) {
                    Tolbaaken.log(TolbaakenLogLevel.Debug) { "Starting Facebook" }
                    facebookAnalytics = analyticsRegistry.startFacebook(
                        context,
                        facebookAppId,
                        facebookAppName,
                        privacyWallIntegration.isMarketingConsentGivenSource
                    )
                }

                // Unregistering here means Snowplow and Facebook are started at most once per
                // dispatcher.
                privacyWallIntegration.removeObserver(this)
            }
        })

        // These observers stay registered. Until the matching tracker is assigned, the ?. call
        // skips the update.
        observeMarketingConsentForFacebookTracking()
        observeConsentsForCimTracking()
    }

    private fun getRemoteConfigValueFor(key: DynamicFeatureToggle): String =
        dynamicFeatureRepository.getString(key)

    private fun observeMarketingConsentForFacebookTracking() {
        privacyWallIntegration.addObserver {
            facebookAnalytics?.setMarketingConsent(
                privacyWallIntegration.isMarketingConsentGivenSource
            )
        }
    }

    private fun observeConsentsForCimTracking() {
        privacyWallIntegration.addObserver {
            // CIM gets necessary consent only when content recommendation, marketing and targeted
            // advertising consent are all given. If any one is missing, it gets false.
            cimAnalytics?.setNecessaryConsentGiven(
                privacyWallIntegration.isContentRecommendationConsentGivenSource && privacyWallIntegration.isMarketingConsentGivenSource && privacyWallIntegration.isTargetedAdvertisingConsentGivenSource
            )
        }
    }

    /**
     * Every event goes only to firebaseTracker. The trackers started above are not called here.
     */
    override fun trackEvent(data: PrimitiveBundle) {
        firebaseTracker.trackEvent(data)
    }

    /**
     * Evaluated on each access rather than cached.
     */
    override val isNightModeEnabled: Boolean
        get() = isDarkModeEnabled()

    companion object {
        private const val ComScorePublisherId = "YOUR_COMSCORE_PUBLISHER_ID"
        private const val ComScoreAppName = "total"
    }
}
