/*
 * Maps a search result to where tapping it should lead. Articles open through an article route by
 * their id, while Kijkverder and Unknown results open their site URL. When such a result has no
 * URL, an error is logged if a Tolbaaken logger is set, and an unknown action is returned instead
 * of throwing.
 */
package nl.pellatix.edition.search.ui

import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel
import nl.pellatix.edition.navigation.model.ArticleDestination
import nl.pellatix.edition.navigation.model.NavigationEvent
import nl.pellatix.edition.search.domain.model.SearchResultHitContentType
import nl.pellatix.edition.search.model.SearchResultViewData

fun SearchResultViewData.toNavigationEvent(): NavigationEvent {
    return when (contentType) {
        SearchResultHitContentType.Article -> NavigationEvent.Route.Articles(
            ArticleDestination.Default(id.value)
        )
        SearchResultHitContentType.Kijkverder, SearchResultHitContentType.Unknown -> {
            // Copied to a local so the null check smart-casts it to a non-null value for
            // NavigationEvent.Url.
            val url = siteUrl
            when (url != null) {
                true -> NavigationEvent.Url(url)
                false -> {
                    val logger = Tolbaaken.logger
                    if (logger != null) {
                        Tolbaaken.log(
                            logger,
                            null,
                            "Search result without navigation associated. Id: $id ",
                            null,
                            TolbaakenLogLevel.Error
                        )
                    }
                    NavigationEvent.Action.Unknown
                }
            }
        }
    }
}
