/*
 * Models the two user actions on a teaser list, item clicks with their positions and load-more
 * requests, each carrying the list title.
 */
package nl.pellatix.edition.list.teaser.ui

import nl.pellatix.edition.list.teaser.ui.model.ListTeaserItemViewData
import nl.pellatix.edition.list.teaser.ui.model.ListTeaserViewData

sealed class ListInteraction {
    data class ItemClick(
        val listTitle: String,
        val itemViewData: ListTeaserItemViewData,
        val teaserPosition: Int,
        val sectionPosition: Int
    ) : ListInteraction()

    data class LoadMoreList(
        val listTitle: String,
        val viewData: ListTeaserViewData
    ) : ListInteraction()
}
