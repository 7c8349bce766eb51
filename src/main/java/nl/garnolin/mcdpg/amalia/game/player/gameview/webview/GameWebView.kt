/*
 * Hosts the game page in a WebView and carries events in both directions between the page and the
 * app. GameWebView looks at the view model's state and shows either an error page with a retry
 * action or the WebView. Once the page has loaded, it publishes the start-up events and reports
 * GameLoaded. Each event the page sends goes to the view model first and then through
 * onGameEventReceived, which turns it into a GameWebViewEvent callback or records the PGSDK
 * version. EventTransmitter sends the outgoing events queued on the publisher only while a WebView
 * reference is held, and it shares the remembered webView and pgsdkVersion state with the other
 * paths.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package nl.garnolin.mcdpg.amalia.game.player.gameview.webview

import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.GameWebPageMonitorException
import android.webkit.WebView
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.common.compose.koin.AmaliaKoinScopeProvider
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.game.player.data.model.AmaliaGameConfig
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.PgsdkStartParamsProvider
import nl.garnolin.mcdpg.amalia.game.player.gameview.event.model.PgsdkVersion
import nl.garnolin.mcdpg.amalia.game.player.gameview.event.model.ReceivableGameEvent
import nl.garnolin.mcdpg.amalia.game.player.gameview.event.model.TransmittableGameEvent
import nl.garnolin.mcdpg.amalia.game.player.gameview.theme.LocalGameContainerColors
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.statewebview.SimpleStateWebView
import nl.garnolin.mcdpg.amalia.util.platform.logging.log
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * WebView Composable which renders the game.
 *
 * @param config Game configuration.
 * @param gameEventPublisher Publishes events to be sent to the PGSDK.
 * @param modifier Modifier.
 * @param onWebViewEvent Callback for events that are propagated from within game code.
 * @param onWebViewError Callback handed to the ViewModel for WebView errors.
 * @param viewModel ViewModel.
 * @param webViewClientProvider Provides the WebViewClient and WebChromeClient.
 * @param startParamsProvider Provides the parameters sent with the init game event.
 */
@Suppress("CyclomaticComplexMethod")
@Composable
internal fun GameWebView(
    config: AmaliaGameConfig,
    gameEventPublisher: TransmittableGameEventPublisher,
    modifier: Modifier = Modifier,
    onWebViewEvent: (GameWebViewEvent) -> Unit,
    onWebViewError: (GameWebPageMonitorException) -> Unit,
    viewModel: GameWebViewViewModel = koinViewModel(scope = AmaliaKoinScopeProvider.get()) {
        // Passes the game config as an injection parameter when Koin builds the view model.
        parametersOf(config)
    },
    webViewClientProvider: GameWebViewClientProvider =
        AmaliaKoinContext.instance.requireKoin("Inject koin instances").scopeRegistry.rootScope.get(),
    startParamsProvider: PgsdkStartParamsProvider =
        AmaliaKoinContext.instance.requireKoin("Inject koin instances").scopeRegistry.rootScope.get {
            // The start params provider gets the same config, so the InitGame event is built from
            // this game's settings.
            parametersOf(config)
        }
) {
    // Stays Unknown until the page answers RequestPgsdkVersion with a PgsdkVersionResponse. While
    // it is Unknown, the legacy GoToArticle and LegacyShare events are forwarded.
    var pgsdkVersion by remember { mutableStateOf<PgsdkVersion>(PgsdkVersion.Unknown) }
    // Null until onCreate stores the created view, and onUpdate later replaces it. Each new value
    // restarts EventTransmitter's effect.
    var webView by remember { mutableStateOf<WebView?>(null) }

    val colors = LocalGameContainerColors.current
    val containerBg = colors.idleContainerBackground
    // Read during composition and captured by the page-loaded lambda, which sends it to the page
    // in the HostInfo event.
    val isDarkMode = isSystemInDarkTheme()

    // Composed outside the state switch, so collection depends only on whether a WebView reference
    // is held.
    EventTransmitter(webView, gameEventPublisher, viewModel)

    Box(
        modifier = modifier
            .background(containerBg)
            .fillMaxSize()
    ) {
        when (val state = viewModel.state) {
            is GameWebViewViewModel.ViewState.Error -> {
                GameWebViewErrorPage(
                    errorCode = state.errorCode,
                    onRetry = viewModel::onRetry,
                    modifier = Modifier.align(Alignment.Center)
                )
            }

            is GameWebViewViewModel.ViewState.Ready -> {
                SimpleStateWebView(
                    sessionId = config.sessionId,
                    url = config.meta.url,
                    onCreate = { view ->
                        view.apply {
                            // Clients and listeners are all attached inside onCreate, before the
                            // view is handed to the view model or stored.
                            webChromeClient = webViewClientProvider.webChromeClient

                            // Runs when the client reports that the page has loaded. The view
                            // model is told first, then the start-up events are queued on the
                            // publisher for EventTransmitter to deliver, then GameLoaded is
                            // reported and the cache is cleared.
                            webViewClient = webViewClientProvider.getWebViewClient { webView ->
                                viewModel.onGameWebPageLoaded(webView, onWebViewError)
                                transmitInitialEvents(
                                    isDarkMode = isDarkMode,
                                    publisher = gameEventPublisher,
                                    startParamsProvider = startParamsProvider
                                )
                                onWebViewEvent(GameWebViewEvent.GameLoaded)
                                // Passing true also clears the WebView's cached disk files, not
                                // only the in-memory cache.
                                webView.clearCache(true)
                            }
                            // Keeps the WebView's own background the same as the container's idle
                            // background.
                            setBackgroundColor(containerBg.toArgb())

                            setupGameRequiredConfig()

                            // Called for each event the page sends. The view model sees the raw
                            // event before it is mapped. The current pgsdkVersion is read on each
                            // call, and a Refresh event reloads this same view.
                            setupGameEventListener { event ->
                                viewModel.onPgsdkEventReceived(event)
                                onGameEventReceived(
                                    event = event,
                                    version = pgsdkVersion,
                                    callbackHandler = onWebViewEvent,
                                    onRefreshEvent = view::reload,
                                    setVersion = {
                                        pgsdkVersion = it
                                    }
                                )
                            }

                            // Called after the clients and the listener are set, so the view model
                            // gets a fully configured view.
                            viewModel.onGameWebViewCreated(this, onWebViewError)

                            // Storing the view recomposes with a non-null webView and starts
                            // delivering queued events.
                            webView = this
                        }
                    },
                    onUpdate = { webView = it },
                    modifier = Modifier.fillMaxSize()
                )

                // Drawn after the WebView inside the Box, so the spinner sits on top of the page
                // while it loads.
                if (state.isLoadingGame) {
                    CircularProgressIndicator(
                        modifier = Modifier
                            .size(50.dp)
                            .align(Alignment.Center),
                        color = colors.loadingIndicator
                    )
                }
            }
        }
    }
}

private fun transmitInitialEvents(
    isDarkMode: Boolean,
    publisher: TransmittableGameEventPublisher,
    startParamsProvider: PgsdkStartParamsProvider
) {
    // Events are published in list order: version request, app flag, host info with dark mode,
    // then InitGame with the provider's params.
    val events = listOf(
        TransmittableGameEvent.RequestPgsdkVersion,
        TransmittableGameEvent.SetIsApp,
        TransmittableGameEvent.HostInfo(isDarkMode = isDarkMode),
        TransmittableGameEvent.InitGame(startParamsProvider.params)
    )
    events.forEach { publisher.publish(it) }
}

@Composable
private fun EventTransmitter(
    webView: WebView?,
    gameEventPublisher: TransmittableGameEventPublisher,
    viewModel: GameWebViewViewModel
) {
    // Keyed on webView, so the collection is cancelled and restarted whenever the reference
    // changes, and each run sends to the view it captured.
    LaunchedEffect(webView) {
        // An empty batch or a null view returns without calling markConsumed, so those events are
        // not marked consumed.
        gameEventPublisher.events.collect { events ->
            if (events.isEmpty() || webView == null) return@collect

            log("PGSDK Transmitting events: $events")
            // Each event is sent to the page and then reported to the view model, one at a time in
            // batch order.
            events.forEach {
                webView.transmitGameEvent(it)
                viewModel.onPgsdkEventSent(it)
            }
            // Marked consumed only after the whole batch has been sent.
            gameEventPublisher.markConsumed()
        }
    }
}

/**
 * Maps page events to app callbacks. It only reports PgsdkVersionResponse through setVersion and
 * only turns Refresh into a reload, and it drops legacy events once a version is known.
 */
private fun onGameEventReceived(
    event: ReceivableGameEvent,
    version: PgsdkVersion,
    callbackHandler: (GameWebViewEvent) -> Unit,
    onRefreshEvent: () -> Unit,
    setVersion: (PgsdkVersion) -> Unit
) {
    when (event) {
        is ReceivableGameEvent.PgsdkVersionResponse -> setVersion(event.version)
        is ReceivableGameEvent.GameStarted -> {
            callbackHandler(GameWebViewEvent.InGameStarted)
        }

        is ReceivableGameEvent.Completed -> {
            callbackHandler(GameWebViewEvent.InGameCompleted)
        }

        is ReceivableGameEvent.OpenLink -> callbackHandler(GameWebViewEvent.OpenLink(event.url))
        is ReceivableGameEvent.GoToArticle -> {
            // Legacy event: only forwarded as OpenLink when the PGSDK version is unknown.
            if (version == PgsdkVersion.Unknown) {
                callbackHandler(GameWebViewEvent.OpenLink(event.url))
            }
        }
        is ReceivableGameEvent.Refresh -> onRefreshEvent()
        is ReceivableGameEvent.LegacyShare -> {
            // Same rule as GoToArticle: the legacy share is forwarded only while the version is
            // Unknown, and with an empty config map.
            if (version == PgsdkVersion.Unknown) {
                callbackHandler(GameWebViewEvent.Share(event.text, emptyMap<String, String>()))
            }
        }
        is ReceivableGameEvent.Share -> {
            // The current share event keeps the config the page sent, regardless of the version.
            callbackHandler(GameWebViewEvent.Share(event.text, event.config))
        }

        is ReceivableGameEvent.StartAdBreak -> callbackHandler(GameWebViewEvent.AdBreak(event.type))
        is ReceivableGameEvent.GameResult -> {
            callbackHandler(
                GameWebViewEvent.InGameResult(
                    value = event.value,
                    unit = event.unit,
                    rank = event.rank
                )
            )
        }
        is ReceivableGameEvent.GameProgress -> {
            callbackHandler(
                GameWebViewEvent.InGameProgress(
                    value = event.value,
                    unit = event.unit,
                    rank = event.rank
                )
            )
        }
        // Unrecognised events are ignored, and the view model has already seen them.
        ReceivableGameEvent.Unknown -> {
            // do nothing
        }
    }
}
