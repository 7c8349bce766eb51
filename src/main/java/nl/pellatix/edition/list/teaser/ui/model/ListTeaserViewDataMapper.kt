/*
 * Builds ListTeaserViewData from a domain ListTeaser. Items go through
 * ListTeaserItemViewDataMapper, the caller supplies the title, and the model's paging fields are
 * copied as they are.
 */
package nl.pellatix.edition.list.teaser.ui.model

import nl.pellatix.edition.teasers.domain.model.teasers.group.ListTeaser
import nl.pellatix.edition.teasers.domain.model.teasers.group.ListTeaserStyle
import nl.pellatix.edition.viewdata.ViewDataString
import javax.inject.Inject

class ListTeaserViewDataMapper @Inject constructor(private val itemMapper: ListTeaserItemViewDataMapper) {
    /**
     * The title may be null and is passed through unchanged; every other field comes from the
     * model.
     */
    operator fun invoke(
        model: ListTeaser,
        title: ViewDataString?,
    ) = ListTeaserViewData(
        title = title,
        items = itemMapper.toViewData(model.listTeasers),
        hasMoreTeasers = model.hasMoreTeasers,
        lastTeaserNumber = model.lastTeaserNumber,
        style = model.style.toViewData(),
    )

    /**
     * Maps each of the three styles to the view style with the same name; with no else branch, a
     * new domain style will not compile until it is mapped here.
     */
    private fun ListTeaserStyle.toViewData(): ListTeaserViewData.Style = when (this) {
        ListTeaserStyle.Thumbnail -> ListTeaserViewData.Style.Thumbnail
        ListTeaserStyle.Numbered -> ListTeaserViewData.Style.Numbered
        ListTeaserStyle.Timeline -> ListTeaserViewData.Style.Timeline
    }
}
