/*
 * Forwards the column teaser, section type, interaction callback and border flag unchanged to
 * ColumnTeaserViewWithBorder.
 */
package nl.pellatix.edition.feature.component.teaser

import nl.pellatix.edition.feature.component.TeaserInteraction
import androidx.compose.runtime.Composable

import nl.pellatix.edition.feature.component.model.teasers.ColumnTeaserViewData
import nl.pellatix.edition.feature.component.teaser.columnteaser.styled.ColumnTeaserViewWithBorder
import nl.pellatix.edition.teasers.domain.model.sections.SectionType

@Composable
fun BrandedColumnTeaserView(
    teaser: ColumnTeaserViewData,
    sectionType: SectionType,
    onInteraction: (TeaserInteraction) -> Unit,
    showBorder: Boolean,
) {

    // showBorder is passed by position, so it binds to whichever parameter comes fourth in
    // ColumnTeaserViewWithBorder.
    ColumnTeaserViewWithBorder(
        teaser = teaser,
        sectionType = sectionType,
        onInteraction = onInteraction,
        showBorder
    )
}
