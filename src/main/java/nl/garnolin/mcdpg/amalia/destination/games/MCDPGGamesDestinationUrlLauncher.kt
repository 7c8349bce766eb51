package nl.garnolin.mcdpg.amalia.destination.games

import android.content.Context

/**
 * Given by the host app to open the links of the games destination (news items) its own way.
 */
public interface MCDPGGamesDestinationUrlLauncher {
    public fun onOpenUrl(context: Context, url: String)
}
