/*
 * Builds the Intent that launches the games destination player by passing the context and config
 * on to the verifier activity's newIntent.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.ui.factory

import android.content.Context
import android.content.Intent
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.GamesDestinationPlayerVerifierActivity
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.config.AmaliaGamesDestinationPlayerConfig

class AmaliaGamesDestinationPlayerFactory {
    fun create(context: Context, config: AmaliaGamesDestinationPlayerConfig): Intent {
        return GamesDestinationPlayerVerifierActivity.newIntent(context, config)
    }
}
