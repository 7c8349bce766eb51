/*
 * Builds an intent that opens a game overlay from deeplink parameters, handing construction to
 * MCDPGGameOverlayFactory.
 */
package nl.pellatix.edition.entertainment.deeplink

import android.content.Context
import android.content.Intent

import nl.garnolin.mcdpg.overlay.game.ui.MCDPGGameOverlayFactory
import nl.garnolin.mcdpg.overlay.game.ui.MCDPGGameOverlayId

object GameDeeplinkHelper {

    fun createGameOverlayIntent(
        context: Context,
        gameId: MCDPGGameOverlayId?,
        params: Map<String, String>,
        gigyaUserId: String?,
    ): Intent? {
        // A null gameId skips the factory and returns null, so callers must handle that case.
        return gameId?.let {
            MCDPGGameOverlayFactory.create(
                context = context,
                id = it,
                deeplinkParams = params,
                gigyaUserId = gigyaUserId,
            )
        }
    }
}
