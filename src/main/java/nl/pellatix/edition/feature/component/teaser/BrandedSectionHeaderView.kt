/*
 * Renders a branded section header by forwarding the modifier, section data and optional
 * interaction callback unchanged to SectionHeaderDefaultView.
 */
package nl.pellatix.edition.feature.component.teaser

import nl.pellatix.edition.feature.component.TeaserInteraction
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.pellatix.edition.feature.component.model.SectionHeaderViewData
import nl.pellatix.edition.feature.component.teaser.sectionheader.styled.SectionHeaderDefaultView

@Composable
fun BrandedSectionHeaderView(
    modifier: Modifier,
    section: SectionHeaderViewData,
    onInteraction: ((TeaserInteraction) -> Unit)?
) {
    // onInteraction may be null and is passed on as is, so handling of a missing callback is left
    // to SectionHeaderDefaultView.
    SectionHeaderDefaultView(
        modifier = modifier,
        section = section,
        onInteraction = onInteraction
    )
}
