/*
 * Builds the intent that opens the auth gate for a game, with the config's game id as the gated
 * content and a one-item action queue. That single queued action starts an intent for the overlay
 * activity, which carries the game overlay fragment class and the config as its arguments.
 */
package nl.garnolin.mcdpg.overlay.game.ui

import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import nl.garnolin.mcdpg.amalia.auth.core.actionqueue.model.AmaliaAuthAction
import nl.garnolin.mcdpg.amalia.auth.core.actionqueue.model.AmaliaAuthActionQueue
import nl.garnolin.mcdpg.amalia.auth.core.model.MCDPGGameAuthContent
import nl.garnolin.mcdpg.amalia.auth.core.view.AmaliaAuthGateActivity
import nl.garnolin.mcdpg.amalia.overlay.ui.AmaliaOverlayActivity
import nl.garnolin.mcdpg.overlay.game.ui.config.GameOverlayConfig

object AuthGameOverlayFactory {

    fun createAuthGameOverlayIntent(
        context: Context,
        config: GameOverlayConfig
    ): Intent {
        return AmaliaAuthGateActivity.newIntent(
            context = context,
            contentType = MCDPGGameAuthContent(contentId = config.gameId),
            actionQueue = createOverlayIntentStack(context, config)
        )
    }

    private fun createOverlayIntentStack(
        context: Context,
        config: GameOverlayConfig
    ): AmaliaAuthActionQueue {
        return AmaliaAuthActionQueue(
            values = listOf(
                AmaliaAuthAction.StartIntent(
                    type = AmaliaAuthAction.StartIntent.Type.Activity,
                    intent = createOverlayIntent(context, config)
                )
            )
        )
    }

    private fun createOverlayIntent(
        context: Context,
        config: GameOverlayConfig,
    ): Intent {
        // The overlay activity can only find these values under these exact string keys, so a key
        // renamed here alone breaks the hand-off.
        return Intent(context, AmaliaOverlayActivity::class.java).apply {
            putExtra("FRAGMENT_CLASS", GameOverlayFragment::class.java)
            // The config is put into a Bundle, so GameOverlayConfig must be a type bundleOf
            // accepts, such as Parcelable or Serializable, or the call throws at runtime.
            putExtra("FRAGMENT_ARGS", bundleOf("ARG_GAME_OVERLAY_CONFIG" to config))
            putExtra("BOTTOM_SHEET_ENABLE_DRAGGING", false)
        }
    }

}
