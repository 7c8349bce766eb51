/*
 * Supplies the miniplayer theme to composables placed below a provider of this local.
 */
package nl.garnolin.mcdpg.amalia.miniplayer.ui.theme

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

internal val LocalMiniplayerTheme: ProvidableCompositionLocal<MiniplayerTheme> =
    staticCompositionLocalOf {
        // Reading it with no provider above throws an IllegalStateException.
        error("MiniplayerTheme not provided")
    }
