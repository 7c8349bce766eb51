package nl.garnolin.mcdpg.overlay.game.ui

import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import nl.garnolin.mcdpg.amalia.auth.model.MCDPGGameAuthContent
import nl.garnolin.mcdpg.amalia.auth.view.AmaliaAuthGateActivity
import nl.garnolin.mcdpg.amalia.overlay.ui.AmaliaOverlayActivity
import nl.garnolin.mcdpg.amalia.util.intent.next.AmaliaNextIntent
import nl.garnolin.mcdpg.amalia.util.intent.next.AmaliaNextIntentStack
import nl.garnolin.mcdpg.amalia.util.intent.next.AmaliaNextIntentType
import nl.garnolin.mcdpg.overlay.game.ui.config.GameOverlayConfig

object AuthGameOverlayFactory {

    fun createAuthGameOverlayIntent(
        context: Context,
        config: GameOverlayConfig
    ): Intent {
        // The overlay is not started here. It is wrapped as the auth gate's single next step, and
        // the gate's content carries the same game id.
        return AmaliaAuthGateActivity.newIntent(
            context = context,
            authContent = MCDPGGameAuthContent(gameId = config.gameId),
            nextIntent = createOverlayIntentStack(context, config)
        )
    }

    private fun createOverlayIntentStack(
        context: Context,
        config: GameOverlayConfig
    ): AmaliaNextIntentStack {
        return AmaliaNextIntentStack(
            intents = listOf(
                AmaliaNextIntent(
                    type = AmaliaNextIntentType.Activity,
                    intent = createOverlayIntent(context, config)
                )
            )
        )
    }

    private fun createOverlayIntent(
        context: Context,
        config: GameOverlayConfig,
    ): Intent {
        return Intent(context, AmaliaOverlayActivity::class.java).apply {
            putExtra("FRAGMENT_CLASS", GameOverlayFragment::class.java)
            // bundleOf throws at runtime unless the config's type is one a Bundle can hold, such
            // as Parcelable or Serializable.
            putExtra("FRAGMENT_ARGS", bundleOf("ARG_GAME_OVERLAY_CONFIG" to config))
            putExtra("BOTTOM_SHEET_ENABLE_DRAGGING", false)
        }
    }

}
