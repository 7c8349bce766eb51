/*
 * Registers the Koin definitions for tracking: it looks up the registered tracking module, sets up
 * event factories and dispatchers, and builds the internal and external HTTP clients. Most
 * definitions are factories, so each injection gets a new object. The observer pool and the
 * internal tracking client are singletons, so every consumer shares the same instance. The
 * internal chain goes from a qualified HTTP client to InternalTrackingApi to
 * AmaliaInternalTracker, which runs its work on the qualified IO dispatcher.
 */
package nl.garnolin.mcdpg.amalia.tracking.di

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.serialization.json.Json
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.network.client.AmaliaKtorClientFactory
import nl.garnolin.mcdpg.amalia.network.di.AmaliaKoinQualifierNetwork
import nl.garnolin.mcdpg.amalia.network.environment.EnvironmentProvider
import nl.garnolin.mcdpg.amalia.network.interceptor.MyChannelsBrandHeaderInterceptor
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import nl.garnolin.mcdpg.amalia.tracking.AmaliaTrackingModule
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.AmaliaTrackingDispatcher
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingObserverPoolProvider
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.TrackingObserverPool
import nl.garnolin.mcdpg.amalia.tracking.external.AmaliaExternalTrackingHttpClientProvider
import nl.garnolin.mcdpg.amalia.tracking.game.destination.AmaliaGameDestinationPlayerTrackingDispatcher
import nl.garnolin.mcdpg.amalia.tracking.game.destination.AmaliaGameDestinationPlayerTrackingEventFactory
import nl.garnolin.mcdpg.amalia.tracking.game.legacy.AmaliaLegacyGameTrackingDispatcher
import nl.garnolin.mcdpg.amalia.tracking.game.legacy.AmaliaLegacyGameTrackingEventFactory
import nl.garnolin.mcdpg.amalia.tracking.interaction.AmaliaInteractionTrackingEventBuilderFactory
import nl.garnolin.mcdpg.amalia.tracking.internal.AmaliaInternalTracker
import nl.garnolin.mcdpg.amalia.tracking.internal.InternalTrackingApi
import nl.garnolin.mcdpg.amalia.tracking.internal.InternalTrackingClientProvider
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import nl.garnolin.mcdpg.amalia.util.platform.device.HardwareInfo
import org.koin.dsl.module

internal val amaliaModule = module {
    // Koin builds this single only when it is first requested. If the registry has no entry for
    // the class, error() throws at that point rather than when the module loads.
    single<AmaliaTrackingModule> {
        (get<AmaliaModuleRegistry>().get(AmaliaTrackingModule::class)
            ?: error("No module registered for ${AmaliaTrackingModule::class}")) as AmaliaTrackingModule
    }
}

internal val trackingModule = module {
    factory { AmaliaTrackingDispatcher(get()) }

    // A single instance, so every consumer sees the same pool state.
    single { TrackingObserverPool() }
    // The shared observer pool also serves as the provider interface
    single<MCDPGTrackingObserverPoolProvider> { get<TrackingObserverPool>() }

    // A factory, so each consumer gets its own builder factory with the resolved HardwareInfo.
    factory { AmaliaInteractionTrackingEventBuilderFactory(get<HardwareInfo>()) }

    factory { AmaliaLegacyGameTrackingEventFactory() }
    factory { AmaliaLegacyGameTrackingDispatcher(get()) }

    factory { AmaliaGameDestinationPlayerTrackingEventFactory() }
    factory { AmaliaGameDestinationPlayerTrackingDispatcher(get()) }
}

internal val internalTrackingModule = module {
    // This runs once per Koin context, and the client is cached under the qualifier. The provider
    // object is dropped after its httpClient is read.
    single(AmaliaKoinQualifierTracking.internalTrackingClient) {
        val environmentProvider: EnvironmentProvider = get()
        val ktorClientFactory: AmaliaKtorClientFactory = get()
        val settings: AmaliaSdkSettings = get()
        val json: Json = get(AmaliaKoinQualifierNetwork.apiLenientJson)
        val myChannelsBrandHeaderInterceptor: MyChannelsBrandHeaderInterceptor = get()

        InternalTrackingClientProvider(
            ktorClientFactory,
            json,
            myChannelsBrandHeaderInterceptor,
            environmentProvider,
            settings
        ).httpClient
    }

    factory {
        // The qualifier picks the client defined above rather than any unqualified
        // AmaliaHttpClient binding.
        val amaliaHttpClient: AmaliaHttpClient = get(AmaliaKoinQualifierTracking.internalTrackingClient)

        InternalTrackingApi(amaliaHttpClient)
    }

    factory {
        val api: InternalTrackingApi = get()
        val ioDispatcher: CoroutineDispatcher = get(AmaliaKoinQualifierUtilKotlin.ioDispatcher)

        AmaliaInternalTracker(api, ioDispatcher)
    }
}

internal val externalModule = module {
    factory { AmaliaExternalTrackingHttpClientProvider(get(), get()) }

    // Each resolution creates a new provider through the factory above and returns its httpClient,
    // so clients are not reused between injections.
    factory(AmaliaKoinQualifierTracking.externalTrackingHttpClient) { get<AmaliaExternalTrackingHttpClientProvider>().httpClient }
}

/**
 * HardwareInfo, the registry, the network types and the qualified dispatcher are not defined here,
 * so modules that define them must be loaded with this list.
 */
internal val trackingModules = listOf(amaliaModule, trackingModule, internalTrackingModule, externalModule)
