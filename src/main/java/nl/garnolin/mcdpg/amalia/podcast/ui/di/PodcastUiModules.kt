/*
 * Declares the Koin modules that AmaliaPodcastUiModule supplies through podcastUiModules. The
 * registered AmaliaPodcastUiModule is exposed as a singleton, the playlist item mapper as a
 * factory, and the two embed view models get a slug as a parameter at resolution and take the rest
 * from the graph. None of these modules is created at start.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.di

import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.player.audio.playercoordinator.MCDPGAudioPlayerCoordinator
import nl.garnolin.mcdpg.amalia.podcast.ui.AmaliaPodcastUiModule
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component.PodcastPlaylistEmbedViewModel
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component.model.PodcastPlaylistSlug
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.model.PodcastPlaylistItemMapper
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.single.PodcastSingleEmbedViewModel
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

val amaliaModule =
    module(createdAtStart = false) {
        // Looks up the registry on first resolution; if nothing is registered for the class,
        // resolution fails with an error naming it.
        single {
            (get<AmaliaModuleRegistry>().get(AmaliaPodcastUiModule::class)
                ?: error("No module registered for ${AmaliaPodcastUiModule::class}")) as AmaliaPodcastUiModule
        }
    }

val podcastPlaylistEmbedModule =
    module(createdAtStart = false) {
        factoryOf(::PodcastPlaylistItemMapper)
    }

val viewModelModule =
    module(createdAtStart = false) {
        // Arguments are positional, so their order must match the constructor. The slug comes from
        // the resolution parameters, the audio coordinator is passed directly rather than
        // resolved, and the last argument is the qualified main dispatcher.
        viewModel { (slug: String) ->
            PodcastSingleEmbedViewModel(
                slug,
                get(),
                get(),
                MCDPGAudioPlayerCoordinator,
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(AmaliaKoinQualifierUtilKotlin.mainDispatcher),
            )
        }
        // The pattern is the same, but the slug is a PodcastPlaylistSlug and the main dispatcher
        // comes second to last.
        viewModel { (slug: PodcastPlaylistSlug) ->
            PodcastPlaylistEmbedViewModel(
                slug,
                get(),
                get(),
                get(),
                MCDPGAudioPlayerCoordinator,
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(AmaliaKoinQualifierUtilKotlin.mainDispatcher),
                get(),
            )
        }
    }

val podcastUiModules =
    listOf(
        podcastPlaylistEmbedModule,
        viewModelModule,
        amaliaModule,
    )
