/*
 * Wraps overlay UI in Material 3 theming and hands the given overlay theme and string provider to
 * all composables beneath it through composition locals.
 */
package nl.garnolin.mcdpg.amalia.game.overlay.ui.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.common.compose.strings.LocalStringProvider
import nl.garnolin.mcdpg.amalia.game.overlay.ui.theme.GameOverlayTheme
import nl.garnolin.mcdpg.amalia.game.overlay.ui.theme.LocalGameOverlayTheme

@Composable
fun Theme(theme: GameOverlayTheme, stringProvider: StringProvider, content: @Composable () -> Unit) {
    MaterialTheme {
        // These locals reach only composables called inside content, which read them via
        // LocalGameOverlayTheme.current and LocalStringProvider.current.
        CompositionLocalProvider(
            LocalGameOverlayTheme provides theme,
            LocalStringProvider provides stringProvider,
        ) {
            content()
        }
    }
}
