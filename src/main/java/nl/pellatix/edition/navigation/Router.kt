/*
 * Routes screens through one call that pairs an Activity with a Destination value; each
 * Destination subclass carries only the data its target needs, and objects stand for targets
 * needing none. Because Destination is sealed, a `when` over it can be exhaustive, so adding a
 * case forces each such `when` to handle it.
 */
package nl.pellatix.edition.navigation

import android.app.Activity
import nl.pellatix.edition.identity.domain.model.LoginMedium
import nl.pellatix.edition.navigation.model.ArticleDestination
import nl.pellatix.edition.navigation.model.GameOverlay
import nl.pellatix.edition.navigation.model.PayWallContentType
import nl.pellatix.edition.navigation.model.ShareEvent

interface Router {
    fun navigateTo(activity: Activity, destination: Destination)

    sealed class Destination {
        data object Home : Destination()
        data class MyEnvironment(val title: String?) : Destination()
        data class Article(val destination: ArticleDestination) : Destination()
        data class Share(val shareViewData: ShareEvent.ViewData) : Destination()
        data class PayWall(val contentType: PayWallContentType) : Destination()
        data class Feedback(val formId: String, val title: String?) : Destination()
        data class Browser(val url: String) : Destination()
        // title defaults to null, so callers may pass only the url.
        data class Url(val url: String, val title: String? = null) : Destination()
        // params is star-projected, so entries must be cast before use; gameOverlay may be null.
        data class Game(val gameOverlay: GameOverlay?, val params: Map<*, *>) : Destination()
        data class Dossier(val dossierUrl: String) : Destination()
        data object Back : Destination()
        data object InAppReview : Destination()
        data class Login(val onboardingFlow: Boolean, val isLoggedIn: Boolean, val loginMedium: LoginMedium) : Destination()
        data object UpdateApp : Destination()
        data class Podcast(val podcastId: String) : Destination()
        data object DebugGallery : Destination()
        data class Deeplink(val url: String, val restrictToWhitelistedDomains: Boolean) : Destination()
    }
}
