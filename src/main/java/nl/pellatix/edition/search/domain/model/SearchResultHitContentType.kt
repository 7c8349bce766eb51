package nl.pellatix.edition.search.domain.model

/**
 * What a search hit opens: an article in the app, a Kijkverder page, or an unknown type that the
 * app does not open.
 */
enum class SearchResultHitContentType {
    Article,
    Kijkverder,
    Unknown,
}
