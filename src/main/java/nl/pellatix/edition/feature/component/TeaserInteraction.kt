/*
 * Lists the interactions a teaser can report, each with its target and a tracking data map for the
 * receiver to act on. Article, URL, game and dossier clicks also carry an optional read-history
 * key. Podcast, list, feed and load-more interactions do not.
 */
package nl.pellatix.edition.feature.component

import nl.pellatix.edition.feature.component.model.SectionNavigation
import nl.pellatix.edition.teasers.domain.model.teasers.element.GameId

public sealed class TeaserInteraction {
    public data class ArticleClick(
        val articleId: String,
        val trackingData: Map<*, *>,
        val readHistoryKey: String?
    ) : TeaserInteraction()

    public data class UrlClick(
        val url: String,
        val trackingData: Map<*, *>,
        val readHistoryKey: String?
    ) : TeaserInteraction()

    public data class PodcastClick(
        val podcastId: String,
        val trackingData: Map<*, *>
    ) : TeaserInteraction()

    /**
     * gameId is nullable, so a game click can arrive without an identifier.
     */
    public data class GameClick(
        val gameId: GameId?,
        val trackingData: Map<*, *>,
        val readHistoryKey: String?
    ) : TeaserInteraction()

    public data class ListClick(
        val title: String,
        val listId: String,
        val trackingData: Map<*, *>
    ) : TeaserInteraction()

    public data class FeedClick(
        val title: String,
        val navigation: SectionNavigation,
        val trackingData: Map<*, *>
    ) : TeaserInteraction()

    /**
     * Carries the list key and an integer start position instead of a click target.
     */
    public data class LoadMoreList(
        val listKey: String,
        val startPosition: Int,
        val trackingData: Map<*, *>
    ) : TeaserInteraction()

    public data class DossierClick(
        val url: String,
        val trackingData: Map<*, *>,
        val readHistoryKey: String?
    ) : TeaserInteraction()
}
