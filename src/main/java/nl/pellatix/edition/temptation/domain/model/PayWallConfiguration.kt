/*
 * Selects the content a paywall is resolved for. Each subtype fixes the contentId and contentType
 * that the repository sends with the SDK request, and every subtype shown keeps the Unset page
 * type.
 */
package nl.pellatix.edition.temptation.domain.model

import nl.pellatix.edition.temptation.domain.model.params.PageTypeExtraParams

sealed class PayWallConfiguration(
    val contentId: String,
    val contentType: TemptationContentType,
    val pageType: PageTypeExtraParams = PageTypeExtraParams.Unset
) {
    data class Edition(val editionId: String) :
        PayWallConfiguration(
            contentId = editionId,
            contentType = TemptationContentType.Edition(editionId)
        )

    data class Podcast(val podcastId: String) :
        PayWallConfiguration(
            contentId = podcastId,
            contentType = TemptationContentType.Podcast(podcastId)
        )

    /**
     * Version 1 games are resolved as a section keyed by the game ID, whereas GameV2 uses a game
     * publication type.
     */
    data class GameV1(val gameId: String) :
        PayWallConfiguration(
            contentId = gameId,
            contentType = TemptationContentType.Section(gameId)
        )

    data class GameV2(val publicationId: String) :
        PayWallConfiguration(
            contentId = publicationId,
            contentType = TemptationContentType.GamePublication(publicationId)
        )

    data class Article(val articleId: String) :
        PayWallConfiguration(
            contentId = articleId,
            contentType = TemptationContentType.Article(articleId)
        )

    /**
     * A singleton with the fixed content ID "home", resolved as a section; the repository pairs it
     * with the article zone and key.
     */
    data object Home :
        PayWallConfiguration(
            contentId = "home",
            contentType = TemptationContentType.Section("home")
        )
}
