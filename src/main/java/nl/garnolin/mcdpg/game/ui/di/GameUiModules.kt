/*
 * Registers the Koin definitions for the game screen. A single lenient Json instance is shared,
 * under one qualifier, by the event mapper and the JavaScript provider. Every other class is built
 * fresh by a factory each time it is injected. The view model takes its game config as a runtime
 * parameter.
 */
package nl.garnolin.mcdpg.game.ui.di

import kotlinx.serialization.json.Json
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaQualifiers
import nl.garnolin.mcdpg.game.ui.gameview.GameContainerViewModel
import nl.garnolin.mcdpg.game.ui.gameview.GameJavascriptProvider
import nl.garnolin.mcdpg.game.ui.gameview.GameTracker
import nl.garnolin.mcdpg.game.ui.gameview.GameWebViewClient
import nl.garnolin.mcdpg.game.ui.gameview.data.AmaliaGameConfig
import nl.garnolin.mcdpg.game.ui.gameview.data.PgsdkStartParamsProvider
import nl.garnolin.mcdpg.game.ui.gameview.event.GameEventMapper
import nl.garnolin.mcdpg.game.ui.gameview.event.JsPgsdkEventsListener
import nl.garnolin.mcdpg.game.ui.gameview.event.JsPgsdkJsonSerialFormatFactory
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * The single definition means every lookup with this qualifier gets the same Json instance.
 */
private val serializationModule = module {
    // Json used in the game, using a very lenient configuration to be used in the game WebViewClient to support any kind of message values. See GameEventMapper
    single<Json>(AmaliaQualifiers.JS_GAME_LENIENT_JSON) { JsPgsdkJsonSerialFormatFactory().getLenientJson() }
}

private val gameViewModule = module {

    // The qualifier must match the single above; an unqualified Json lookup would not find this
    // definition.
    factory { GameEventMapper(json = get(AmaliaQualifiers.JS_GAME_LENIENT_JSON)) }
    // Both dependencies are resolved by type when the factory runs; a missing definition fails at
    // that point, not at module load.
    factory { PgsdkStartParamsProvider(config = get(), gameDeviceIdProvider = get()) }
    factory {
        GameJavascriptProvider(
            json = get(AmaliaQualifiers.JS_GAME_LENIENT_JSON),
            startParamsProvider = get()
        )
    }
    // The main and IO dispatchers are told apart only by their qualifiers.
    factory {
        JsPgsdkEventsListener(
            gameEventMapper = get(),
            onGameEvent = get(),
            mainDispatcher = get(AmaliaQualifiers.MAIN_DISPATCHER),
            ioDispatcher = get(AmaliaQualifiers.IO_DISPATCHER)
        )
    }
    factory {
        GameWebViewClient(
            jsProvider = get()
        )
    }
    // Callers must pass an AmaliaGameConfig through Koin parameters.
    viewModel { (amaliaGameConfig: AmaliaGameConfig) ->
        GameContainerViewModel(
            config = amaliaGameConfig,
            repository = get(),
            tracker = get(),
            ioDispatcher = get(AmaliaQualifiers.IO_DISPATCHER),
            mainDispatcher = get(AmaliaQualifiers.MAIN_DISPATCHER)
        )
    }

    // Being a factory, each injection creates a separate tracker.
    factory {
        GameTracker(
            config = get(),
            eventFactory = get(),
            dispatcher = get(),
            delayedLoopableTaskFactory = get()
        )
    }
}

/**
 * Contains all Koin DI modules needed to support the Amalia game UI
 */
val gameUiModules = listOf(
    // Json serialization
    serializationModule,
    // Game view model
    gameViewModule
)
