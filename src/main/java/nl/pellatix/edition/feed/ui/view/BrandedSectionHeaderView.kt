/*
 * Renders a section header in the branded feed by forwarding the section, callbacks and both
 * indices unchanged to the default-styled section header view.
 */
package nl.pellatix.edition.feed.ui.view

import androidx.compose.runtime.Composable
import nl.pellatix.edition.feed.domain.model.Section
import nl.pellatix.edition.feed.ui.FeedCallbacks
import nl.pellatix.edition.feed.ui.view.teasers.sectionheader.styled.SectionHeaderComposeViewDefault

@Composable
fun BrandedSectionHeaderView(
    section: Section,
    feedCallbacks: FeedCallbacks,
    tileIndex: Int,
    sectionIndex: Int
) {
    // tileIndex and sectionIndex are passed unmodified, and no bounds are checked here.
    SectionHeaderComposeViewDefault(
        section = section,
        feedCallbacks = feedCallbacks,
        tileIndex = tileIndex,
        sectionIndex = sectionIndex
    )
}
