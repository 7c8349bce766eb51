/*
 * Maps a list item click to a navigation event by checking the item's identifiers in a fixed
 * order: game id, then short id, then external URL. The first non-null one decides the result, so
 * an item with both a short id and a URL routes as an article.
 */
package nl.pellatix.edition.list.teaser

import nl.pellatix.edition.list.teaser.ui.ListInteraction
import nl.pellatix.edition.navigation.model.ArticleDestination
import nl.pellatix.edition.navigation.model.NavigationEvent

internal fun ListInteraction.ItemClick.toNavigation(): NavigationEvent {
    return when {
        itemViewData.gameId != null -> NavigationEvent.Action.Unknown

        itemViewData.shortId != null -> {
            val destination = ArticleDestination.Default(itemViewData.shortId)
            NavigationEvent.Route.Articles(destination)
        }

        itemViewData.externalUrl != null -> {
            // Storystream links open as a dossier instead of a plain URL
            if (itemViewData.externalUrl.endsWith("-storystream")) {
                NavigationEvent.Router.Dossier(itemViewData.externalUrl)
            } else {
                NavigationEvent.Url(itemViewData.externalUrl)
            }
        }

        else -> NavigationEvent.Action.Unknown
    }
}
