/*
 * Shows the shared error snackbar for a nullable error, drawing nothing while it is null. Visuals
 * come from a factory looked up in the Koin context on each composition.
 */
package nl.garnolin.mcdpg.amalia.destination.games.error

import androidx.compose.runtime.Composable

import nl.garnolin.mcdpg.amalia.common.compose.snackbar.AmaliaErrorSnackbarLauncher
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext

@Composable
internal fun ErrorSnackbarLauncher(error: Throwable?, onBack: () -> Unit, onRetry: () -> Unit, onConsumed: (Throwable) -> Unit) {
    val error = error ?: return
    val visualsFactory: SnackbarVisualsFactory = AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get()

    AmaliaErrorSnackbarLauncher(
        visuals = visualsFactory.createFrom(error),
        onBack = onBack,
        onRetry = onRetry,
        onConsumed = {
            onConsumed(error)
        }
    )
}
