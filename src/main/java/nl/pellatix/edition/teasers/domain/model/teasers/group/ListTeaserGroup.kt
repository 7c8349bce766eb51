/*
 * A titled list of teaser items whose raw type string is turned into a ListTeaserType when read.
 */
package nl.pellatix.edition.teasers.domain.model.teasers.group

import nl.pellatix.edition.teasers.domain.model.tracking.TrackingData

data class ListTeaserGroup(
    val title: String?,
    val listKey: String?,
    val listTeaserStyle: ListTeaserStyle,
    val listTeaserTypeString: String?,
    val teasers: List<ListTeaserItem>?,
    val trackingData: TrackingData,
) : TeaserGroup() {

    /**
     * Recomputed on each read and declared in the body, so it takes no part in equals or copy.
     */
    val listTeaserType: ListTeaserType
        get() = toListTeaserType(listTeaserTypeString)
}
