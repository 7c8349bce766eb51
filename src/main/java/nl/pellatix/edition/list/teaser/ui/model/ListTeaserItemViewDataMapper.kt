/*
 * Injectable mapper that turns domain list teaser items into row view data by calling the list
 * toViewData extension with the injected brand.
 */
package nl.pellatix.edition.list.teaser.ui.model

import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.list.teaser.ui.model.extensions.toViewData
import nl.pellatix.edition.teasers.domain.model.teasers.group.ListTeaserItem
import javax.inject.Inject

class ListTeaserItemViewDataMapper @Inject constructor(private val brand: DpgBrand) {

    fun toViewData(items: List<ListTeaserItem>): List<ListTeaserItemViewData> =
        items.toViewData(brand)
}
