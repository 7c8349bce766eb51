/*
 * Fallback link handler that opens a game link in the browser, using a BrowserIntentRouter looked
 * up from Koin each time a link is opened.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package nl.garnolin.mcdpg.amalia.game.player.router

import android.app.Activity
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.util.platform.intentrouter.BrowserIntentRouter

internal class DefaultGameLinkRouter : MCDPGGameLinkRouter {
    override fun onOpenLink(activity: Activity, link: String) {
        // The file-level opt-in is what permits reaching the internal scopeRegistry here.
        val routeWithActivity = AmaliaKoinContext.instance.requireKoin("Inject koin instances")
            .scopeRegistry
            .rootScope
            .get<BrowserIntentRouter>()
        routeWithActivity.openBrowser(activity, link)
    }
}
