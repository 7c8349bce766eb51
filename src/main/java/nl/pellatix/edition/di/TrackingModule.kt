package nl.pellatix.edition.di

import android.content.Context

import be.pellatix.tracking.TrackingResponseListener
import be.pellatix.tracking.base.model.TrackingResponse
import be.pellatix.tracking.config.AbTestsProvider
import be.pellatix.tracking.config.Environment
import be.pellatix.tracking.config.InitConfigHandler
import be.pellatix.tracking.config.InitialisationOption
import be.pellatix.tracking.config.Platform

import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import javax.inject.Named
import javax.inject.Singleton

import nl.pellatix.config.core.data.provider.ConfigProvider
import nl.pellatix.config.core.domain.experiment.ExperimentRepository
import nl.pellatix.edition.R
import nl.pellatix.feature.component.privacy.presentation.ConsentManager
import nl.pellatix.network.httpnetwork.ApiHostRepo

@Module
@InstallIn(SingletonComponent::class)
interface TrackingModule {

    companion object {
        @Provides
        @Named("isAcceptance")
        fun provideIsAcceptance(apiHostRepo: ApiHostRepo): Boolean = apiHostRepo.isAcceptance()

        /**
         * The caller decides the environment through isAcceptance; no host lookup is done here.
         */
        @Provides
        @Singleton
        fun provideTrackingInitConfigHandler(
            @ApplicationContext context: Context,
            @Named("isAcceptance") isAcceptance: Boolean,
            configProvider: ConfigProvider,
            consentManager: ConsentManager,
            experimentRepository: ExperimentRepository,
        ): InitConfigHandler {
            val initOptions = buildList {
                // Each flag adds its option independently; with both off the SDK gets an empty
                // list.
                if (configProvider.trackingSdk.initOptionClearCache) add(InitialisationOption.CLEAR_CACHE)
                if (configProvider.trackingSdk.initOptionShipped) add(InitialisationOption.SHIPPED)
            }

            val environment =
                if (isAcceptance) Environment.ACCEPTANCE
                else Environment.PRODUCTION

            // Holds the source of experiments rather than its value, so the getter below reads it
            // on each access.
            val abTestsProvider = experimentRepository.activeExperiments

            return InitConfigHandler(
                context = context,
                platform = Platform(
                    profileName = context.getString(R.string.tracking_profile_name),
                ),
                abTestsProvider = object : AbTestsProvider {
                    // The SDK sees the experiments active at the time it asks, not a snapshot
                    // taken at construction.
                    override val abTests
                        get() = abTestsProvider.value
                },
                environment = environment,
                initialisationOptions = initOptions,
                responseListener = object : TrackingResponseListener {
                    override fun onEvent(event: TrackingResponse) {
                        // SDK responses are logged at debug level only when a logger is set;
                        // otherwise they are dropped.
                        Tolbaaken.logger?.let { logger ->
                            Tolbaaken.log(logger, null, "Tracking SDK: ${event.message}", null, TolbaakenLogLevel.Debug)
                        }
                    }
                }
            ).apply {
                // Consent is applied before the handler is returned.
                setConsent(consentManager.consent)
            }
        }
    }
}
