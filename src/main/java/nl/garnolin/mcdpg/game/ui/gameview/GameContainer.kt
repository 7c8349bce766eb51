/*
 * Hosts a game web view in a box and lays a success panel over it, but only if the config supplies
 * completion content and the view model reports the game completed. Callbacks from the web view go
 * either to the view model (start, completion, share) or to intent routers that share URLs and
 * open links. When the routers are not passed in, they are taken from the global Koin application,
 * so that application must be started before this composable is first composed.
 */
package nl.garnolin.mcdpg.game.ui.gameview

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import nl.garnolin.mcdpg.amalia.compose.viewmodel.AmaliaKoinScopeProvider
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaIllegalStateException
import nl.garnolin.mcdpg.amalia.util.intent.BrowserIntentRouter
import nl.garnolin.mcdpg.amalia.util.intent.ShareIntentRouter
import nl.garnolin.mcdpg.game.ui.gameview.completed.GameCompletedSuccess
import nl.garnolin.mcdpg.game.ui.gameview.completed.GameCompletedSuccessData
import nl.garnolin.mcdpg.game.ui.gameview.data.AmaliaGameConfig
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Default parameters are evaluated on each call. If AmaliaKoinContext has no Koin application yet,
 * the share and browser router defaults throw AmaliaIllegalStateException. The view model is
 * resolved in the scope from AmaliaKoinScopeProvider, with config as its creation parameter.
 */
@Composable
internal fun GameContainer(
    config: AmaliaGameConfig,
    modifier: Modifier = Modifier,
    browserToolbarColor: Color? = null,
    onClose: (() -> Unit)? = null,
    viewModel: GameContainerViewModel =
        koinViewModel(scope = AmaliaKoinScopeProvider.get()) { parametersOf(config) },
    shareIntentRouter: ShareIntentRouter =
        AmaliaKoinContext.instance.koinApplication?.koin?.get()
            ?: throw AmaliaIllegalStateException(
                "Can't inject koin instances before AmaliaKoinContext has been started",
            ),
    browserIntentRouter: BrowserIntentRouter =
        AmaliaKoinContext.instance.koinApplication?.koin?.get()
            ?: throw AmaliaIllegalStateException(
                "Can't inject koin instances before AmaliaKoinContext has been started",
            ),
) {
    // The context is read during composition because the callbacks below run outside composition
    // and cannot read LocalContext there.
    val context = LocalContext.current
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        // The web view is declared first so the success overlay draws above it in the Box.
        GameWebView(
            config = config,
            callbacks =
            GameWebViewCallbacks(
                onGameStarted = viewModel::onGameStarted,
                onGameCompleted = viewModel::onGameCompleted,
                onShare = { url ->
                    shareIntentRouter.share(context, url)
                    viewModel.onGameShare()
                },
                onOpenExternalLink = { url ->
                    browserIntentRouter.openBrowser(context, url, browserToolbarColor?.toArgb())
                },
            ),
        )
        // With no completedSuccess config, no overlay is composed, even after completion.
        config.completedSuccess?.let { completedSuccessConfig ->
            AnimatedVisibility(
                visible = viewModel.isCompleted,
                enter = scaleIn(),
                exit = scaleOut(),
            ) {
                // Close stays null when no onClose was given, so the success panel gets no close
                // action.
                val close =
                    onClose?.let {
                        GameCompletedSuccessData.Close(
                            closeText = completedSuccessConfig.closeText,
                            onClose = it,
                        )
                    }
                GameCompletedSuccess(
                    data =
                    GameCompletedSuccessData(
                        title = completedSuccessConfig.title,
                        subtitle = completedSuccessConfig.subtitle,
                        iconImageUrl = completedSuccessConfig.iconImageUrl,
                        close = close,
                    ),
                )
            }
        }
    }
}
