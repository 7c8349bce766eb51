/*
 * Wraps the game overlay factory so callers get an overlay Intent from a Context, overlay id,
 * publication id and parameters.
 */
package nl.pellatix.edition.entertainment.deeplink

import android.content.Context
import android.content.Intent

import nl.garnolin.mcdpg.amalia.game.overlay.ui.MCDPGGameOverlayFactory
import nl.garnolin.mcdpg.amalia.game.overlay.ui.MCDPGGameOverlayId

object GameHelper {

    /**
     * The factory takes the publication id before the params, which is the reverse of this
     * method's parameter order.
     */
    fun createGameOverlayIntent(
        context: Context,
        gameOverlayId: MCDPGGameOverlayId,
        params: Map<*, *>,
        publicationId: String?
    ): Intent = MCDPGGameOverlayFactory.create(
        context,
        gameOverlayId,
        publicationId,
        params
    )
}
