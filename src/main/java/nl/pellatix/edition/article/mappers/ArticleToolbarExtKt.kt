/*
 * Maps an article to toolbar state: its id, share data, tracking data and text-to-speech state.
 * The toolbar reuses the tracking map and text-to-speech mapper below, so changing either of them
 * also changes the toolbar.
 */
package nl.pellatix.edition.article.mappers

import nl.pellatix.edition.article.domain.model.Article
import nl.pellatix.edition.article.domain.model.ArticlePublishingFormat
import nl.pellatix.edition.article.domain.model.TextToSpeech
import nl.pellatix.edition.component.toolbar.ui.TextToSpeechViewData
import nl.pellatix.edition.component.toolbar.ui.ToolbarState

/**
 * A missing title falls back to "unknown" for tracking. Only an article published in Full (online,
 * not print-only) can be bookmarked.
 */
fun Article.toToolbarModel() = ToolbarState.ArticleToolbar(
    articleId = publication.shortId,
    articleShareTitle = sharingDetails?.shareableTitle,
    articleShareUrl = url,
    articleTrackingTitle = header.title ?: "unknown",
    articleTrackingData = toTrackingData(),
    textToSpeech = textToSpeech.toViewData(),
    canBeBookmarked = articlePublishingFormat is ArticlePublishingFormat.Full,
)

/**
 * Nests the id and section under a "content" key, and a missing taxonomy or section is reported as
 * "unknown".
 */
fun Article.toTrackingData() = mapOf(
    "content" to mapOf(
        "id" to publication.shortId,
        "category" to (taxonomy?.section?.sectionId ?: "unknown"),
    )
)

/**
 * A null text-to-speech value maps to None, and any present value maps to Enabled with its urn,
 * url, title and image.
 */
fun TextToSpeech?.toViewData() = this
    ?.let { TextToSpeechViewData.Enabled(it.articleUrn, it.articleUrl, it.title, it.imageUrl) }
    ?: TextToSpeechViewData.None
