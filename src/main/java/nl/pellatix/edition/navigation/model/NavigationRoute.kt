/*
 * Defines a closed set of screen destinations, each holding a fixed route string, and maps any
 * destination to a NavigationEvent.Route. The mapping is an exhaustive when over the sealed
 * subclasses, so a new destination cannot compile until it is given a branch. The mapping is
 * declared as a member extension, so it is only callable where a NavigationRoute is in scope as
 * dispatch receiver, such as inside this class or within with(route).
 */
package nl.pellatix.edition.navigation.model

/**
 * The route strings of all the shown objects are distinct from one another, so each string
 * identifies exactly one destination.
 */
sealed class NavigationRoute(val route: String) {
    data object Home : NavigationRoute("Home")

    data object Today : NavigationRoute("Today")
    data object Popular : NavigationRoute("Popular")
    data object Edition : NavigationRoute("Edition")
    data object TvGuide : NavigationRoute("TvGuide")
    data object JustIn : NavigationRoute("JustIn")
    data object Sections : NavigationRoute("Sections")
    data object Specials : NavigationRoute("Specials")
    data object SettingsMenu : NavigationRoute("SettingsMenu")
    data object DarkModeSettings : NavigationRoute("DarkModeSettings")
    data object FeedSection : NavigationRoute("FeedSections")
    data object FeedList : NavigationRoute("FeedList")
    data object EndOfYear : NavigationRoute("EndOfYear")

    data object Overview : NavigationRoute("Overview")
    data object Bookmarks : NavigationRoute("Bookmarks")
    data object Article : NavigationRoute("Article")

    data object Search : NavigationRoute("Search")
    data object SettingsSubMenu : NavigationRoute("SettingsSubMenu")
    data object ClassicPaper : NavigationRoute("ClassicPaper")
    data object ClassicPaperSettings : NavigationRoute("ClassicPaperSettings")
    data object EditionArchive : NavigationRoute("EditionArchive")
    data object PushSettings : NavigationRoute("PushSettings")
    data object DeveloperMenu : NavigationRoute("DeveloperMenu")
    data object AppInfo : NavigationRoute("AppInfo")
    data object MenuPrivacyWall : NavigationRoute("MenuPrivacyWall")

    // Routes without a dedicated navigation event fall back to Today.
    fun NavigationRoute.toNavigationEvent(): NavigationEvent.Route {
        // There is no else branch, so adding an object below this sealed class without listing it
        // here is a compile error.
        return when (this) {
            Home -> NavigationEvent.Route.Home
            Today, Article, Overview, Bookmarks, Search, SettingsSubMenu,
            ClassicPaper, ClassicPaperSettings, EditionArchive, PushSettings, DeveloperMenu, AppInfo,
            MenuPrivacyWall,
            DarkModeSettings, FeedSection, FeedList, EndOfYear, SettingsMenu -> NavigationEvent.Route.Today

            // Seven destinations (Home, Popular, Edition, TvGuide, JustIn, Sections, Specials) get
            // their own event, and Edition is the only one whose event carries arguments.
            Popular -> NavigationEvent.Route.Popular
            // No specific edition is passed; shouldShowNewestPaper = true makes this route open the latest
            // edition instead.
            Edition -> NavigationEvent.Route.Edition(navigationArgs = EditionNavigationArgs(null, shouldShowNewestPaper = true))
            TvGuide -> NavigationEvent.Route.TvGuide
            JustIn -> NavigationEvent.Route.JustIn
            Sections -> NavigationEvent.Route.Sections
            Specials -> NavigationEvent.Route.Specials
        }
    }
}
