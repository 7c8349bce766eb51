package nl.pellatix.edition.component.toolbar.extension

import nl.pellatix.edition.component.toolbar.ui.ToolbarState
import nl.pellatix.edition.navigation.model.ShareEvent
import nl.pellatix.edition.viewdata.RawString

/**
 * An article can be shared when it has a share URL; a missing or blank URL counts as not sharable.
 */
fun ToolbarState.ArticleToolbar.isSharable(): Boolean = !articleShareUrl.isNullOrBlank()

/**
 * The share sheet's content for this article: its share title (empty when it has none) and its
 * URL as the message; Unavailable when the article is not sharable.
 */
fun ToolbarState.ArticleToolbar.toShareEvent(): ShareEvent {
    val url = articleShareUrl
    return if (url.isNullOrBlank()) {
        ShareEvent.Unavailable
    } else {
        ShareEvent.ViewData(
            shareTitle = RawString(articleShareTitle.orEmpty()),
            shareMessage = RawString(url),
        )
    }
}
