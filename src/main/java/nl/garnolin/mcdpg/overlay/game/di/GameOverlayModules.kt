/*
 * Registers the game overlay's Koin definitions in three modules and exposes them together as one
 * list. The settings single reads the overlay module's settings out of the SDK registry. The theme
 * provider then reads its theme data from that single. The game-id resolver and the view model
 * each take a runtime parameter. The error factories and the tracker are plain factories.
 */
package nl.garnolin.mcdpg.overlay.game.di

import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkRegistry
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaQualifiers
import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModuleName
import nl.garnolin.mcdpg.overlay.game.AmaliaGameOverlayModule
import nl.garnolin.mcdpg.overlay.game.AmaliaGameOverlaySettings
import nl.garnolin.mcdpg.overlay.game.data.GameIdResolverUsecase
import nl.garnolin.mcdpg.overlay.game.ui.GameOverlayTracker
import nl.garnolin.mcdpg.overlay.game.ui.GameOverlayViewModel
import nl.garnolin.mcdpg.overlay.game.ui.MCDPGGameOverlayId
import nl.garnolin.mcdpg.overlay.game.ui.components.error.snackbar.ErrorSnackbarVisualsFactory
import nl.garnolin.mcdpg.overlay.game.ui.components.error.toast.ErrorToastFactory
import nl.garnolin.mcdpg.overlay.game.ui.config.GameOverlayConfig
import nl.garnolin.mcdpg.overlay.game.ui.theme.GameOverlayThemeProvider
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

private val settingsModule = module {
    // A single is built lazily on first request and then reused, so the registry must hold the
    // module by then; the cast throws if a different module type sits under that name.
    single<AmaliaGameOverlaySettings> {
        // The overlay module is registered in the SDK under its simple class name
        AmaliaSdkRegistry.instance.moduleRegistry
            .get(AmaliaModuleName(AmaliaGameOverlayModule::class.java.simpleName))
            .let { it as AmaliaGameOverlayModule }
            .settings
    }
}

private val dataModule = module {
    // The id comes from the caller's definition parameters, and each resolution builds a new
    // resolver.
    factory<GameIdResolverUsecase> { (id: MCDPGGameOverlayId) ->
        GameIdResolverUsecase(
            id = id,
            gameRepository = get()
        )
    }
}

private val viewModule = module {
    factory<GameOverlayThemeProvider> {
        GameOverlayThemeProvider(
            context = get(),
            themeData = get<AmaliaGameOverlaySettings>().themeData
        )
    }
    // The config arrives as a definition parameter, while the IO and main dispatchers are chosen
    // by qualifier.
    viewModel { (config: GameOverlayConfig) ->
        GameOverlayViewModel(
            config = config,
            gameRepository = get(),
            tracker = get(),
            stringProvider = get(),
            ioDispatcher = get(AmaliaQualifiers.IO_DISPATCHER),
            mainDispatcher = get(AmaliaQualifiers.MAIN_DISPATCHER)
        )
    }
    factory<ErrorSnackbarVisualsFactory> {
        ErrorSnackbarVisualsFactory(
            visualsFactory = get(),
            stringProvider = get()
        )
    }
    factory<ErrorToastFactory> {
        ErrorToastFactory(
            context = get(),
            stringProvider = get()
        )
    }
    // Unlike the view model, the tracker resolves its config through get() with no parameters.
    factory<GameOverlayTracker> {
        GameOverlayTracker(
            config = get(),
            eventFactory = get(),
            dispatcher = get()
        )
    }
}

/**
 * Callers load all three modules together, since the view module needs the settings single.
 */
val gameOverlayModules: List<Module> = listOf(
    settingsModule,
    dataModule,
    viewModule
)
