/*
 * Exposes the GameContainerTypography that Theme provides; because it is static, changing the
 * provided value recomposes the whole subtree, not only the readers.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.theme

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaIllegalStateException

/**
 * [CompositionLocal] container for all [GameContainerTypography] used inside games views.
 *
 * @see GameContainerTypography
 */
public val LocalGameContainerTypography: ProvidableCompositionLocal<GameContainerTypography> =
    staticCompositionLocalOf {
        // There is no default typography, so reading without a provider throws.
        throw AmaliaIllegalStateException(
            "CompositionLocal GameContainerTypography not present - should be provided during theme setup",
        )
    }
