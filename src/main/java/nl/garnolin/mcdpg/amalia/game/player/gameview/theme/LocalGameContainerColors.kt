/*
 * Exposes the GameContainerColors that Theme provides to game views, so reads must happen inside
 * Theme's content.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.theme

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaIllegalStateException

/**
 * [CompositionLocal] container for all [GameContainerColors] used inside games views.
 *
 * @see GameContainerColors
 */
public val LocalGameContainerColors: ProvidableCompositionLocal<GameContainerColors> =
    staticCompositionLocalOf {
        // This runs only when no provider sits above the reader, so reading outside Theme throws
        // instead of falling back to default colors.
        throw AmaliaIllegalStateException(
            "CompositionLocal GamesContainerColors not present - should be provided during theme setup",
        )
    }
