/*
 * Translates a Deeplink into a DeeplinkState. Each link type that has an in-app route becomes an
 * Event wrapping a NavigationEvent.Route. Author, Dossier, Game, KijkVerder, Login and Undefined
 * links instead all map to the DeeplinkState.Deeplink marker. The public invoke operator
 * dispatches through one exhaustive when, handing most cases to private extension helpers that
 * each build a single route.
 */
package nl.pellatix.edition.ui.compose.navigation

import nl.pellatix.edition.navigation.model.Deeplink
import nl.pellatix.edition.navigation.model.NavigationEvent
import nl.pellatix.edition.navigation.model.toArticleDestination

class DeeplinkToNavigationEventMapper {
    /**
     * The when is used as an expression with no else branch, so adding a new Deeplink subtype
     * stops compilation until it is placed in one of these branches.
     */
    operator fun invoke(deeplink: Deeplink): DeeplinkState = when (deeplink) {
        is Deeplink.ArticleDetail -> DeeplinkState.Event(NavigationEvent.Route.Articles(deeplink.toArticleDestination()))
        is Deeplink.Edition -> DeeplinkState.Event(NavigationEvent.Route.Edition(deeplink.navigationArgs))

        is Deeplink.NetBinnen -> deeplink.toNetBinnenNavigationEvent()
        is Deeplink.PodcastSection -> deeplink.toFeedSectionNavigationEvent()
        is Deeplink.EndOfYearReview -> deeplink.toEndOfYearReviewNavigationEvent()
        is Deeplink.Search -> deeplink.toSearchNavigationEvent()

        is Deeplink.StaticDeeplink.Home -> deeplink.toHomeNavigationEvent()
        is Deeplink.StaticDeeplink.PushSettings -> deeplink.toPushSettingsNavigationEvent()

        is Deeplink.Author,
        is Deeplink.Dossier,
        is Deeplink.Game,
        is Deeplink.KijkVerder,
        is Deeplink.Login,
        is Deeplink.Undefined,
        -> DeeplinkState.Deeplink
    }

    /**
     * NetBinnen passes none of its own data into the route; it always yields the JustIn route.
     */
    private fun Deeplink.NetBinnen.toNetBinnenNavigationEvent(): DeeplinkState = DeeplinkState.Event(
        NavigationEvent.Route.JustIn
    )

    /**
     * The link's sectionTitle becomes the route's title argument, alongside the unchanged section
     * path.
     */
    private fun Deeplink.PodcastSection.toFeedSectionNavigationEvent() = DeeplinkState.Event(
        NavigationEvent.Route.FeedSection(
            sectionPath = this.sectionPath,
            title = this.sectionTitle,
        ),
    )

    /**
     * Only the link's url is carried into the EndOfYear route.
     */
    private fun Deeplink.EndOfYearReview.toEndOfYearReviewNavigationEvent(): DeeplinkState = DeeplinkState.Event(
        NavigationEvent.Route.EndOfYear(
            url = this.url,
        ),
    )

    private fun Deeplink.Search.toSearchNavigationEvent(): DeeplinkState.Event = DeeplinkState.Event(
        NavigationEvent.Route.Search(
            query = this.query,
        ),
    )

    private fun Deeplink.StaticDeeplink.PushSettings.toPushSettingsNavigationEvent(): DeeplinkState =
        DeeplinkState.Event(
            NavigationEvent.Route.PushSettings,
        )

    /**
     * The Home static link opens the Today route, not a route named after Home.
     */
    private fun Deeplink.StaticDeeplink.Home.toHomeNavigationEvent(): DeeplinkState = DeeplinkState.Event(
        NavigationEvent.Route.Today,
    )
}
