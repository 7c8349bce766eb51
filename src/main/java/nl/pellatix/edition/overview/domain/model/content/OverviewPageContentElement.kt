package nl.pellatix.edition.overview.domain.model.content

/** What a content item shows: text with one medium, text only, or text with several media. */
sealed class OverviewPageContentElement {
    data class Basic(
        val text: OverviewPageText,
        val media: OverviewPageMedia,
        val contentOrder: ContentOrder,
    ) : OverviewPageContentElement()

    data class TextOnly(
        val text: OverviewPageText,
    ) : OverviewPageContentElement()

    data class MultiMedia(
        val text: OverviewPageText,
        val items: List<OverviewPageMedia>,
        val contentOrder: ContentOrder,
    ) : OverviewPageContentElement()

    data object Unknown : OverviewPageContentElement()

    enum class ContentOrder { MediaFirst, TextFirst }
}
