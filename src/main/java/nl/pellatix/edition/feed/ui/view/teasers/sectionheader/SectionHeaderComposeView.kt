/*
 * Renders a feed section header by passing the section, callbacks and both position indexes
 * unchanged to BrandedSectionHeaderView.
 */
package nl.pellatix.edition.feed.ui.view.teasers.sectionheader

import androidx.compose.runtime.Composable
import nl.pellatix.edition.feed.domain.model.Section
import nl.pellatix.edition.feed.ui.FeedCallbacks
import nl.pellatix.edition.feed.ui.view.BrandedSectionHeaderView

@Composable
fun SectionHeaderComposeView(
    section: Section,
    feedCallbacks: FeedCallbacks,
    tileIndex: Int,
    sectionIndex: Int
) {

    // No wrapping layout or modifier is added here.
    BrandedSectionHeaderView(
        section,
        feedCallbacks,
        tileIndex,
        sectionIndex
    )
}
