/*
 * Hilt bindings in the singleton component that build and expose the advertising banner SDK. One
 * InitConfigHandler is created from remote config flags, the API host and the consent state, and
 * it forwards every SDK tracking event to the analytics dispatcher. The AdManager binding reads
 * from that single handler, so each injected AdManager comes from the same configured SDK setup.
 * The loading delegate is unscoped and is built on that AdManager together with the page view id
 * use case.
 */
package nl.pellatix.edition.di

import android.app.Application
import android.content.Context

import be.pellatix.advertising.banner.AdManager
import be.pellatix.advertising.banner.base.tracking.AdvertisingTrackingEvent
import be.pellatix.advertising.banner.config.Environment
import be.pellatix.advertising.banner.config.InitConfigHandler
import be.pellatix.advertising.banner.config.InitialisationOption
import be.pellatix.advertising.banner.config.Platform

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

import nl.pellatix.config.core.data.provider.ConfigProvider
import nl.pellatix.edition.advertisement.presentation.AdvertisementLoadingDelegate
import nl.pellatix.edition.advertisement.presentation.AdvertisementLoadingDelegateImpl
import nl.pellatix.edition.advertisement.presentation.AdvertisementLoadingHandler
import nl.pellatix.edition.R
import nl.pellatix.edition.entertainment.AmaliaAdTrackingPropertiesProvider
import nl.pellatix.edition.feature.component.tracking.domain.AnalyticsDispatcher
import nl.pellatix.edition.feature.component.tracking.domain.pageview.GetPageViewIdUseCase
import nl.pellatix.edition.integration.AdvertisementConfigRepositoryImpl
import nl.pellatix.edition.integration.AmaliaAdTrackingPropertiesProviderImpl
import nl.pellatix.edition.integration.UserProfileHandler
import nl.pellatix.edition.ui.shared.reactcomponent.AdvertisementImageLoader
import nl.pellatix.feature.component.privacy.presentation.ConsentManager
import nl.pellatix.network.httpnetwork.ApiHostRepo

import unnamed.temptationEvent

@Module
@InstallIn(SingletonComponent::class)
class AdvertisementModule {

    @Provides
    @Singleton
    fun provideAdvertisementInitConfigHandler(
        @ApplicationContext context: Context,
        apiHostRepo: ApiHostRepo,
        configProvider: ConfigProvider,
        analyticsDispatcher: AnalyticsDispatcher,
        consentManager: ConsentManager,
    ): InitConfigHandler {
        // Options are added in this fixed order, and each only when its config flag is enabled.
        // With both flags off, the SDK gets an empty list.
        val initOptions = buildList {
            if (configProvider.userProfileInitOptionClearCache.enabled) add(InitialisationOption.CLEAR_CACHE)
            if (configProvider.userProfileInitOptionShipped.enabled) add(InitialisationOption.SHIPPED)
        }

        val platform = Platform(
            profileName = context.getString(R.string.advertisement_profile_name)
        )

        // An acceptance API host selects the SDK acceptance environment; every other host falls
        // back to production.
        val environment = when {
            apiHostRepo.isAcceptance() -> Environment.ACCEPTANCE
            else -> Environment.PRODUCTION
        }

        val imageLoader = AdvertisementImageLoader(context)
        // Each SDK event is passed on by name and parameters through the dispatcher's
        // temptationEvent extension.
        val trackingEventListener: (event: AdvertisingTrackingEvent) -> Unit =
            { event -> analyticsDispatcher.temptationEvent(event.name, event.parameters) }

        // The cast requires the injected application context to be an Application; any other
        // Context type throws ClassCastException when this binding is first resolved.
        return InitConfigHandler(
            context = context as Application,
            platform = platform,
            environment = environment,
            initialisationOptions = initOptions,
            trackingListener = trackingEventListener,
            imageLoader = imageLoader,
        ).apply {
            // Consent is applied once, at creation, using the value the consent manager holds at
            // that moment.
            setConsent(consentManager.consent)
        }
    }

    /**
     * Unscoped, but it reads adManager from the singleton handler on each injection.
     */
    @Provides
    fun provideAdManager(initConfigHandler: InitConfigHandler): AdManager {
        return initConfigHandler.adManager
    }

    /**
     * Unscoped: each injection builds a new provider around the injected user profile handler.
     */
    @Provides
    fun adPropertiesProvider(userProfileHandler: UserProfileHandler): AmaliaAdTrackingPropertiesProvider {
        return AmaliaAdTrackingPropertiesProviderImpl(
            userProfileHandler = userProfileHandler,
        )
    }

    /**
     * Unscoped: each AdvertisementViewModel gets its own delegate and so its own loaded views.
     */
    @Provides
    fun provideAdvertisementLoadingDelegate(
        adManager: AdManager,
        getPageViewId: GetPageViewIdUseCase,
    ): AdvertisementLoadingDelegate = AdvertisementLoadingDelegateImpl(
        AdvertisementLoadingHandler(AdvertisementConfigRepositoryImpl(), getPageViewId, adManager)
    )
}
