/*
 * Declares the Koin definitions for the game data layer and collects them in gameDataModules so
 * they can be loaded together. LegacyGameApi asks for its HTTP client by the mcGamesHttpClient
 * qualifier, and that one client is read from a GameHttpClientProvider built with the lenient JSON
 * instance.
 */
package nl.garnolin.mcdpg.amalia.game.data.di

import nl.garnolin.mcdpg.amalia.game.data.AmaliaGameDataModule
import nl.garnolin.mcdpg.amalia.game.data.domain.AmaliaLegacyGameRepository
import nl.garnolin.mcdpg.amalia.game.data.domain.GameCache
import nl.garnolin.mcdpg.amalia.game.data.domain.GameMapper
import nl.garnolin.mcdpg.amalia.game.data.network.LegacyGameApi
import nl.garnolin.mcdpg.amalia.game.data.network.client.GameHttpClientProvider
import nl.garnolin.mcdpg.amalia.game.data.network.interceptor.MyChannelsGamesHeaderInterceptor
import nl.garnolin.mcdpg.amalia.game.data.util.LegacyGameDeviceIdProvider
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.network.di.AmaliaKoinQualifierNetwork
import org.koin.core.module.Module
import org.koin.dsl.module

internal val amaliaModule: Module = module {
    // Resolved lazily once; the first lookup throws if the registry holds no AmaliaGameDataModule.
    single {
        get<AmaliaModuleRegistry>().get(AmaliaGameDataModule::class)
            ?: error("No module registered for ${AmaliaGameDataModule::class}")
    }
}

internal val utilModule: Module = module {
    single { LegacyGameDeviceIdProvider(get(), get(), get()) }
}

internal val networkModule: Module = module {
    factory { MyChannelsGamesHeaderInterceptor(get(), get()) }
    // The provider is a factory, but the single below reads httpClient only once, so one client
    // lives for the container's lifetime.
    factory { GameHttpClientProvider(get(), get(AmaliaKoinQualifierNetwork.apiLenientJson), get(), get(), get(), get()) }
    single<AmaliaHttpClient>(AmaliaKoinQualifierGameData.mcGamesHttpClient) { get<GameHttpClientProvider>().httpClient }
    // The qualifier selects the game client registered above rather than an unqualified
    // AmaliaHttpClient definition.
    factory { LegacyGameApi(get(AmaliaKoinQualifierGameData.mcGamesHttpClient)) }
}

internal val domainModule: Module = module {
    // GameCache is single so its contents persist, while each mapper or repository lookup builds a
    // new instance.
    single { GameCache() }
    factory { GameMapper() }
    factory { AmaliaLegacyGameRepository(get(), get(), get()) }
}

internal val gameDataModules = listOf(amaliaModule, utilModule, networkModule, domainModule)
