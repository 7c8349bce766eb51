/*
 * Shows the game overlay page, with its view model taken from Koin using the config as a parameter
 * and its share router taken from the Amalia Koin root scope. The view state decides what the
 * content receives, and error handling goes through a snackbar launcher whose retry calls the
 * model's refresh. If the router default is used before the Amalia Koin context has started, it
 * throws AmaliaIllegalStateException.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package nl.garnolin.mcdpg.overlay.game.ui.components

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import nl.garnolin.mcdpg.amalia.compose.viewmodel.AmaliaKoinScopeProvider
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaIllegalStateException
import nl.garnolin.mcdpg.amalia.util.intent.ShareIntentRouter
import nl.garnolin.mcdpg.overlay.game.ui.GameOverlayViewModel
import nl.garnolin.mcdpg.overlay.game.ui.GameOverlayViewModel.ViewState
import nl.garnolin.mcdpg.overlay.game.ui.GameOverlayViewModel.ViewState.Ready
import nl.garnolin.mcdpg.overlay.game.ui.components.error.snackbar.ErrorSnackbarLauncher
import nl.garnolin.mcdpg.overlay.game.ui.config.GameOverlayConfig
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
internal fun Page(
  config: GameOverlayConfig,
  onClose: Function0<Unit>,
  modifier: Modifier = Modifier,
  model: GameOverlayViewModel =
    koinViewModel(scope = AmaliaKoinScopeProvider.get()) { parametersOf(config) },
  router: ShareIntentRouter =
    AmaliaKoinContext.instance.koinApplication?.koin?.scopeRegistry?.rootScope?.get<ShareIntentRouter>()
      ?: throw AmaliaIllegalStateException("Can't inject koin instances before AmaliaKoinContext has been started")
) {
  val context: Context = LocalContext.current
  val viewState: ViewState = model.viewState
  // Any state other than Ready gives null here, so the content gets no config and no share action.
  val viewStateReady: Ready? = viewState as? Ready
  ErrorSnackbarLauncher(
    e = model.error,
    onBack = onClose,
    onRetry = model::refresh,
  )

  PageContent(
    config = viewStateReady?.config,
    onClose = {
      onClose.invoke()
      model.onClose()
    },
    // Sharing is only offered when the ready state carries social data
    onShare = viewStateReady
      ?.socialData
      ?.let { socialData ->
        {
          // Uses the Context captured when the page was composed, not one fetched at click time.
          router.share(context, socialData.url, socialData.title)
          model.onShare()
        }
      },
    modifier = modifier,
  )
}
