package nl.garnolin.mcdpg.amalia.media.favourites.di

import nl.garnolin.mcdpg.amalia.media.favourites.AmaliaMediaFavouritesModule
import nl.garnolin.mcdpg.amalia.media.favourites.db.FavouritesDatabase
import nl.garnolin.mcdpg.amalia.media.favourites.mapper.FavouriteMapper
import nl.garnolin.mcdpg.amalia.media.favourites.network.FavouritesApi
import nl.garnolin.mcdpg.amalia.media.favourites.network.client.FavouritesClient
import nl.garnolin.mcdpg.amalia.media.favourites.usecase.DeleteFavouriteUseCase
import nl.garnolin.mcdpg.amalia.media.favourites.usecase.GetFavouriteStateUseCase
import nl.garnolin.mcdpg.amalia.media.favourites.usecase.GetFavouritesUseCase
import nl.garnolin.mcdpg.amalia.media.favourites.usecase.SaveFavouriteUseCase
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.network.di.AmaliaKoinQualifierNetwork
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

/**
 * Koin module that registers the [AmaliaMediaFavouritesModule] lazily.
 *
 * Resolves the instance via [AmaliaModuleRegistry] on first use.
 */
val amaliaModule =
    module {
        single<AmaliaMediaFavouritesModule> {
            // Runs on first resolution only, and the single caches the result. If no module is
            // registered, that first lookup throws rather than returning null.
            get<AmaliaModuleRegistry>().get(AmaliaMediaFavouritesModule::class)
                ?: error("No module registered for ${AmaliaMediaFavouritesModule::class}")
        }
    }

/**
 * Koin module that provides the favourites database and its DAO.
 */
val databaseModule =
    module {
        single { FavouritesDatabase.create(context = androidContext()) }
        // The database is a single, so each DAO request calls dao() on that one instance.
        factory { get<FavouritesDatabase>().dao() }
    }

/**
 * Koin module that provides mapping between domain models and database entities.
 */
val mapperModule =
    module {
        factoryOf(::FavouriteMapper)
    }

/**
 * Koin module that provides all the network components for interacting with the
 * Amalia favourites related endpoints.
 *
 * @see FavouritesApi
 */
val networkModule =
    module {
        // Factory scope, so each injection constructs a fresh FavouritesClient.
        factory {
            FavouritesClient(
                environmentProvider = get(),
                ktorClientFactory = get(),
                myChannelsJson = get(qualifier = AmaliaKoinQualifierNetwork.apiLenientJson),
                myChannelsBrandHeaderInterceptor = get(),
                sdkSettings = get(),
            )
        }

        // Held as a single so the HTTP client is built once, from one FavouritesClient, and every
        // FavouritesApi below shares it instead of building its own.
        single(qualifier = AmaliaKoinQualifierFavouritesData.mcFavouritesHttpClient) {
            get<FavouritesClient>().httpClient
        }

        // A new FavouritesApi is made per injection, but each gets the shared qualified client
        // from above.
        factory { FavouritesApi(get(qualifier = AmaliaKoinQualifierFavouritesData.mcFavouritesHttpClient)) }
    }

/**
 * Koin module that provides the main use cases for the media favourites feature.
 */
val useCaseModule =
    module {
        factoryOf(::GetFavouritesUseCase)
        factoryOf(::GetFavouriteStateUseCase)
        factoryOf(::SaveFavouriteUseCase)
        factoryOf(::DeleteFavouriteUseCase)
    }

/**
 * Internal list of Koin modules used by this feature.
 */
private val mediaFavouritesModules =
    listOf(
        amaliaModule,
        databaseModule,
        networkModule,
        mapperModule,
        useCaseModule,
    )

/**
 * Public accessor for the list of Koin modules used by this feature.
 *
 * @return list of Koin [Module]s
 */
fun getMediaFavouritesModules(): List<Module> = mediaFavouritesModules
