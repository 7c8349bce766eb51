package nl.pellatix.edition.list.teaser.ui.model

import nl.pellatix.edition.viewdata.ViewDataString

/**
 * A teaser list as shown (bookmarks, list feeds): its items from the first page on, whether the
 * server has more, where the next page starts, and how the list is drawn.
 */
data class ListTeaserViewData(
    val title: ViewDataString?,
    val items: List<ListTeaserItemViewData>,
    val hasMoreTeasers: Boolean,
    val lastTeaserNumber: Int,
    val style: Style,
) {
    enum class Style {
        Timeline,
        Numbered,
        Thumbnail,
    }
}
