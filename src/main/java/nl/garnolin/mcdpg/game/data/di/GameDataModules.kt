/*
 * Declares the Koin dependency graph for game data. The module registered with the SDK supplies
 * settings. The settings feed the device ID provider, and the module and that provider feed a
 * games header interceptor. That interceptor, the brand interceptor, lenient JSON and the
 * environment provider build one shared HTTP client for GameApi. The repository combines that API
 * with one shared cache and a mapper.
 */
package nl.garnolin.mcdpg.game.data.di

import nl.garnolin.mcdpg.amalia.network.interceptor.MyChannelsBrandHeaderInterceptor
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkRegistry
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaQualifiers
import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModuleName
import nl.garnolin.mcdpg.game.data.AmaliaGameDataModule
import nl.garnolin.mcdpg.game.data.domain.AmaliaGameRepository
import nl.garnolin.mcdpg.game.data.domain.GameCache
import nl.garnolin.mcdpg.game.data.domain.GameMapper
import nl.garnolin.mcdpg.game.data.network.GameApi
import nl.garnolin.mcdpg.game.data.network.client.GameHttpClientProvider
import nl.garnolin.mcdpg.game.data.network.interceptor.MyChannelsGamesHeaderInterceptor
import nl.garnolin.mcdpg.game.data.util.GameDeviceIdProvider
import org.koin.core.module.Module
import org.koin.dsl.module

private val settingsModule: Module = module {
    // The game data module is registered with the SDK under its simple class name
    single {
        // Resolved lazily on first request, so the SDK registry must already hold this module by
        // then; the cast fails if the entry under that name has another type.
        AmaliaSdkRegistry.instance.moduleRegistry.get(
            AmaliaModuleName(AmaliaGameDataModule::class.java.simpleName)
        ) as AmaliaGameDataModule
    }
    // A factory, so settings are read from the module again each time they are injected.
    factory { get<AmaliaGameDataModule>().settings }
}

private val utilModule: Module = module {
    single {
        GameDeviceIdProvider(
            settings = get(),
            androidDeviceSecureIdProvider = get(),
            deviceIdProvider = get(),
        )
    }
}

private val networkModule: Module = module {
    factory<MyChannelsGamesHeaderInterceptor> {
        MyChannelsGamesHeaderInterceptor(
            amaliaGameDataModule = get(),
            gameDeviceIdProvider = get(),
        )
    }

    factory {
        GameHttpClientProvider(
            ktorClientFactory = get(),
            myChannelsJson = get(qualifier = AmaliaQualifiers.MC_LENIENT_JSON),
            myChannelsBrandHeaderInterceptor = get<MyChannelsBrandHeaderInterceptor>(),
            myChannelsGamesHeaderInterceptor = get<MyChannelsGamesHeaderInterceptor>(),
            environmentProvider = get(),
        )
    }

    // A single, so the provider is built only once and its client, with the interceptors it
    // captured then, is shared by every GameApi.
    single(qualifier = AmaliaQualifiers.MC_GAMES_CLIENT) {
        get<GameHttpClientProvider>().httpClient
    }

    factory {
        GameApi(
            amaliaHttpClient = get(qualifier = AmaliaQualifiers.MC_GAMES_CLIENT),
        )
    }
}

private val domainModule: Module = module {
    // A single, so every repository instance shares one cache even though each repository is
    // created anew.
    single {
        GameCache()
    }

    factory {
        GameMapper()
    }

    factory {
        AmaliaGameRepository(
            api = get(),
            cache = get(),
            mapper = get(),
        )
    }
}

/**
 * Several dependencies requested here, such as ktorClientFactory and environmentProvider, have no
 * definition in these four modules and must be loaded alongside them.
 */
val gameDataModules: List<Module> = listOf(
    settingsModule,
    utilModule,
    networkModule,
    domainModule,
)
