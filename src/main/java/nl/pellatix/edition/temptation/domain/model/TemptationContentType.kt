package nl.pellatix.edition.temptation.domain.model

import com.pellatix.temptationsdk.data.model.ContentType

/**
 * The content a paywall is resolved for; temptationType is the SDK content type sent as the
 * request's contentType.
 */
sealed class TemptationContentType(val temptationType: ContentType) {
    data class Article(val articleId: String) : TemptationContentType(ContentType.ARTICLE)

    data class Section(val sectionId: String) : TemptationContentType(ContentType.SECTION)

    data class Edition(val editionId: String) : TemptationContentType(ContentType.EDITION)

    data class Podcast(val podcastId: String) : TemptationContentType(ContentType.PODCAST)

    data class GamePublication(val publicationId: String) : TemptationContentType(ContentType.GAME_PUBLICATION)
}
