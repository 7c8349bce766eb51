/*
 * Models a footer bookmark control as bookmarked or not bookmarked for a content id, or disabled.
 */
package nl.pellatix.edition.overview.presentation.blocks.footer

sealed class BookmarkViewState {
    data class Bookmarked(val contentId: String) : BookmarkViewState()
    data class NotBookmarked(val contentId: String) : BookmarkViewState()
    object Disabled : BookmarkViewState()
}
