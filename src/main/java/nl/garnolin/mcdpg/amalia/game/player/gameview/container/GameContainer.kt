/*
 * Shows an Amalia game by switching on the view model's state: a preroll ad while inactive, or the
 * game web view with an optional completion or midroll overlay while active. The public composable
 * gets the view model, share router, link router and status converter from Koin and passes them
 * down. The private overload sends web view events through handleEvent, which reports them to the
 * model, to the host's onGameEvent, or to both. Midroll reward results go back to the game through
 * one remembered publisher. The model's state decides which branch is drawn, and the model's
 * handlers are called as ad and game events arrive.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package nl.garnolin.mcdpg.amalia.game.player.gameview.container

import nl.garnolin.mcdpg.amalia.game.player.gameview.tracking.AmaliaGamePlayerTrackingEvent
import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import nl.garnolin.mcdpg.amalia.common.compose.koin.AmaliaKoinScopeProvider
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.game.player.data.model.AmaliaGameConfig
import nl.garnolin.mcdpg.amalia.game.player.gameview.ad.GameAdContainer
import nl.garnolin.mcdpg.amalia.game.player.gameview.ad.GameAdContainerEvent
import nl.garnolin.mcdpg.amalia.game.player.gameview.ad.GameAdType
import nl.garnolin.mcdpg.amalia.game.player.gameview.container.state.CompletedGame
import nl.garnolin.mcdpg.amalia.game.player.gameview.container.state.RewardedGameAd
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameEvent
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameException
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaInGameStatusData
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaInGameStatusDataConverter
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.ShareUrlBuilder
import nl.garnolin.mcdpg.amalia.game.player.gameview.event.model.TransmittableGameEvent
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.GameWebView
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.GameWebViewEvent
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.TransmittableGameEventPublisher
import nl.garnolin.mcdpg.amalia.game.player.router.LinkRouter
import nl.garnolin.mcdpg.amalia.util.platform.intentrouter.ShareIntentRouter
import nl.garnolin.mcdpg.amalia.util.platform.logging.log
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Game Container Composable for playing Amalia games to the end user.
 *
 * During gameplay, the [GameContainer] will call the [onGameEvent] callback with [AmaliaGameEvent]s.
 *
 * @param config The game configuration which contains all the information to show an Amalia game
 * @param onTrackEvent The callback for tracking events
 * @param onGameEvent The callback for game events
 */
@Composable
internal fun GameContainer(
    config: AmaliaGameConfig,
    modifier: Modifier = Modifier,
    onTrackEvent: (event: AmaliaGamePlayerTrackingEvent) -> Unit,
    onGameEvent: (AmaliaGameEvent) -> Unit,
    model: GameContainerViewModel = koinViewModel(
        scope = AmaliaKoinScopeProvider.get(),
        parameters = { parametersOf(config, onTrackEvent) },
    ),
    router: ShareIntentRouter = AmaliaKoinContext.instance.requireKoin("Inject koin instances")
        .scopeRegistry.rootScope.get(),
    linkRouter: LinkRouter = AmaliaKoinContext.instance.requireKoin("Inject koin instances")
        .scopeRegistry.rootScope.get(),
    converter: AmaliaInGameStatusDataConverter = AmaliaKoinContext.instance.requireKoin("Inject koin instances")
        .scopeRegistry.rootScope.get(),
) {
    // Copying the property into a local val lets the when below smart-cast it to Active or Preroll
    // subtypes, which a direct property read would not allow.
    val state = model.state

    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        when (state) {
            is GameContainerState.Active -> GameContainer(
                config = config,
                state = state,
                model = model,
                router = router,
                linkRouter = linkRouter,
                converter = converter,
                onGameEvent = onGameEvent,
            )
            is GameContainerState.Inactive.Preroll -> {
                GameAdContainer(
                    stateKey = state.key,
                    gameConfig = config,
                    adType = GameAdType.Preroll,
                    onEvent = { event ->
                        when (event) {
                            // A generic error and an exception both call onPrerollError. Only the
                            // exception case is also reported to the host, wrapped in
                            // GameAdViewError.
                            GameAdContainerEvent.AdStarted -> model.onPrerollStarted()
                            GameAdContainerEvent.Completed -> model.onPrerollCompleted()
                            GameAdContainerEvent.Error.Generic -> model.onPrerollError()
                            is GameAdContainerEvent.Error.Exception -> {
                                model.onPrerollError()
                                onGameEvent(AmaliaGameEvent.Error(AmaliaGameException.GameAdViewError(event.exception)))
                            }
                        }
                    },
                )
            }
        }
    }
}

@Composable
private fun GameContainer(
    config: AmaliaGameConfig,
    state: GameContainerState.Active,
    model: GameContainerViewModel,
    router: ShareIntentRouter,
    linkRouter: LinkRouter,
    converter: AmaliaInGameStatusDataConverter,
    onGameEvent: (AmaliaGameEvent) -> Unit,
) {
    // remember keeps one publisher instance across recompositions, so the web view and the midroll
    // reward callback below publish through the same object.
    val eventPublisher = remember {
        mutableStateOf(TransmittableGameEventPublisher())
    }

    // Read during composition because handleEvent and onShare run later in event callbacks, where
    // LocalContext cannot be accessed.
    val context = LocalContext.current

    // The web view is drawn for every Active substate. Overlays from the when below are composed
    // after it in the caller's Box, so they are drawn on top of it.
    GameWebView(
        config = config,
        gameEventPublisher = eventPublisher.value,
        onWebViewEvent = { event ->
            handleEvent(event, model, onGameEvent, linkRouter, context, config, router, converter)
        },
        onWebViewError = { onGameEvent(AmaliaGameEvent.Error(AmaliaGameException.GameWebViewError(it))) },
    )

    // LegacyCompleted passes a positional true as the second CompletedGame argument.
    when (state) {
        is GameContainerState.Active.LegacyCompleted -> CompletedGame(
            completedSuccess = state.completedSuccess,
            true,
            onClose = { onGameEvent(AmaliaGameEvent.Close) },
        )

        is GameContainerState.Active.Midroll -> RewardedGameAd(
            stateKey = state.key,
            config = config,
            onAdStarted = model::onMidrollStarted,
            onAdReward = { type ->
                eventPublisher.value.publish(TransmittableGameEvent.AdBreakEnded(type))
                when (type) {
                    // AdBreakEnded has already been published to the game for both types. The
                    // model is then told whether the midroll succeeded, and only a rejection is
                    // also reported to the host as AdRewardRejected.
                    TransmittableGameEvent.AdBreakEnded.Type.RewardGranted -> model.onMidrollCompleted()
                    TransmittableGameEvent.AdBreakEnded.Type.RewardRejected -> {
                        model.onMidrollError()
                        onGameEvent(AmaliaGameEvent.Error(AmaliaGameException.GameException.AdRewardRejected))
                    }
                }
            },
        )

        // While playing, only the web view is shown and no overlay is added.
        GameContainerState.Active.Playing -> Unit
    }
}

/**
 * Routes each web view event. AdBreak and Share update the model, InGameStarted and the progress
 * and result events only notify the host, GameLoaded and InGameCompleted do both with the model
 * first, and OpenLink goes straight to the link router.
 */
private fun handleEvent(
    event: GameWebViewEvent,
    model: GameContainerViewModel,
    onGameEvent: (AmaliaGameEvent) -> Unit,
    linkRouter: LinkRouter,
    context: Context,
    config: AmaliaGameConfig,
    router: ShareIntentRouter,
    converter: AmaliaInGameStatusDataConverter,
) {
    when (event) {
        GameWebViewEvent.GameLoaded -> {
            model.onGameLoaded()
            onGameEvent(AmaliaGameEvent.GameLoaded)
        }
        is GameWebViewEvent.AdBreak -> model.onMidrollRequested()
        GameWebViewEvent.InGameCompleted -> {
            model.onInGameCompleted()
            onGameEvent(AmaliaGameEvent.InGameCompleted)
        }
        is GameWebViewEvent.InGameProgress -> {
            // A conversion failure is logged and the event is dropped, so bad progress data never
            // reaches onGameEvent and never escapes the web view callback.
            try {
                val data: AmaliaInGameStatusData = converter.from(event.value, event.unit, event.rank)
                onGameEvent(AmaliaGameEvent.InGameProgress(data))
            } catch (e: Exception) { model.log("[GameContainer]", "Failed to convert InGameProgress", throwable = e) }
        }
        is GameWebViewEvent.InGameResult -> {
            // Same handling as progress: if conversion throws, the result event is logged and not
            // forwarded.
            try {
                val data: AmaliaInGameStatusData = converter.from(event.value, event.unit, event.rank)
                onGameEvent(AmaliaGameEvent.InGameResult(data))
            } catch (e: Exception) { model.log("[GameContainer]", "Failed to convert InGameResult", throwable = e) }
        }
        GameWebViewEvent.InGameStarted -> onGameEvent(AmaliaGameEvent.InGameStarted)
        is GameWebViewEvent.OpenLink -> linkRouter.onOpenLink(event.url)
        is GameWebViewEvent.Share -> {
            // The share intent is launched before the model is told about the share.
            onShare(context, config, router, event.text, event.config)
            model.onGameShare()
        }
    }
}

private fun onShare(context: Context, config: AmaliaGameConfig, router: ShareIntentRouter, text: String, shareConfig: Map<*, *>) {
    router.share(context, "$text\n\n${ShareUrlBuilder().build(config.share.url, shareConfig)}", config.share.title)
}
