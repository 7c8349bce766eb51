/*
 * Wires the games destination data layer into Koin: the feature module object taken from the app's
 * module registry, the BFF network client and its per-area APIs, three databases and their DAOs,
 * the datastores, in-memory caches, converters, repositories, use cases and reporting. The module
 * object, the databases and the caches are singles, so every consumer shares one instance, while
 * everything else is a factory that is built anew on each lookup. Koin resolves dependencies
 * lazily by type on first request, so the order of definitions across these modules does not
 * matter. However, any loaded module must bind every type that a constructor asks for. Only
 * gamesDestinationDataModule is public, and it bundles all eight internal modules for loading.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.bff.network.client.http.AmaliaBffHttpClient
import nl.garnolin.mcdpg.amalia.destination.games.data.AmaliaDestinationGamesDataModule
import nl.garnolin.mcdpg.amalia.destination.games.data.datastore.feedback.FeedbackRequestStateDataStore
import nl.garnolin.mcdpg.amalia.destination.games.data.datastore.report.GameStuckReportRequestDataStore
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.GamesDestinationDatabase
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.recentlyplayed.GamePublicationRecentlyPlayedEntityFactory
import nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.playerstate.GamePlayerStateDatabase
import nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.recentlyplayed.RecentlyPlayedGameDatabase
import nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.recentlyplayed.RecentlyPlayedGameDatabaseMigrationUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.cache.DynamicTouchPointsMemoryCache
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.cache.GamePublicationMemoryCache
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.cache.RecentlyPlayedOptionItemMemoryCache
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.DynamicBundleConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.DynamicTouchPointConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.DynamicTouchPointsConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameBundleConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameDetailsConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameFeaturedConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameListConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameListItemConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePlaylistsConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePublicationConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePublicationExceptionConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePublicationGoneExceptionConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePublicationProgressConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePublicationProgressEntityConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePublicationResultConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePublicationResultEntityConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameShortBundleConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameShortBundlesConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameStatusDataConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.ImageConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.ImageLogPostDtoConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.LogsPostDtoConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.NewsItemsConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.RecentlyPlayedOptionItemConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.RecentlyPlayedOptionsConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.AmaliaGamesDestinationRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.AmaliaGamesPublicationProgressRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.AmaliaGamesPublicationRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.AmaliaGamesPublicationResultRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.AmaliaNewsRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.DynamicTouchPointsRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.GamesLogsRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.network.GamesDestinationBffApi
import nl.garnolin.mcdpg.amalia.destination.games.data.network.GamesDestinationBffBrandHeaderInterceptor
import nl.garnolin.mcdpg.amalia.destination.games.data.network.GamesDestinationBffHttpClientProvider
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.converter.MultiPartDataConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.network.environment.BffEnvironmentProvider
import nl.garnolin.mcdpg.amalia.destination.games.data.provider.DayIdProvider
import nl.garnolin.mcdpg.amalia.destination.games.data.reporting.AmaliaGamesDestinationReporting
import nl.garnolin.mcdpg.amalia.destination.games.data.reporting.bff.ReportImageToBffUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.reporting.bff.ReportMapToBffUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.reporting.bff.ReportThrowableToBffUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.reporting.crashlytics.ReportThrowableInCrashlyticsUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaClearGamePlayerStateUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaFeedbackRequestStateUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaGameStuckReportRequestStateUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaGetEnrichedGameDetailsUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaGetRecentlyPlayedGamesUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaMarkRecentlyPlayedGamePublicationUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaUpdateGamePlayerStateUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.dynamictouchpoint.AmaliaGetDynamicTouchPointByPositionUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.dynamictouchpoint.DynamicTouchPointsPreloadUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.push.AmaliaGamePushUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.util.GameDetailsWithStateEnricher
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.util.RecentlyPlayedOptionItemsFilter
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.util.text.GamePublicationProgressStartedTextFormatter
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.util.text.GamePublicationResultCompletedTextFormatter
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.util.text.GameStatusDataTextFormatter
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin

import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

/**
 * Looks up the feature's module object in AmaliaModuleRegistry by its class. Nothing happens when
 * the module is loaded; the lookup runs on the first resolution, and the result is then cached
 * because it is a single. If nothing is registered, the lookup returns null and error throws
 * IllegalStateException on that first resolution. If the registry returns an object of another
 * type, the nullable cast throws ClassCastException instead.
 */
internal val amaliaModule: Module = module {
    single {
        get<AmaliaModuleRegistry>().get(clazz = AmaliaDestinationGamesDataModule::class) as AmaliaDestinationGamesDataModule?
            ?: error("No module registered for ${AmaliaDestinationGamesDataModule::class}")
    }
}

internal val networkModule: Module = module {
    factoryOf(::BffEnvironmentProvider)
    factoryOf(::GamesDestinationBffBrandHeaderInterceptor)

    // Binds the BFF client under a qualifier, and the API at the line below requests it by that
    // same qualifier rather than by type alone. Because this is a factory, each lookup constructs
    // a new GamesDestinationBffHttpClientProvider, whose three constructor arguments are resolved
    // by type, and then reads its bffHttpClient.
    factory<AmaliaBffHttpClient>(AmaliaKoinQualifierDestinationGamesData.gamesDestinationBffHttpClient) {
        GamesDestinationBffHttpClientProvider(
            get(),
            get(),
            get()
        ).bffHttpClient
    }

    // The multipart converter is requested here before its definition further down. This works
    // because Koin only resolves definitions when they are looked up, not when the module is
    // declared.
    factory { GamesDestinationBffApi(get(AmaliaKoinQualifierDestinationGamesData.gamesDestinationBffHttpClient), get<MultiPartDataConverter>()) }
    // Each of these factories resolves a new GamesDestinationBffApi and takes one per-area API
    // from it. As a result, two sub-APIs obtained separately never share the same parent API
    // instance.
    factory { get<GamesDestinationBffApi>().Destination() }
    factory { get<GamesDestinationBffApi>().Publication() }
    factory { get<GamesDestinationBffApi>().News() }
    factory { get<GamesDestinationBffApi>().Logs() }
    factory { get<GamesDestinationBffApi>().DynamicTouchPoints() }

    factoryOf(::MultiPartDataConverter)
}

/**
 * Each database is a single, so only one instance is opened per Koin container. The DAOs are
 * factories, but each is taken from that shared database, so all DAO instances for a database work
 * against the same connection. Creating a database needs a Context to be resolvable in the
 * container.
 */
internal val databaseModule = module {
    // GamePlayerStateDatabase module
    single { GamePlayerStateDatabase.create(context = get()) }
    factory { get<GamePlayerStateDatabase>().gamePlayerStateDao() }

    // RecentlyPlayedGameDatabase module
    single { RecentlyPlayedGameDatabase.create(context = get()) }
    factory { get<RecentlyPlayedGameDatabase>().recentlyPlayedGameDao() }
    factoryOf(::RecentlyPlayedGameDatabaseMigrationUsecase)

    // GamesDestinationDatabase module
    single { GamesDestinationDatabase.create(context = get()) }
    factory { get<GamesDestinationDatabase>().gamePublicationResultDao() }
    factory { get<GamesDestinationDatabase>().gamePublicationProgressDao() }
    factory { get<GamesDestinationDatabase>().gamePublicationRecentlyPlayedDao() }
    factoryOf(::GamePublicationRecentlyPlayedEntityFactory)
}

/**
 * Both datastores are factories, so each consumer receives its own wrapper object.
 */
internal val datastoreModule = module {
    factoryOf(::FeedbackRequestStateDataStore)
    factoryOf(::GameStuckReportRequestDataStore)
}

/**
 * The caches are singles while the repositories are factories. Because of this, cached data
 * outlives any single repository instance and is shared by every instance that receives a cache.
 * Changing a cache to a factory would give each consumer an empty cache of its own.
 */
internal val domainModule = module {
    // In-Memory Caches
    singleOf(::GamePublicationMemoryCache)
    singleOf(::RecentlyPlayedOptionItemMemoryCache)
    singleOf(::DynamicTouchPointsMemoryCache)

    // Converters
    factoryOf(::ImageConverter)
    factoryOf(::RecentlyPlayedOptionItemConverter)
    factoryOf(::RecentlyPlayedOptionsConverter)
    factoryOf(::GameListConverter)
    factoryOf(::GameFeaturedConverter)
    factoryOf(::GamePlaylistsConverter)
    factoryOf(::GameDetailsConverter)
    factoryOf(::GamePublicationConverter)
    factoryOf(::GamePublicationExceptionConverter)
    factoryOf(::GamePublicationGoneExceptionConverter)
    factoryOf(::GameBundleConverter)
    factoryOf(::GameShortBundleConverter)
    factoryOf(::GameShortBundlesConverter)
    factoryOf(::GameListItemConverter)
    factoryOf(::GameStatusDataConverter)
    factoryOf(::GamePublicationResultConverter)
    factoryOf(::GamePublicationResultEntityConverter)
    factoryOf(::GamePublicationProgressConverter)
    factoryOf(::GamePublicationProgressEntityConverter)
    factoryOf(::NewsItemsConverter)
    factoryOf(::LogsPostDtoConverter)
    factoryOf(::ImageLogPostDtoConverter)
    factoryOf(::DynamicTouchPointsConverter)
    factoryOf(::DynamicTouchPointConverter)
    factoryOf(::DynamicBundleConverter)

    // Repositories
    factoryOf(::AmaliaGamesDestinationRepository)
    factoryOf(::AmaliaGamesPublicationRepository)
    factoryOf(::AmaliaGamesPublicationResultRepository)
    factoryOf(::AmaliaGamesPublicationProgressRepository)
    factoryOf(::AmaliaNewsRepository)
    factoryOf(::GamesLogsRepository)
    factoryOf(::DynamicTouchPointsRepository)
}

/**
 * These helpers are all stateless factories, and the use cases and repositories below receive them
 * through constructor injection by type.
 */
internal val usecaseUtilModule = module {
    // Text Formatter Helpers
    factoryOf(::GameStatusDataTextFormatter)
    factoryOf(::GamePublicationResultCompletedTextFormatter)
    factoryOf(::GamePublicationProgressStartedTextFormatter)

    // Game Details with State Enricher
    factoryOf(::GameDetailsWithStateEnricher)

    // Recently Played Games Filter
    factoryOf(::RecentlyPlayedOptionItemsFilter)
}

internal val usecaseModule = module {
    // Utils
    factoryOf(::DayIdProvider)

    // Usecases
    factoryOf(::AmaliaGetEnrichedGameDetailsUsecase)
    factoryOf(::AmaliaUpdateGamePlayerStateUsecase)
    factoryOf(::AmaliaClearGamePlayerStateUsecase)
    factoryOf(::AmaliaMarkRecentlyPlayedGamePublicationUsecase)
    factoryOf(::AmaliaGetRecentlyPlayedGamesUsecase)
    factoryOf(::AmaliaFeedbackRequestStateUsecase)
    factoryOf(::AmaliaGamePushUsecase)
    factoryOf(::AmaliaGetDynamicTouchPointByPositionUsecase)
    // Written out by hand instead of using factoryOf, because the dispatcher parameter must be
    // resolved with the ioDispatcher qualifier. factoryOf resolves every parameter by type alone
    // and cannot supply a qualifier.
    factory {
        DynamicTouchPointsPreloadUsecase(
            module = get(),
            repository = get(),
            ioDispatcher = get(AmaliaKoinQualifierUtilKotlin.ioDispatcher)
        )
    }
    // Written out by hand for the same reason: the dispatcher must come from the ioDispatcher
    // qualifier. The other five arguments are resolved by type from the database, use case and
    // reporting modules in this list.
    factory {
        RecentlyPlayedGameDatabaseMigrationUsecase(
            recentlyPlayedGameDao = get(),
            gamePublicationRecentlyPlayedDao = get(),
            dayIdProvider = get(),
            recentlyPlayedEntityFactory = get(),
            reporting = get(),
            dispatcher = get(AmaliaKoinQualifierUtilKotlin.ioDispatcher)
        )
    }
    factoryOf(::AmaliaGameStuckReportRequestStateUsecase)
}

/**
 * Each reporting use case is a factory. AmaliaGamesDestinationReporting is injected by type
 * wherever reporting is requested, for example into the database migration use case above.
 */
internal val reportingModule = module {
    factoryOf(::ReportThrowableInCrashlyticsUsecase)
    factoryOf(::ReportThrowableToBffUsecase)
    factoryOf(::ReportImageToBffUsecase)
    factoryOf(::ReportMapToBffUsecase)
    factoryOf(::AmaliaGamesDestinationReporting)
}

/**
 * This list is the single entry point that callers load. Every module in it refers to types bound
 * in the others, such as converters, DAOs and reporting, so loading only part of the list leaves
 * some lookups unresolvable at runtime.
 */
val gamesDestinationDataModule: List<Module> = listOf(
    amaliaModule,
    networkModule,
    databaseModule,
    datastoreModule,
    domainModule,
    usecaseUtilModule,
    usecaseModule,
    reportingModule
)
