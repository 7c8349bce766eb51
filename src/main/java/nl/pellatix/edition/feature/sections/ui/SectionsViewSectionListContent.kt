/*
 * Lazy-list item content that lays out the section list in a width-restricted column. It shows an
 * optional header first and then one SectionItem per section in list order. Clicks go to the
 * onSectionClick callback.
 */
package nl.pellatix.edition.feature.sections.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import nl.pellatix.edition.feature.sections.model.SectionViewData
import nl.pellatix.edition.feature.sections.model.SectionsViewState
import nl.pellatix.edition.ui.components.modifier.restrictedContentWidth

internal class SectionsViewSectionListContent(
    private val sectionsViewState: SectionsViewState,
    private val onSectionClick: (SectionViewData) -> Unit,
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // restrictedContentWidth limits the column's width, and children are stacked from the top
        // and aligned to the start.
        Column(
            modifier = Modifier.restrictedContentWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Precondition: this content must only be used while the state is Success; any other
            // state fails this cast with a ClassCastException.
            val state = sectionsViewState as SectionsViewState.Success
            // A null header is skipped, so the list then starts directly with the first section.
            state.sections.headerViewData?.let { headerViewData ->
                SectionHeader(headerViewData)
            }
            // An empty sections list leaves the column with at most the header; each item gets 0
            // and the shared click callback.
            state.sections.sections.forEach { sectionData ->
                SectionItem(sectionData, 0, onSectionClick)
            }
        }
    }
}
