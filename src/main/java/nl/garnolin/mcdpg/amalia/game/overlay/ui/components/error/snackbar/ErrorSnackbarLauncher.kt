/*
 * Turns a nullable error into an error snackbar: nothing is composed when it is null, otherwise
 * visuals come from the Koin-resolved factory and go to the shared launcher.
 */
package nl.garnolin.mcdpg.amalia.game.overlay.ui.components.error.snackbar

import androidx.compose.runtime.Composable

import nl.garnolin.mcdpg.amalia.common.compose.snackbar.AmaliaErrorSnackbarLauncher
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext

@Composable
internal fun ErrorSnackbarLauncher(
    e: Throwable?,
    onBack: () -> Unit,
    onRetry: () -> Unit,
    onConsumed: (Throwable) -> Unit
) {
    if (e != null) {
        val errorSnackbarVisuals = AmaliaKoinContext.instance
            .requireKoin("Inject koin instances")
            .get<ErrorSnackbarVisualsFactory>()
            .createFrom(e)

        AmaliaErrorSnackbarLauncher(
            visuals = errorSnackbarVisuals,
            onBack = onBack,
            onRetry = onRetry,
            onConsumed = { onConsumed(e) }
        )
    }
}
