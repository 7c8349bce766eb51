/*
 * Wraps composable content in Material theming and supplies the given overlay theme and string
 * provider as composition locals, so any composable inside content can read both.
 */
package nl.garnolin.mcdpg.overlay.game.ui.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.compose.strings.LocalStringProvider
import nl.garnolin.mcdpg.overlay.game.ui.theme.GameOverlayTheme
import nl.garnolin.mcdpg.overlay.game.ui.theme.LocalGameOverlayTheme

@Composable
fun Theme(theme: GameOverlayTheme, stringProvider: StringProvider, content: @Composable () -> Unit) {
    // MaterialTheme gets no arguments here, so it uses its defaults; the overlay's own theme is
    // provided separately below.
    MaterialTheme {
        CompositionLocalProvider(
            LocalGameOverlayTheme provides theme
        ) {
            CompositionLocalProvider(
                LocalStringProvider provides stringProvider
            ) {
                // Content runs innermost, where both locals are already provided.
                content()
            }
        }
    }
}
