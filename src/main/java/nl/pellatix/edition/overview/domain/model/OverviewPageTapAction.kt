/*
 * Closed set of tap results: None for nothing, Unknown for an unrecognised action, or a target
 * such as an article id, a URL, an overview by encoded path with optional title, or audio by id.
 */
package nl.pellatix.edition.overview.domain.model

sealed class OverviewPageTapAction {
    data object None : OverviewPageTapAction()

    data object Unknown : OverviewPageTapAction()

    data class Article(
        val id: String,
    ) : OverviewPageTapAction()

    data class Url(
        val url: String,
    ) : OverviewPageTapAction()

    data class Overview(
        val encodedUrlPath: String,
        val title: String?,
    ) : OverviewPageTapAction()

    data class Audio(
        val id: String,
        val shortId: String?,
    ) : OverviewPageTapAction()
}
