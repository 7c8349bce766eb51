package nl.garnolin.mcdpg.amalia.destination.games.player.ui

import android.content.Context

/**
 * Given by the host app to open its own feedback screen from the games destination and player.
 */
public interface MCDPGGamesDestinationPlayerFeedbackLauncher {
    public fun launchFeedback(activityContext: Context)
}
