/*
 * Declares the Koin bindings for the video data layer and exposes them as one list to load
 * together. Dependencies run from the registered data module and its privacy handler, through API
 * clients and repositories, to the intent resolver that consumes the repositories, the mapper and
 * an exception mapper. Only the data module and the privacy handler are singletons; every other
 * binding is a factory, so each resolution builds a fresh instance. Each lookup runs when its
 * binding is first resolved, not when the modules are declared.
 */
package nl.garnolin.mcdpg.amalia.video.data.di

import org.koin.dsl.module
import nl.garnolin.mcdpg.amalia.auth.core.provider.MCDPGAuthProvider
import nl.garnolin.mcdpg.amalia.common.data.deviceid.AmaliaDeviceIdProvider
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.network.di.AmaliaKoinQualifierNetwork
import nl.garnolin.mcdpg.amalia.player.core.exception.AmaliaNetworkExceptionMapper
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import nl.garnolin.mcdpg.amalia.video.data.AmaliaVideoDataModule
import nl.garnolin.mcdpg.amalia.video.data.MCDPGVideoPrivacyHandler
import nl.garnolin.mcdpg.amalia.video.data.api.AdTagApi
import nl.garnolin.mcdpg.amalia.video.data.api.VideoApi
import nl.garnolin.mcdpg.amalia.video.data.auth.AmaliaVideoAuthGate
import nl.garnolin.mcdpg.amalia.video.data.intent.AmaliaVideoIntentResolver
import nl.garnolin.mcdpg.amalia.video.data.mapper.VideoMapper
import nl.garnolin.mcdpg.amalia.video.data.repository.AmaliaAdRepository
import nl.garnolin.mcdpg.amalia.video.data.repository.AmaliaVideoRepository

private val amaliaModule = module {
    // Resolved once from the registry; if nothing is registered, error() throws
    // IllegalStateException at first resolution, which also fails the privacy handler binding
    // below.
    single<AmaliaVideoDataModule> {
        get<AmaliaModuleRegistry>()[AmaliaVideoDataModule::class]
            ?: error("No module registered for ${AmaliaVideoDataModule::class}")
    }
    single<MCDPGVideoPrivacyHandler> { get<AmaliaVideoDataModule>().privacyHandler }
}

private val apiModule = module {
    // The two APIs take differently qualified HTTP clients, with ad tags on the ad client and
    // video calls on the mcWorld client.
    factory<AdTagApi> {
        AdTagApi(
            sdkSettings = get<AmaliaSdkSettings>(),
            client = get<AmaliaHttpClient>(AmaliaKoinQualifierNetwork.adHttpClient)
        )
    }
    factory<VideoApi> {
        VideoApi(
            deviceIdProvider = get<AmaliaDeviceIdProvider>(),
            client = get<AmaliaHttpClient>(AmaliaKoinQualifierNetwork.mcWorldHttpClient)
        )
    }
}

private val authModule = module {
    factory { AmaliaVideoAuthGate(authProvider = get<MCDPGAuthProvider>(), monitor = get<Monitor>()) }
}

private val mapperModule = module {
    // An untyped get() resolves by the constructor parameter's type, so changing that type changes
    // which binding is looked up.
    factory { VideoMapper(privacyHandler = get()) }
}

private val repositoryModule = module {
    factory {
        AmaliaAdRepository(
            api = get()
        )
    }
    factory {
        AmaliaVideoRepository(
            api = get()
        )
    }
}

private val intentModule = module {
    factory {
        AmaliaVideoIntentResolver(
            adRepository = get(),
            exceptionMapper = get<AmaliaNetworkExceptionMapper>(),
            videoMapper = get(),
            videoRepository = get()
        )
    }
}

/**
 * Koin modules for the video data layer.
 *
 * Provides the koin bindings for [AmaliaVideoDataModule], API classes, repositories, and more.
 */
val videoModernDataModules = listOf(
    amaliaModule,
    apiModule,
    authModule,
    mapperModule,
    repositoryModule,
    intentModule
)
