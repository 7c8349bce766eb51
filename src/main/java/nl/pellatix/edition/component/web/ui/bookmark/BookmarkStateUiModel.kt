package nl.pellatix.edition.component.web.ui.bookmark

/**
 * The web page's bookmark button: Disabled (not logged in, or not brand content: no button), or the
 * page at [Bookmarked.url] / [NotBookmarked.url] and whether it is bookmarked.
 */
sealed class BookmarkStateUiModel {
    data object Disabled : BookmarkStateUiModel()
    data class Bookmarked(val url: String) : BookmarkStateUiModel()
    data class NotBookmarked(val url: String) : BookmarkStateUiModel()
}
