package nl.garnolin.mcdpg.overlay.game.ui

import android.content.Context
import android.content.Intent
import nl.garnolin.mcdpg.overlay.game.ui.config.InitGameOverlayConfig

/**
 * Responsible for creating intents that open a game in the consuming App.
 */
object MCDPGGameOverlayFactory {

    /**
     * Creates an intent to pass to [Activity.startActivity].
     * @param context An [Activity] context from which the returned Intent will be used
     * @param id The identifier for the game.
     *
     * @return the intent to pass to [Activity.startActivity].
     */
    fun create(context: Context, id: MCDPGGameOverlayId, gigyaUserId: String?, deeplinkParams: Map<String, String>): Intent =
        GameIdResolverActivity.newIntent(context, InitGameOverlayConfig(id, gigyaUserId, deeplinkParams))
}
