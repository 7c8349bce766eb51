package nl.garnolin.mcdpg.amalia.destination.games.player.ui

import android.content.Context
import android.content.Intent
import nl.garnolin.mcdpg.amalia.auth.core.actionqueue.model.AmaliaAuthAction
import nl.garnolin.mcdpg.amalia.auth.core.actionqueue.model.AmaliaAuthActionQueue
import nl.garnolin.mcdpg.amalia.auth.core.model.MCDPGGamePublicationAuthContent
import nl.garnolin.mcdpg.amalia.auth.core.view.AmaliaAuthGateActivity
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.config.GamePlayerConfig

class GamesDestinationPlayerAuthFactory {

    /**
     * Returns an intent for the auth gate, not for the player. The gate is keyed by the
     * publicationId and carries the queued actions to run afterwards.
     */
    fun create(context: Context, config: GamePlayerConfig): Intent =
        AmaliaAuthGateActivity.newIntent(
            context = context,
            contentType = MCDPGGamePublicationAuthContent(config.publicationId),
            intentStack = createIntentStack(context, config),
        )

    /**
     * The queue holds exactly one action: start the player with the same config.
     */
    private fun createIntentStack(context: Context, config: GamePlayerConfig): AmaliaAuthActionQueue {
        val intentActivity = AmaliaAuthAction.StartIntent(
            type = AmaliaAuthAction.StartIntent.Type.Activity,
            intent = GamesDestinationPlayerActivity.createIntent(context, config),
        )
        return AmaliaAuthActionQueue(listOf(intentActivity))
    }
}
