/*
 * Shows an error snackbar for a throwable. It takes ErrorSnackbarVisualsFactory from the root
 * scope of the Koin container held by AmaliaKoinContext. It then hands the resulting visuals, with
 * the back and retry callbacks, to AmaliaErrorSnackbarLauncher.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package nl.garnolin.mcdpg.overlay.game.ui.components.error.snackbar

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.compose.snackbar.AmaliaErrorSnackbarLauncher
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaIllegalStateException

@Composable
internal fun ErrorSnackbarLauncher(e: Throwable?, onBack: () -> Unit, onRetry: () -> Unit) {
  val instance = AmaliaKoinContext.instance
  // Both null checks throw AmaliaIllegalStateException, so this composable may only run after
  // AmaliaKoinContext has been started.
  val koinApplication =
      instance.koinApplication
          ?: throw AmaliaIllegalStateException(
              "Can't inject koin instances before AmaliaKoinContext has been started")
  val koin =
      koinApplication.koin
          ?: throw AmaliaIllegalStateException(
              "Can't inject koin instances before AmaliaKoinContext has been started")
  val rootScope = koin.scopeRegistry.rootScope
  // The lookup is not wrapped in remember, so it runs again on every recomposition.
  val errorSnackbarVisualsFactory = rootScope.get<ErrorSnackbarVisualsFactory>()

  AmaliaErrorSnackbarLauncher(
      visuals = e?.let { errorSnackbarVisualsFactory.createFrom(it) },
      onBack = onBack,
      onRetry = onRetry,
  )
}
