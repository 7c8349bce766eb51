/*
 * Declares the Koin definitions for persistence and groups them into the list
 * AmaliaPersistenceModule returns. The module singleton comes from AmaliaModuleRegistry, while
 * both caches are built from a Context that Koin resolves.
 */
package nl.garnolin.mcdpg.amalia.persistence.di

import org.koin.dsl.module

import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.persistence.AmaliaPersistenceModule
import nl.garnolin.mcdpg.amalia.persistence.cache.AmaliaCache
import nl.garnolin.mcdpg.amalia.persistence.cache.AmaliaCacheDataStore

val amaliaModule = module {
    single<AmaliaPersistenceModule> {
        // Resolution throws if the registry holds no AmaliaPersistenceModule, so it must be
        // registered before this singleton is first requested.
        get<AmaliaModuleRegistry>().get(AmaliaPersistenceModule::class)
            ?: throw IllegalStateException("No module registered for ${AmaliaPersistenceModule::class}")
    }
}

val cacheModule = module {
    single<AmaliaCache> {
        AmaliaCache(get())
    }

    single<AmaliaCacheDataStore> {
        AmaliaCacheDataStore(get())
    }
}

/**
 * Neither module declares a Context, so the Koin graph these are loaded into must already provide
 * one for the cache constructors.
 */
val persistenceModules = listOf(
    amaliaModule,
    cacheModule,
)
