package nl.garnolin.mcdpg.amalia.game.player.router

import android.app.Activity

/**
 * Opens a link a game asks to open; the host app may give its own, else the browser is used.
 */
public interface MCDPGGameLinkRouter {
    public fun onOpenLink(activity: Activity, link: String)
}
