/*
 * A home feed holding a single list teaser, whose style and emptiness are read from that teaser on
 * every access.
 */
package nl.pellatix.edition.feed.models

import androidx.compose.runtime.Stable
import nl.pellatix.edition.list.teaser.ui.model.ListTeaserViewData

@Stable
data class HomeListFeedViewData(
    val listTeaser: ListTeaserViewData,
): HomeFeedViewData() {

    @Stable
    val listTeaserStyle: ListTeaserViewData.Style
        get() = listTeaser.style

    @Stable
    val isEmpty: Boolean
        get() = listTeaser.items.isEmpty()
}
