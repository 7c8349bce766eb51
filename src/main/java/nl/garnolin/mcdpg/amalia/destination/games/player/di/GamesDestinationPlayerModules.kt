/*
 * Declares the Koin bindings for the games destination player and groups them into one list for
 * loading. The feature's module object comes from a shared registry as a single instance, while
 * converters, use cases, factories and the view model are built anew on each request. A
 * GamePlayerConfig supplied when the view model is requested is passed down with parametersOf to
 * the tracker factory, exception factory and reporting use cases, and from them to the debug-data
 * use case, so one config reaches the whole chain. The theme provider reads its theme data from
 * the registered module object.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.di

import nl.garnolin.mcdpg.amalia.destination.games.player.AmaliaDestinationGamesPlayerModule
import nl.garnolin.mcdpg.amalia.destination.games.player.data.AmaliaGameConfigFactory
import nl.garnolin.mcdpg.amalia.destination.games.player.data.GameDeviceIdProvider
import nl.garnolin.mcdpg.amalia.destination.games.player.data.converter.GameConfigLogConverter
import nl.garnolin.mcdpg.amalia.destination.games.player.data.converter.GamePublicationProgressConverter
import nl.garnolin.mcdpg.amalia.destination.games.player.data.converter.GamePublicationResultConverter
import nl.garnolin.mcdpg.amalia.destination.games.player.data.converter.GameStatusDataConverter
import nl.garnolin.mcdpg.amalia.destination.games.player.data.converter.ScreenStuckPayloadConverter
import nl.garnolin.mcdpg.amalia.destination.games.player.data.exception.GamesDestinationPlayerExceptionFactory
import nl.garnolin.mcdpg.amalia.destination.games.player.data.usecase.CurrentGameWebDebugDataUsecase
import nl.garnolin.mcdpg.amalia.destination.games.player.data.usecase.ReportGamesDestinationPlayerExceptionUsecase
import nl.garnolin.mcdpg.amalia.destination.games.player.data.usecase.ReportGamesDestinationPlayerLogEventUsecase
import nl.garnolin.mcdpg.amalia.destination.games.player.data.usecase.ReportScreenStuckUsecase
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.GamesDestinationPlayerAuthFactory
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.GamesDestinationPlayerTracker
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.GamesDestinationPlayerViewModel
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.components.error.snackbar.ErrorSnackbarVisualsFactory
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.components.error.toast.ErrorToastFactory
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.config.GamePlayerConfig
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.factory.AmaliaGamesDestinationPlayerFactory
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.factory.AmaliaGamesDestinationPlayerResultContract
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme.FontFamilyFactory
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme.GameDestinationPlayerThemeProvider
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import org.koin.core.module.dsl.factoryOf
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

/**
 * Looks the feature module up in AmaliaModuleRegistry once per Koin container. If nothing is
 * registered for that class, resolution fails with an error naming the class. If the registry
 * holds an object of another type, the cast fails.
 */
val amaliaModule = module {
    single {
        (get<AmaliaModuleRegistry>()
            .get(AmaliaDestinationGamesPlayerModule::class)
            ?: error("No module registered for ${AmaliaDestinationGamesPlayerModule::class}")) as AmaliaDestinationGamesPlayerModule
    }
}

val dataModule = module {
    // These are plain constructor bindings. factoryOf resolves each constructor argument with
    // get(), so every argument type must itself be bound in the loaded modules.
    factoryOf(::GameDeviceIdProvider)
    factoryOf(::AmaliaGameConfigFactory)

    factoryOf(::GameStatusDataConverter)
    factoryOf(::GamePublicationResultConverter)
    factoryOf(::GamePublicationProgressConverter)
    factoryOf(::GameConfigLogConverter)
    factoryOf(::ScreenStuckPayloadConverter)

    // This factory, like the other destructuring factories below, must be requested with a
    // GamePlayerConfig in parametersOf. The config is read from the first parameter.
    factory { (config: GamePlayerConfig) ->
        GamesDestinationPlayerExceptionFactory(
            config = config,
            module = get(),
            gameDeviceIdProvider = get()
        )
    }

    // The debug-data use case needs the same config, so it is forwarded rather than resolved bare.
    // The log-event and screen-stuck use cases below follow the same pattern.
    factory { (config: GamePlayerConfig) ->
        ReportGamesDestinationPlayerExceptionUsecase(
            debugDataUsecase = get { parametersOf(config) },
            reporting = get()
        )
    }

    factory { (config: GamePlayerConfig) ->
        ReportGamesDestinationPlayerLogEventUsecase(
            debugDataUsecase = get { parametersOf(config) },
            reporting = get()
        )
    }

    factory { (config: GamePlayerConfig) ->
        ReportScreenStuckUsecase(
            debugDataUsecase = get { parametersOf(config) },
            converter = get(),
            reporting = get(),
            stateUsecase = get()
        )
    }

    // This is the end of the config chain. It receives whatever config the requesting reporting
    // use case forwarded and keeps it together with debugRepository and logConverter.
    factory { (config: GamePlayerConfig) ->
        CurrentGameWebDebugDataUsecase(
            config = config,
            debugRepository = get(),
            logConverter = get()
        )
    }
}

val viewModule = module {
    // A fresh provider is built per request, but themeData always comes from the single module
    // instance bound in amaliaModule. That means amaliaModule must be loaded for this binding to
    // resolve.
    factory {
        GameDestinationPlayerThemeProvider(
            context = get(),
            themeData = get<AmaliaDestinationGamesPlayerModule>().themesData,
            fontFamilyFactory = get()
        )
    }

    // This is the entry point of the config chain. The caller supplies the config once, and it is
    // forwarded to the four dependencies that take it. All other arguments are resolved without
    // parameters, and the two dispatchers are picked by qualifier so the IO and main ones are told
    // apart.
    factory { (config: GamePlayerConfig) ->
        GamesDestinationPlayerViewModel(
            config = config,
            repository = get(),
            gameConfigFactory = get(),
            markRecentlyPlayedGameUsecase = get(),
            updateGamePlayerStateUsecase = get(),
            clearGamePlayerStateUsecase = get(),
            feedbackRequestStateUsecase = get(),
            gamePublicationResultRepository = get(),
            gamePublicationResultConverter = get(),
            gamePublicationProgressRepository = get(),
            gamePublicationProgressConverter = get(),
            reportScreenStuckUsecase = get { parametersOf(config) },
            trackerFactory = get { parametersOf(config) },
            reportExceptionUsecase = get { parametersOf(config) },
            exceptionFactory = get { parametersOf(config) },
            ioDispatcher = get(AmaliaKoinQualifierUtilKotlin.ioDispatcher),
            mainDispatcher = get(AmaliaKoinQualifierUtilKotlin.mainDispatcher)
        )
    }

    factoryOf(::ErrorSnackbarVisualsFactory)
    factoryOf(::ErrorToastFactory)

    // The tracker factory forwards config to the log-event use case, which forwards it again to
    // the debug-data use case.
    factory { (config: GamePlayerConfig) ->
        GamesDestinationPlayerTracker.Factory(
            config = config,
            eventFactory = get(),
            logEventUsecase = get { parametersOf(config) },
            ioDispatcher = get(AmaliaKoinQualifierUtilKotlin.ioDispatcher),
            dispatcher = get()
        )
    }

    factoryOf(::GamesDestinationPlayerAuthFactory)

    factoryOf(::AmaliaGamesDestinationPlayerFactory)

    factoryOf(::AmaliaGamesDestinationPlayerResultContract)

    factoryOf(::FontFamilyFactory)
}

/**
 * Loading this list registers all three modules together. This matters because viewModule reads
 * from the module instance that only amaliaModule provides.
 */
val gamesDestinationPlayerModules = listOf(
    amaliaModule,
    dataModule,
    viewModule
)
