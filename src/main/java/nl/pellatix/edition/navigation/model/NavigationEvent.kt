/*
 * Defines a sealed hierarchy of navigation requests in four groups: raw links (Deeplink, Url),
 * Router events, Route events and Actions. Each Router event carries its own parameters and has no
 * route string. Each Route event computes its route string once, in the constructor, either by
 * copying a NavigationRoute entry's route or by calling a route-building helper with the event's
 * arguments. A consumer can therefore navigate by reading route without checking the subtype.
 * Because every level is sealed, a `when` over these types can be exhaustive.
 */
package nl.pellatix.edition.navigation.model

import android.net.Uri
import nl.pellatix.edition.identity.domain.model.LoginMedium
import nl.pellatix.edition.navigation.extensions.getArticleRoute
import nl.pellatix.edition.navigation.extensions.getClassicPaperRoute
import nl.pellatix.edition.navigation.extensions.getEditionRoute
import nl.pellatix.edition.navigation.extensions.getFeedListRoute
import nl.pellatix.edition.navigation.extensions.getFeedSectionRoute
import nl.pellatix.edition.navigation.extensions.getOverviewRoute
import nl.pellatix.edition.navigation.extensions.getSearchRoute
import nl.pellatix.edition.navigation.extensions.getSettingsSubMenuRoute

sealed class NavigationEvent {

    data class Deeplink(val url: String) : NavigationEvent()
    /**
     * The title is optional and defaults to null, so callers can pass just a url.
     */
    data class Url(val url: String, val title: String? = null) : NavigationEvent()

    sealed class Router : NavigationEvent() {
        /**
         * params defaults to an empty map, and its key and value types are star-projected, so
         * nothing here checks what the entries are.
         */
        data class Game(val gameOverlay: GameOverlay, val params: Map<*, *> = emptyMap<Any, Any>()) : Router()
        data class Browser(val url: String) : Router()
        data class Share(val shareViewData: ShareEvent.ViewData) : Router()
        data class Podcast(val id: String) : Router()
        data class Dossier(val url: String) : Router()
        data class Feedback(val formId: String, val title: String?) : Router()
        data class Login(val isLoggedIn: Boolean, val loginMedium: LoginMedium) : Router()
        data class Profile(val title: String) : Router()
        data object DebugGallery : Router()
        data object InAppReview : Router()
        data object UpdateApp : Router()
    }

    /**
     * Subclasses with no arguments reuse a fixed NavigationRoute string. Subclasses with arguments
     * pass them to a helper in the superclass constructor call, so route is fixed when the event
     * is created.
     */
    sealed class Route(val route: String) : NavigationEvent() {
        data object Popular : Route(NavigationRoute.Popular.route)
        data object Today : Route(NavigationRoute.Today.route)
        data object Home : Route(NavigationRoute.Home.route)
        data object JustIn : Route(NavigationRoute.JustIn.route)
        data object Sections : Route(NavigationRoute.Sections.route)
        /**
         * A null query still produces a route, because getSearchRoute receives the null as is.
         */
        data class Search(val query: String? = null) : Route(getSearchRoute(query))
        data object SettingsMenu : Route(NavigationRoute.SettingsMenu.route)
        data object DarkModeSettings : Route(NavigationRoute.DarkModeSettings.route)
        data object MenuPrivacyWall : Route(NavigationRoute.MenuPrivacyWall.route)
        data object PushSettings : Route(NavigationRoute.PushSettings.route)
        data object ClassicPaperSettings : Route(NavigationRoute.ClassicPaperSettings.route)
        data object AppInfo : Route(NavigationRoute.AppInfo.route)
        data object DeveloperMenu : Route(NavigationRoute.DeveloperMenu.route)
        data class Articles(val destination: ArticleDestination) : Route(
            getArticleRoute(destination)
        )

        /**
         * The id and the date both go into the route string, so both must be known when the event
         * is created.
         */
        data class ClassicPaper(
            val classicPaperId: String,
            val classicPaperDate: String
        ) : Route(getClassicPaperRoute(classicPaperId, classicPaperDate))

        /**
         * Passes the title, which may be null, to getFeedSectionRoute together with the path.
         */
        data class FeedSection(val sectionPath: String, val title: String?) : Route(
            getFeedSectionRoute(sectionPath, title)
        )

        data class FeedList(val listPath: String, val title: String?) : Route(
            getFeedListRoute(listPath, title)
        )

        data class SettingsSubMenu(val title: String) : Route(
            getSettingsSubMenuRoute(title)
        )

        /**
         * The url is encoded and appended after the EndOfYear route as the "url" query parameter,
         * giving "<EndOfYear route>?url=<encoded url>".
         */
        data class EndOfYear(val url: String) : Route(
            "${NavigationRoute.EndOfYear.route}?url=${Uri.encode(url)}"
        )

        data class Overview(val encodedUrlPath: String, val title: String?) : Route(
            getOverviewRoute(encodedUrlPath, title)
        )

        data class Edition(val navigationArgs: EditionNavigationArgs) : Route(
            getEditionRoute(navigationArgs)
        )

        data object EditionArchive : Route(NavigationRoute.EditionArchive.route)
        data object Bookmarks : Route(NavigationRoute.Bookmarks.route)
        data object TvGuide : Route(NavigationRoute.TvGuide.route)
        data object Specials : Route(NavigationRoute.Specials.route)
    }

    /**
     * Actions carry no data, so each one is a singleton that is compared by identity.
     */
    sealed class Action : NavigationEvent() {
        data object PushPermission : Action()
        data object Logout : Action()
        data object Back : Action()
        data object Unknown : Action()
    }
}
