/*
 * Lists where a teaser leads: an external URL, a dossier, a game, an article by short id, a
 * podcast, or Unknown.
 */
package nl.pellatix.edition.teasers.domain.model.teasers

import nl.pellatix.edition.teasers.domain.model.teasers.element.GameId

sealed interface TeaserDestination {
    data object Unknown : TeaserDestination
    data class Url(val externalUrl: String) : TeaserDestination
    data class Dossier(val externalUrl: String) : TeaserDestination
    data class Game(val gameId: GameId) : TeaserDestination
    data class Article(val shortId: String) : TeaserDestination

    data class Podcast(val podcastId: String) : TeaserDestination
}
