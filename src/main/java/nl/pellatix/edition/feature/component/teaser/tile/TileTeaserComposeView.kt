package nl.pellatix.edition.feature.component.teaser.tile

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

/**
 * Draws one tile by choosing a view from the concrete teaser type. Every branch passes on the same
 * tap callback and section type, so taps and tracking behave the same for all teaser kinds.
 */
@Composable
fun TileTeaserComposeView(
    teaser: TeaserViewData,
    onInteraction: (Any?) -> Unit,
    sectionType: SectionType,
    isHighlighted: Boolean
) {
    // Balcony and quote teasers are given no isHighlighted, so highlighting has no effect on those
    // tiles here.
    when (teaser) {
        is BasicTeaserViewData -> BasicTeaserComposeView(
            teaserData = teaser,
            trackingSectionType = sectionType,
            isHighlighted = isHighlighted,
            onTeaserTap = onInteraction,
        )
        is ColumnTeaserViewData -> BrandedColumnTeaserView(
            teaserData = teaser,
            onTeaserTap = onInteraction,
            isHighlighted = isHighlighted,
            trackingSectionType = sectionType
        )
        is BalconyTeaserViewData -> BrandedBalconyTeaserView(
            teaserData = teaser,
            onTeaserTap = onInteraction,
            trackingSectionType = sectionType
        )
        is QuoteTeaserViewData -> BrandedQuoteTeaserView(
            teaserData = teaser,
            onTeaserTap = onInteraction,
            trackingSectionType = sectionType
        )
        is PodcastTeaserViewData -> BrandedPodcastTeaserView(
            teaserData = teaser,
            onTeaserTap = onInteraction,
            trackingSectionType = sectionType,
            isHighlighted = isHighlighted
        )
        is ImageTeaserViewData -> ImageTeaserComposeView(
            teaser = teaser,
            trackingSectionType = sectionType,
            onTeaserTap = onInteraction,
            isHighlighted = isHighlighted
        )
    }
}
