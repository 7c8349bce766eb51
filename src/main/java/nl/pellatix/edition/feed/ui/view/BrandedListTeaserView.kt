package nl.pellatix.edition.feed.ui.view

import nl.pellatix.edition.feature.component.TeaserInteraction
import androidx.compose.runtime.Composable
import nl.pellatix.edition.feed.models.groups.FeedListTeaserGroupViewData
import nl.pellatix.edition.feed.ui.view.teasers.listteaser.styled.ListTeaserViewDefault
import nl.pellatix.edition.teasers.domain.model.sections.SectionType

/**
 * Renders a list of grouped items from the list-teaser response.
 *
 * @param teaser The data used to render the grouped list.
 * @param onInteraction a callback that is invoked on interaction with the list.
 */
@Composable
fun BrandedListTeaserView(
    teaser: FeedListTeaserGroupViewData,
    onInteraction: (TeaserInteraction) -> Unit,
    sectionType: SectionType,
    showDivider: Boolean,
) {
    // All four arguments are forwarded unchanged to the default list teaser view, so any layout or
    // divider difference comes from that composable; its header row is always drawn.
    ListTeaserViewDefault(
        teaser = teaser,
        onInteraction = onInteraction,
        sectionType = sectionType,
        showDivider = showDivider,
    )
}
