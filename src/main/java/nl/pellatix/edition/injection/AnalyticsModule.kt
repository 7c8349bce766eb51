/*
 * Wires the analytics stack into the app-wide Hilt graph. Three interface bindings cover the
 * state, feature and ad-config repositories. Companion providers build the tracker, the consent
 * integration, the registry, a per-brand CIM tracker and an optional FacebookTracker. The
 * singleton dispatcher built here reads its common event properties from
 * AnalyticsStateRepository's current event factory each time it builds an event, so a factory
 * swapped in after startup still reaches later events. By contrast, the plain EventFactory binding
 * is fixed to whatever the repository holds when the injection happens.
 */
package nl.pellatix.edition.injection

import android.content.Context

import com.google.firebase.analytics.FirebaseAnalytics

import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

import javax.inject.Named
import javax.inject.Singleton

import nl.pellatix.common.DpgBrand
import nl.pellatix.common.resource.AndroidResourceProvider
import nl.pellatix.edition.R
import nl.pellatix.edition.domain.analytics.AnalyticsProviderFactorySelectives
import nl.pellatix.edition.domain.analytics.AnalyticsRegistry
import nl.pellatix.edition.domain.analytics.GetActiveAbTestsUseCase
import nl.pellatix.edition.domain.analytics.consent.privacywall.PrivacyWallIntegration
import nl.pellatix.edition.domain.analytics.dispatcher.PrimitiveBundle
import nl.pellatix.edition.domain.analytics.dispatcher.manager.AnalyticsTracker
import nl.pellatix.edition.domain.analytics.dispatcher.manager.FirebaseAnalyticsTracker
import nl.pellatix.edition.domain.analytics.events.tracking.AnalyticsDispatcherFirebase
import nl.pellatix.edition.domain.analytics.getInstance
import nl.pellatix.edition.feature.component.tracking.domain.AnalyticsDispatcher
import nl.pellatix.edition.feature.component.tracking.domain.tracker.analytics.EventFactory
import nl.pellatix.edition.feature.component.tracking.domain.tracker.analytics.EventFactoryImpl
import nl.pellatix.edition.feature.component.tracking.domain.tracker.analytics.MutableEventFactory
import nl.pellatix.edition.feature.component.tracking.domain.tracker.cim.CimTracker
import nl.pellatix.edition.feature.component.tracking.domain.tracker.cim.CimTrackerImpl
import nl.pellatix.edition.feature.component.tracking.domain.tracker.cim.CimTrackerNoop
import nl.pellatix.edition.feature.component.tracking.domain.tracker.facebook.FacebookTracker
import nl.pellatix.edition.integration.UserProfileHandler
import nl.pellatix.edition.repositories.AdvertisementConfigRepository
import nl.pellatix.edition.repositories.AdvertisementConfigRepositoryImpl
import nl.pellatix.edition.repositories.DynamicFeatureRepository
import nl.pellatix.edition.repositories.DynamicFeatureRepositoryImpl
import nl.pellatix.edition.repositories.analytics.AnalyticsStateRepository
import nl.pellatix.edition.repositories.analytics.AnalyticsStateRepositoryImpl
import nl.pellatix.edition.temptation.domain.TemptationAnalyticsDelegate
import nl.pellatix.edition.ui.marketingposition.analytics.TemptationAnalyticsDelegateImpl

@Module
@InstallIn(SingletonComponent::class)
interface AnalyticsModule {

    /**
     * Hilt builds AnalyticsStateRepositoryImpl through its injectable constructor and hands it out
     * wherever the interface is requested. Whether all users share one instance depends on the
     * implementation's own scope, which matters because the dispatcher below and
     * provideEventFactory both read from it.
     */
    @Binds
    fun bindAnalyticsStateRepository(impl: AnalyticsStateRepositoryImpl): AnalyticsStateRepository

    /** The older remote-config toggles, which the older dispatcher and ad integration read. */
    @Binds
    fun bindDynamicFeatureRepository(impl: DynamicFeatureRepositoryImpl): DynamicFeatureRepository

    /**
     * Same pattern: whether the implementation is shared follows its own scope annotation, since
     * the binding adds none.
     */
    @Binds
    fun bindAdvertisementConfigRepository(impl: AdvertisementConfigRepositoryImpl): AdvertisementConfigRepository

    companion object {

        /**
         * Unscoped, so each consumer gets its own registry, each wrapping a fresh provider
         * factory.
         */
        @Provides
        fun provideAnalyticsRegistry(): AnalyticsRegistry = AnalyticsRegistry(AnalyticsProviderFactorySelectives())

        /**
         * Unscoped: each injection point gets a new FirebaseAnalyticsTracker built from the
         * application context.
         */
        @Provides
        fun provideAnalyticsTracker(@ApplicationContext context: Context): AnalyticsTracker =
            FirebaseAnalyticsTracker(context)

        /**
         * Goes through getInstance, so any reuse of the integration comes from that function
         * rather than from a Hilt scope.
         */
        @Provides
        fun providePrivacyWallIntegration(@ApplicationContext context: Context): PrivacyWallIntegration =
            PrivacyWallIntegration.getInstance(context)

        /**
         * The older generation's dispatcher (dispatcher.AnalyticsDispatcher; the current one is bound above as
         * feature.component.tracking's). It starts its trackers when built, so there is one. Its events get the
         * common properties of the state repository's current event factory and its tracking scope.
         */
        @Provides
        @Singleton
        fun provideAnalyticsDispatcher(
            @ApplicationContext context: Context,
            registry: AnalyticsRegistry,
            integration: PrivacyWallIntegration,
            repository: AnalyticsStateRepository,
            analyticsTracker: AnalyticsTracker,
            userProfileHandler: UserProfileHandler,
            dynamicFeatureRepository: DynamicFeatureRepository,
            getActiveAbTestsUseCase: GetActiveAbTestsUseCase,
        ): nl.pellatix.edition.domain.analytics.dispatcher.AnalyticsDispatcher = AnalyticsDispatcherFirebase(
            context,
            registry,
            integration,
            object : nl.pellatix.edition.domain.analytics.dispatcher.EventFactory {
                // One formatter per factory object, living as long as the singleton dispatcher.
                // With the nl locale the EEEE pattern gives the full Dutch weekday name, followed
                // by two-digit day, two-digit month and four-digit year, separated by dashes.
                override val dateFormat = SimpleDateFormat("EEEE dd-MM-yyyy", Locale("nl")).apply {
                    // Pinned to the Amsterdam zone so the weekday and date shown do not follow the
                    // device's own time zone setting.
                    timeZone = TimeZone.getTimeZone("Europe/Amsterdam")
                }
                // Recomputed on every read from the current common properties. It is true only
                // when logged_in holds exactly the string yes; any other value, or an absent key,
                // gives false.
                override val loggedIn get() = common()["logged_in"] == "yes"
                // Read afresh on each access, so it follows whatever the repository's factory
                // currently reports rather than a value captured at startup.
                override val userTrackingId get() = common()["gigya_id"]
                // The page scope goes in first, as in the older EventFactoryImpl; the common keys follow.
                override fun newEventBundle() = PrimitiveBundle().also { bundle ->
                    repository.trackingScope.applyScopeProperties(bundle)
                    // Turns the common property map into key-value pairs and spreads them as
                    // varargs into PrimitiveBundle.of, then appends that bundle after the scope
                    // properties. A map with three entries becomes three pair arguments.
                    bundle.append(PrimitiveBundle.of(*common().toList().toTypedArray()))
                }
                // Asks the state repository for its event factory on every call instead of
                // capturing one, so a factory replaced later is used by the next event.
                private fun common() = repository.eventFactory().defaultTrackingBundle().dataMap()
            },
            analyticsTracker,
            userProfileHandler,
            dynamicFeatureRepository,
            getActiveAbTestsUseCase,
        )

        /**
         * Hands out the library's shared FirebaseAnalytics for the application context; repeated
         * injections get the same object because the library keeps one per process.
         */
        @Provides
        fun provideFirebaseAnalytics(
            @ApplicationContext context: Context,
        ): FirebaseAnalytics = FirebaseAnalytics.getInstance(context)

        /**
         * Takes the feature.component.tracking AnalyticsDispatcher, not the singleton of the same
         * simple name built above.
         */
        @Provides
        fun provideMarketingPositionsAnalyticsDelegate(
            analyticsDispatcher: AnalyticsDispatcher,
        ): TemptationAnalyticsDelegate = TemptationAnalyticsDelegateImpl(analyticsDispatcher)

        /**
         * Unscoped: each injection of MutableEventFactory gets a new EventFactoryImpl. The build
         * type and brand name come from string resources, so they change with the resource set a
         * build uses.
         */
        @Provides
        fun provideMutableEventFactory(
            @Named("isTablet") isTablet: Boolean,
            resourceProvider: AndroidResourceProvider
        ): MutableEventFactory = EventFactoryImpl(
            isTablet = isTablet,
            appBuildType = resourceProvider.getString(R.string.analytics_app_build_type),
            brandName = resourceProvider.getString(R.string.analytics_app_brand_name),
        )

        /**
         * The injected value is fixed at injection time. This differs from the dispatcher's
         * factory above, which asks the repository again for every event.
         */
        @Provides
        fun provideEventFactory(analyticsStateRepository: AnalyticsStateRepository): EventFactory {
            return analyticsStateRepository.eventFactory()
        }

        /**
         * The when is used as an expression with no else branch, so adding a DpgBrand value stops
         * compilation until the value is put in one of the groups. Two brands get a real tracker
         * with a script id from resources; the other three get the no-op tracker.
         */
        @Provides
        fun provideCimTracker(@ApplicationContext context: Context, brand: DpgBrand): CimTracker =
            when (brand) {
                DpgBrand.DeMorgen,
                DpgBrand.Humo,
                -> CimTrackerImpl(context, context.getString(R.string.cim_gemius_script_id))

                DpgBrand.Parool,
                DpgBrand.Trouw,
                DpgBrand.Volkskrant,
                -> CimTrackerNoop()
            }

        @Provides
        fun provideFacebookTracker(@ApplicationContext context: Context): FacebookTracker? {
            // Both values come from string resources, so whether a build tracks at all is decided
            // by the resource set it is compiled with.
            val facebookAppId = context.getString(R.string.facebook_app_id)
            val facebookAppName = context.getString(R.string.facebook_app_name)

            // No tracker when no Facebook app id is configured
            return if (facebookAppId.isNotEmpty()) {
                // Because the provider may return null, Dagger only lets this binding be injected
                // where the type is declared nullable, so consumers must take FacebookTracker? and
                // handle the null case.
                FacebookTracker(context, facebookAppId, facebookAppName)
            } else {
                null
            }
        }
    }
}
