/*
 * Shows an error snackbar only while e is non-null. It maps e to visuals through a factory
 * resolved from Koin, then passes those visuals with the back, retry and consumed callbacks to the
 * shared launcher.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.ui.components.error.snackbar

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import nl.garnolin.mcdpg.amalia.common.compose.snackbar.AmaliaErrorSnackbarLauncher
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext

@Composable
internal fun ErrorSnackbarLauncher(
    e: Throwable?,
    onBack: () -> Unit,
    onRetry: () -> Unit,
    onConsumed: (Throwable) -> Unit,
) {
    e?.let {
        val visuals = AmaliaKoinContext.instance
            .requireKoin("Inject koin instances")
            .get<ErrorSnackbarVisualsFactory>()
            .createFrom(it)
        // Keyed on both the callback and the throwable, so the lambda stays stable across
        // recompositions yet always reports the throwable now being shown.
        val consumer: () -> Unit = remember(onConsumed, it) { { onConsumed(it) } }
        AmaliaErrorSnackbarLauncher(
            visuals,
            onBack,
            onRetry,
            consumer,
        )
    }
}
