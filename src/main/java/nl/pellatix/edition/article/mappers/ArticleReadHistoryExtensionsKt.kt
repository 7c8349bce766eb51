/*
 * Builds a read history entry keyed by the article's short publication id. The image url is always
 * null, and a missing title is stored as an empty string.
 */
package nl.pellatix.edition.article.mappers

import nl.pellatix.edition.article.domain.model.Article
import nl.pellatix.edition.domaindata.readhistory.model.ReadHistoryInfo
import nl.pellatix.edition.domaindata.readhistory.model.ReadHistoryType

internal fun Article.toReadHistory() = ReadHistoryInfo(
    key = publication.shortId,
    title = header.title.orEmpty(),
    imageUrl = null,
    historyType = ReadHistoryType.ARTICLE,
    publishedAt = publication.displayPublicationDateTime,
)
