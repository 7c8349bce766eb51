/*
 * Maps the two legacy GameOverlay variants to overlay ids, keeping their id; any other variant
 * yields null.
 */
package nl.pellatix.edition.entertainment.extensions

import nl.garnolin.mcdpg.amalia.game.overlay.ui.MCDPGGameOverlayId
import nl.pellatix.edition.navigation.model.GameOverlay

fun GameOverlay.toMCDPGGameOverlayId(): MCDPGGameOverlayId? =
    when (this) {
        is GameOverlay.LegacyGame -> MCDPGGameOverlayId.Game(this.id)
        is GameOverlay.LegacyGenre -> MCDPGGameOverlayId.Genre(this.id)
        else -> null
    }
