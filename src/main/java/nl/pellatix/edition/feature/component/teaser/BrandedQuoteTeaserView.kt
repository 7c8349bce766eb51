/*
 * Renders a branded quote teaser by forwarding all three arguments unchanged to
 * QuoteTeaserDefaultView, so any styling comes from that default view.
 */
package nl.pellatix.edition.feature.component.teaser

import nl.pellatix.edition.feature.component.TeaserInteraction

import androidx.compose.runtime.Composable
import nl.pellatix.edition.feature.component.model.teasers.QuoteTeaserViewData
import nl.pellatix.edition.feature.component.teaser.quote.styled.QuoteTeaserDefaultView
import nl.pellatix.edition.teasers.domain.model.sections.SectionType

@Composable
fun BrandedQuoteTeaserView(
    teaser: QuoteTeaserViewData,
    sectionType: SectionType,
    onInteraction: (TeaserInteraction) -> Unit
) {
    // Nothing is added or altered here, so branded and default quote teasers go through one layout
    // path.
    QuoteTeaserDefaultView(
        teaser = teaser,
        sectionType = sectionType,
        onInteraction = onInteraction
    )
}
