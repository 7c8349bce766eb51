/*
 * Forwards the balcony teaser, its section type and the interaction callback unchanged to
 * BalconyTeaserView, adding no behaviour of its own, so any brand-specific change to balcony
 * teasers would go here.
 */
package nl.pellatix.edition.feature.component.teaser

import nl.pellatix.edition.feature.component.TeaserInteraction
import androidx.compose.runtime.Composable

import nl.pellatix.edition.feature.component.model.teasers.BalconyTeaserViewData
import nl.pellatix.edition.feature.component.teaser.balcony.BalconyTeaserView
import nl.pellatix.edition.teasers.domain.model.sections.SectionType

@Composable
fun BrandedBalconyTeaserView(
    teaser: BalconyTeaserViewData,
    sectionType: SectionType,
    onInteraction: (TeaserInteraction) -> Unit,
) {

    BalconyTeaserView(
        teaser = teaser,
        sectionType = sectionType,
        onInteraction = onInteraction,
    )

}
