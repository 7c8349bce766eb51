/*
 * Declares the Koin modules that wire up podcast bookmarks: the feature module is fetched from the
 * shared module registry, providers receive mappers, DAOs and an IO dispatcher resolved from the
 * other modules, and every DAO comes from one database instance. podcastBookmarkModules bundles
 * all four so they are loaded together.
 */
package nl.garnolin.mcdpg.amalia.podcast.bookmark.di

import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.podcast.bookmark.AmaliaPodcastBookmarkModule
import nl.garnolin.mcdpg.amalia.podcast.bookmark.MCDPGPodcastBookmarkProvider
import nl.garnolin.mcdpg.amalia.podcast.bookmark.db.PodcastBookmarkDatabase
import nl.garnolin.mcdpg.amalia.podcast.bookmark.mapper.ContentAccessCategoryMapper
import nl.garnolin.mcdpg.amalia.podcast.bookmark.mapper.PodcastBookmarkMapper
import nl.garnolin.mcdpg.amalia.podcast.bookmark.provider.AmaliaPodcastBookmarkProvider
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

val amaliaModule: Module = module {
    single {
        // The bookmark module must have been registered before it can be resolved
        val module = get<AmaliaModuleRegistry>().get(AmaliaPodcastBookmarkModule::class)
            ?: error("No module registered for ${AmaliaPodcastBookmarkModule::class}")
        // The registry lookup is not typed, so if another class is registered under this key the
        // cast throws ClassCastException when the definition is first resolved.
        module as AmaliaPodcastBookmarkModule
    }
}

val mapperModule: Module = module {
    factory { PodcastBookmarkMapper(get()) }
    factory { ContentAccessCategoryMapper() }
}

val providerModule: Module = module {
    // The last argument is resolved through the IO dispatcher qualifier; the other four are
    // resolved by type alone.
    single { AmaliaPodcastBookmarkProvider(get(), get(), get(), get(), get(AmaliaKoinQualifierUtilKotlin.ioDispatcher)) }
    single { MCDPGPodcastBookmarkProvider(get(), get(), get()) }
}

val databaseModule: Module = module {
    // A single keeps one database instance, so every DAO factory below reads from the same
    // instance.
    single { PodcastBookmarkDatabase.create(androidContext()) }
    factory { get<PodcastBookmarkDatabase>().coreDao() }
    factory { get<PodcastBookmarkDatabase>().metaDao() }
}

val podcastBookmarkModules: List<Module> = listOf(
    amaliaModule,
    providerModule,
    mapperModule,
    databaseModule
)
