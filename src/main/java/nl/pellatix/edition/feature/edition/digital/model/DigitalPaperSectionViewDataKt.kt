/*
 * Adapts a section into the shared section header model, reusing its title and tracking data and
 * giving the header no navigation target.
 */
@file:JvmName("DigitalPaperSectionViewDataKt")

package nl.pellatix.edition.feature.edition.digital.model

import nl.pellatix.edition.feature.component.model.SectionHeaderViewData
import nl.pellatix.edition.feature.component.model.SectionNavigation

internal fun DigitalPaperSectionViewData.toSectionHeaderViewData() = SectionHeaderViewData(
    id = "",
    name = title,
    trackingViewData = trackingViewData,
    navigation = SectionNavigation.None,
)
