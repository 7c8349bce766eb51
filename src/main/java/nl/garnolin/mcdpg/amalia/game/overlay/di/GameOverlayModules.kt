/*
 * Declares the Koin definitions for the game overlay and bundles them into one list to load
 * together. The overlay module instance is looked up once from the module registry and supplies
 * the theme data for the theme provider. The view model receives a GameOverlayConfig from its
 * caller and forwards that same config to its tracker.
 */
package nl.garnolin.mcdpg.amalia.game.overlay.di

import nl.garnolin.mcdpg.amalia.game.overlay.AmaliaGameOverlayModule
import nl.garnolin.mcdpg.amalia.game.overlay.data.AmaliaGameConfigFactory
import nl.garnolin.mcdpg.amalia.game.overlay.data.GameResolverUsecase
import nl.garnolin.mcdpg.amalia.game.overlay.ui.GameOverlayTracker
import nl.garnolin.mcdpg.amalia.game.overlay.ui.GameOverlayViewModel
import nl.garnolin.mcdpg.amalia.game.overlay.ui.MCDPGGameOverlayId
import nl.garnolin.mcdpg.amalia.game.overlay.ui.components.error.snackbar.ErrorSnackbarVisualsFactory
import nl.garnolin.mcdpg.amalia.game.overlay.ui.components.error.toast.ErrorToastFactory
import nl.garnolin.mcdpg.amalia.game.overlay.ui.config.GameOverlayConfig
import nl.garnolin.mcdpg.amalia.game.overlay.ui.theme.GameOverlayThemeProvider
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

/**
 * Created once per Koin container; if the registry holds nothing for this class, error throws
 * IllegalStateException, and so does every definition that resolves it, such as the theme
 * provider.
 */
private val amaliaModule: Module = module {
    single { get<AmaliaModuleRegistry>().get(AmaliaGameOverlayModule::class) ?: error("No module registered for ${AmaliaGameOverlayModule::class}") }
}

private val dataModule: Module = module {
    // Callers must pass the overlay id, e.g. get { parametersOf(id) }; resolving without it fails,
    // and each request builds a new instance.
    factory { (id: MCDPGGameOverlayId) ->
        GameResolverUsecase(
            id = id,
            gameRepository = get()
        )
    }

    factory { AmaliaGameConfigFactory(stringProvider = get(), legacyGameDeviceIdProvider = get()) }
}

private val viewModule: Module = module {
    // Theme data comes from the single above, so this resolves only when amaliaModule is loaded in
    // the same container.
    factory { GameOverlayThemeProvider(context = get(), themeData = get<AmaliaGameOverlayModule>().themeData) }
    // The caller's config is forwarded to the tracker through parametersOf, so the view model and
    // its tracker share one config object.
    viewModel { (gameOverlayConfig: GameOverlayConfig) ->
        GameOverlayViewModel(
            config = gameOverlayConfig,
            gameRepository = get(),
            gameConfigFactory = get(),
            tracker = get { parametersOf(gameOverlayConfig) },
            ioDispatcher = get(qualifier = AmaliaKoinQualifierUtilKotlin.ioDispatcher),
            mainDispatcher = get(qualifier = AmaliaKoinQualifierUtilKotlin.mainDispatcher)
        )
    }
    factory { ErrorSnackbarVisualsFactory(visualsFactory = get(), stringProvider = get()) }
    factory { ErrorToastFactory(context = get(), stringProvider = get()) }
    // Needs a GameOverlayConfig parameter; resolving it without one fails.
    factory { (gameOverlayConfig: GameOverlayConfig) ->
        GameOverlayTracker(
            config = gameOverlayConfig,
            eventFactory = get(),
            dispatcher = get()
        )
    }
}

/**
 * Loading these together keeps the theme provider's dependency on amaliaModule satisfied.
 */
val gameOverlayModules: List<Module> = listOf(
    amaliaModule,
    dataModule,
    viewModule
)
