package nl.garnolin.mcdpg.amalia.game.overlay.ui

import android.content.Context
import android.content.Intent
import nl.garnolin.mcdpg.amalia.game.overlay.ui.config.InitGameOverlayConfig

object MCDPGGameOverlayFactory {

    /**
     * The intent that resolves the game (or the latest game of a genre) and opens it in the overlay.
     * The deeplink parameters are passed to the game as text.
     */
    fun create(context: Context, id: MCDPGGameOverlayId, gigyaUserId: String?, deeplinkParams: Map<*, *>): Intent =
        GameIdResolverActivity.newIntent(
            context,
            InitGameOverlayConfig(id, gigyaUserId, deeplinkParams.entries.associate { (key, value) -> key.toString() to value?.toString() })
        )
}
