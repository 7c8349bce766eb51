/*
 * Renders a branded podcast teaser by delegating to PodcastTeaserView, passing the teaser, section
 * type and interaction callback through unchanged.
 */
package nl.pellatix.edition.feature.component.teaser

import nl.pellatix.edition.feature.component.TeaserInteraction

import androidx.compose.runtime.Composable
import nl.pellatix.edition.feature.component.model.teasers.PodcastTeaserViewData
import nl.pellatix.edition.feature.component.teaser.podcast.PodcastTeaserView
import nl.pellatix.edition.teasers.domain.model.sections.SectionType

@Composable
fun BrandedPodcastTeaserView(
    teaser: PodcastTeaserViewData,
    onInteraction: (TeaserInteraction) -> Unit,
    sectionType: SectionType,
    isFeatured: Boolean
) {
    // isFeatured is forwarded as showDivider, while forceBorder is fixed to true, so callers of
    // this function cannot turn it off.
    PodcastTeaserView(
        teaser = teaser,
        onInteraction = onInteraction,
        sectionType = sectionType,
        showDivider = isFeatured,
        forceBorder = true
    )
}
