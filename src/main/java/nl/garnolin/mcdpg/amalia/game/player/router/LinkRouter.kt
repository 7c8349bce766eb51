/*
 * Sends game links to the game module's own link router, or to DefaultGameLinkRouter when none is
 * set, handing over an activity taken from the lifecycle.
 */
package nl.garnolin.mcdpg.amalia.game.player.router

import nl.garnolin.mcdpg.amalia.game.player.AmaliaGamePlayerModule
import nl.garnolin.mcdpg.amalia.util.platform.lifecycle.AmaliaLifecycle

class LinkRouter(gameUiModule: AmaliaGamePlayerModule, private val amaliaLifecycle: AmaliaLifecycle) {
    private val router = gameUiModule.linkRouter ?: DefaultGameLinkRouter()

    fun onOpenLink(link: String) {
        amaliaLifecycle.withActivity {
            router.onOpenLink(it, link)
        }
    }
}
