/*
 * Defines the Koin modules of the video UI layer and exposes them as one list. One module looks up
 * the AmaliaVideoUiModule in the module registry, one holds single instances for screen-on and
 * fullscreen activity handling, and one builds view models on demand from runtime parameters. The
 * view model factories resolve their remaining dependencies from the same Koin graph, so those
 * must be declared in modules loaded alongside these.
 */
package nl.garnolin.mcdpg.amalia.video.ui.di

import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoViewHolder
import nl.garnolin.mcdpg.amalia.player.video.model.MCDPGVideoPlayerKey
import nl.garnolin.mcdpg.amalia.video.ui.AmaliaVideoUiModule
import nl.garnolin.mcdpg.amalia.video.ui.common.controller.DefaultVideoController
import nl.garnolin.mcdpg.amalia.video.ui.common.model.AmaliaRecommendationsConfig
import nl.garnolin.mcdpg.amalia.video.ui.common.model.AmaliaVideoConfig
import nl.garnolin.mcdpg.amalia.video.ui.common.screen.ScreenOnHolder
import nl.garnolin.mcdpg.amalia.video.ui.frame.VideoFrameViewModel
import nl.garnolin.mcdpg.amalia.video.ui.fullscreen.VideoFullscreenActivityManager
import nl.garnolin.mcdpg.amalia.video.ui.fullscreen.VideoFullscreenViewModel
import nl.garnolin.mcdpg.amalia.video.ui.host.VideoHostViewModel
import org.koin.dsl.module

private val amaliaModule = module {

    // The UI module instance must have been registered with the module registry beforehand
    single {
        // Resolved on first request, not when the module loads, so a missing registration fails
        // with IllegalStateException only then.
        get<AmaliaModuleRegistry>()[AmaliaVideoUiModule::class]
            ?: error("No module registered for ${AmaliaVideoUiModule::class}")
    }
}

private val utilityModule = module {

    // A single, so every consumer in the Koin context shares this one ScreenOnHolder.
    single { ScreenOnHolder() }

    single { VideoFullscreenActivityManager() }
}

private val viewModelModule = module {

    // A factory, so each request builds a new view model with its own DefaultVideoController;
    // callers pass the config first, then the player key.
    factory { (config: AmaliaVideoConfig, playerKey: MCDPGVideoPlayerKey) ->
        VideoFrameViewModel(
            coordinator = get(),
            controller = DefaultVideoController(
                config,
                AmaliaVideoViewHolder.FRAME
            ),
            playerKey = playerKey
        )
    }

    // Matches the frame factory except that the controller is bound to the fullscreen view holder.
    factory { (config: AmaliaVideoConfig, playerKey: MCDPGVideoPlayerKey) ->
        VideoFullscreenViewModel(
            coordinator = get(),
            controller = DefaultVideoController(
                config,
                AmaliaVideoViewHolder.FULLSCREEN
            ),
            playerKey = playerKey
        )
    }

    // Only the recommendations config comes from the caller; everything else is resolved from the
    // graph.
    factory { (config: AmaliaRecommendationsConfig) ->
        VideoHostViewModel(
            authGate = get(),
            deviceIdProvider = get(),
            intentResolver = get(),
            recommendationsConfig = config,
            stringProvider = get(),
            videoRepository = get()
        )
    }
}

internal val videoUiModules =
    listOf(amaliaModule, utilityModule, viewModelModule)
