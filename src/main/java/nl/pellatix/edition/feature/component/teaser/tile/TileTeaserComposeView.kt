/*
 * Picks the composable for one teaser tile by the runtime type of its view data, and passes the
 * interaction callback and section type on to each. The single isHighlighted flag maps onto a
 * different parameter in each branch. It becomes a divider for basic and image teasers, a border
 * for column teasers, and isFeatured for podcast teasers. Balcony and quote teasers do not receive
 * it.
 */
package nl.pellatix.edition.feature.component.teaser.tile

import nl.pellatix.edition.feature.component.TeaserInteraction
import androidx.compose.runtime.Composable
import nl.pellatix.edition.feature.component.model.teasers.BalconyTeaserViewData
import nl.pellatix.edition.feature.component.model.teasers.BasicTeaserViewData
import nl.pellatix.edition.feature.component.model.teasers.ColumnTeaserViewData
import nl.pellatix.edition.feature.component.model.teasers.ImageTeaserViewData
import nl.pellatix.edition.feature.component.model.teasers.PodcastTeaserViewData
import nl.pellatix.edition.feature.component.model.teasers.QuoteTeaserViewData
import nl.pellatix.edition.feature.component.model.teasers.TeaserViewData
import nl.pellatix.edition.feature.component.teaser.BrandedBalconyTeaserView
import nl.pellatix.edition.feature.component.teaser.BrandedColumnTeaserView
import nl.pellatix.edition.feature.component.teaser.BrandedPodcastTeaserView
import nl.pellatix.edition.feature.component.teaser.BrandedQuoteTeaserView
import nl.pellatix.edition.feature.component.teaser.basic.BasicTeaserComposeView
import nl.pellatix.edition.feature.component.teaser.imageteaser.ImageTeaserComposeView
import nl.pellatix.edition.teasers.domain.model.sections.SectionType

@Composable
fun TileTeaserComposeView(
    teaser: TeaserViewData,
    onInteraction: (TeaserInteraction) -> Unit,
    sectionType: SectionType,
    isHighlighted: Boolean
) {
    // The is-checks run from top to bottom, so the first matching type wins. Because the when is
    // used as a statement, a teaser type without a branch here emits nothing for the tile rather
    // than failing.
    when (teaser) {
        is BasicTeaserViewData -> BasicTeaserComposeView(
            item = teaser,
            sectionType = sectionType,
            showDivider = isHighlighted,
            onInteraction = onInteraction,
        )
        is ColumnTeaserViewData -> BrandedColumnTeaserView(
            teaser = teaser,
            onInteraction = onInteraction,
            showBorder = isHighlighted,
            sectionType = sectionType
        )
        is BalconyTeaserViewData -> BrandedBalconyTeaserView(
            teaser = teaser,
            onInteraction = onInteraction,
            sectionType = sectionType
        )
        is QuoteTeaserViewData -> BrandedQuoteTeaserView(
            teaser = teaser,
            onInteraction = onInteraction,
            sectionType = sectionType
        )
        is PodcastTeaserViewData -> BrandedPodcastTeaserView(
            teaser = teaser,
            onInteraction = onInteraction,
            sectionType = sectionType,
            isFeatured = isHighlighted
        )
        is ImageTeaserViewData -> ImageTeaserComposeView(
            teaser = teaser,
            sectionType = sectionType,
            onInteraction = onInteraction,
            showDivider = isHighlighted
        )
    }
}
