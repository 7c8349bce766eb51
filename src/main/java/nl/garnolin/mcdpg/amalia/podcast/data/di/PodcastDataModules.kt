/*
 * Declares the Koin definitions for the podcast data layer and bundles them into one list for
 * loading. None of the modules is created at start, so every instance is built on its first
 * request. The registered AmaliaPodcastDataModule and the MCDPGMcIdProvider are singletons. The
 * API, resolver, mapper, repository and filter use case are factories that are rebuilt on every
 * lookup. Constructor arguments without a qualifier are resolved by type from whichever modules
 * are loaded into the same Koin context.
 */
package nl.garnolin.mcdpg.amalia.podcast.data.di

import org.koin.dsl.module
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.network.di.AmaliaKoinQualifierNetwork
import nl.garnolin.mcdpg.amalia.podcast.data.AmaliaPodcastDataModule
import nl.garnolin.mcdpg.amalia.podcast.data.api.PodcastDataApi
import nl.garnolin.mcdpg.amalia.podcast.data.intent.AmaliaPodcastIntentResolver
import nl.garnolin.mcdpg.amalia.podcast.data.mcid.MCDPGMcIdProvider
import nl.garnolin.mcdpg.amalia.podcast.data.repository.AmaliaPodcastMapper
import nl.garnolin.mcdpg.amalia.podcast.data.repository.AmaliaPodcastRepository
import nl.garnolin.mcdpg.amalia.podcast.data.usecase.AmaliaFilterPodcastsUseCase

val podcastDataModule =
    module(createdAtStart = false) {
        // The registry lookup runs when this singleton is first requested, and it throws
        // IllegalStateException if nothing is registered for AmaliaPodcastDataModule.
        single {
            val module =
                get<AmaliaModuleRegistry>().get(AmaliaPodcastDataModule::class)
                    ?: throw IllegalStateException("No module registered for ${AmaliaPodcastDataModule::class}")
            // The cast throws ClassCastException if the registry holds an entry of another type
            // under this key.
            module as AmaliaPodcastDataModule
        }
    }

internal val apiModule =
    module(createdAtStart = false) {
        factory {
            // The qualifier selects the named HTTP client instead of an unqualified one.
            PodcastDataApi(
                mcWorldHttpClient = get(qualifier = AmaliaKoinQualifierNetwork.mcWorldHttpClient),
            )
        }
    }

internal val resolverModule =
    module(createdAtStart = false) {
        factory {
            AmaliaPodcastIntentResolver(
                podcastRepository = get(),
                mapper = get(),
                exceptionMapper = get(),
            )
        }
    }

internal val mapperModule =
    module(createdAtStart = false) {
        factory { AmaliaPodcastMapper() }
    }

internal val repositoryModule =
    module(createdAtStart = false) {
        factory {
            AmaliaPodcastRepository(
                api = get(),
                getHistory = get(),
                filterPodcasts = get(),
                playerHistoryRepository = get(),
                playerHistoryKeyProvider = get(),
                audioItemRepository = get(),
                mapper = get(),
            )
        }
    }

internal val usecaseModule =
    module(createdAtStart = false) {
        factory {
            AmaliaFilterPodcastsUseCase()
        }
    }

internal val mcIdModule =
    module(createdAtStart = false) {
        // As a singleton, this provider keeps the repository instance it received at first
        // creation, even though the repository itself is a factory.
        single { MCDPGMcIdProvider(podcastRepository = get()) }
    }

val podcastDataModules =
    listOf(
        podcastDataModule,
        apiModule,
        resolverModule,
        mapperModule,
        repositoryModule,
        usecaseModule,
        mcIdModule,
    )
