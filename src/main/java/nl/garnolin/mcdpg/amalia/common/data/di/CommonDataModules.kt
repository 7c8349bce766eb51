/*
 * Declares the Koin modules of the common data layer and gathers them in commonDataModules so they
 * load together. One module takes AmaliaCommonDataModule from AmaliaModuleRegistry, one builds the
 * device ID generator and provider, and one builds the config API, store and fetcher. The cache,
 * monitor, registry, qualified HTTP client and IO dispatcher must be bound by other loaded
 * modules.
 */
package nl.garnolin.mcdpg.amalia.common.data.di

import nl.garnolin.mcdpg.amalia.common.data.AmaliaCommonDataModule
import nl.garnolin.mcdpg.amalia.common.data.config.AmaliaConfigApi
import nl.garnolin.mcdpg.amalia.common.data.config.AmaliaConfigFetcher
import nl.garnolin.mcdpg.amalia.common.data.config.AmaliaConfigStore
import nl.garnolin.mcdpg.amalia.common.data.deviceid.AmaliaDeviceIdGenerator
import nl.garnolin.mcdpg.amalia.common.data.deviceid.AmaliaDeviceIdProvider
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.network.di.AmaliaKoinQualifierNetwork
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import org.koin.core.module.Module
import org.koin.dsl.module

public val amaliaModule: Module = module {
    single<AmaliaCommonDataModule> {
        // Resolution throws if nothing was registered, so the registry must be filled before this
        // single is first requested.
        get<AmaliaModuleRegistry>()
            .get(AmaliaCommonDataModule::class)
            ?: error(message = "No module registered for ${AmaliaCommonDataModule::class}")
    }
}

/**
 * Module related to device ID creation and providing.
 */
public val deviceIdModule: Module = module {

    factory {
        AmaliaDeviceIdGenerator()
    }

    // One provider per container, so its lazy deviceId is read from or written to the cache only
    // once.
    single {
        AmaliaDeviceIdProvider(
            cache = get(),
            deviceIdGenerator = get()
        )
    }
}

/**
 * Module related to config fetching, storing and retrieving.
 */
public val config: Module = module {

    factory {
        AmaliaConfigApi(
            mcWorldHttpClient = get(AmaliaKoinQualifierNetwork.mcWorldHttpClient)
        )
    }

    single {
        AmaliaConfigStore(
            cache = get()
        )
    }

    single {
        AmaliaConfigFetcher(
            ioDispatcher = get(AmaliaKoinQualifierUtilKotlin.ioDispatcher),
            amaliaConfigStore = get(),
            api = get(),
            monitor = get()
        )
    }
}

public val commonDataModules: List<Module> = listOf(
    amaliaModule,
    deviceIdModule,
    config
)
