/*
 * View data for a grouped list teaser: a styleable title, an optional subtitle, a choice of title
 * divider and the item rows.
 */
package nl.pellatix.edition.list.teaser.ui.model

import nl.pellatix.edition.ui.components.system.StyleableViewDataString

data class GroupListTeaserViewData(
    val title: StyleableViewDataString,
    val subtitle: StyleableViewDataString?,
    val titleDivider: TitleDivider,
    val items: List<ListTeaserItemViewData>,
) {

    /**
     * Divider placement for the title, with two cases: Above or None.
     */
    sealed class TitleDivider {
        data object Above : TitleDivider()
        data object None : TitleDivider()
    }
}
