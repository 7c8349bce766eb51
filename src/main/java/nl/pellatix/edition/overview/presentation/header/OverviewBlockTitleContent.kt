/*
 * Renders a group header on the overview page: an optional divider above or below an optional
 * title, in the colors of the group's theme looked up by group id. The view data switches the
 * column's bottom padding, heading semantics and tap handling on or off. A header with no title
 * and no divider keeps only its top and side padding. Taps pass the header's tap action to the
 * caller through onInteraction.
 */
package nl.pellatix.edition.overview.presentation.header

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics

import nl.pellatix.edition.overview.domain.model.OverviewPageTapAction
import nl.pellatix.edition.overview.presentation.screen.LocalGroupThemeMap
import nl.pellatix.edition.overview.presentation.screen.OverviewPageInteraction
import nl.pellatix.edition.overview.presentation.screen.getOrDefaultTheme
import nl.pellatix.edition.ui.components.modifier.clickableWithBounce
import nl.pellatix.edition.ui.components.modifier.conditional
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.screensize.horizontalPadding
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.colors.invoke
import nl.pellatix.edition.ui.components.system.dimensions.Spacing

@Composable
internal fun OverviewBlockTitleContent(
    viewData: OverviewGroupHeaderViewData,
    groupId: String,
    onInteraction: (OverviewPageInteraction) -> Unit,
) {
    // The group's theme from the composition-local map supplies the background, title and divider
    // colors below.
    val theme = LocalGroupThemeMap.current.getOrDefaultTheme(groupId)

    val hasTitle = viewData.title != null
    // Any divider other than Divider.None counts, so a header with a divider but no title still
    // gets bottom padding.
    val hasTitleOrDivider = hasTitle || viewData.divider !is OverviewGroupHeaderViewData.Divider.None
    val spacing = AppTheme.size.horizontalPadding()

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(theme.background())
            .padding(horizontal = spacing)
            .padding(top = spacing)
            // Bottom padding only when there is a title or a divider to show
            .conditional(hasTitleOrDivider) { padding(bottom = spacing) }
            .conditional(hasTitle) { semantics(mergeDescendants = true) { heading() } }
            .conditional(viewData.tapAction !is OverviewPageTapAction.None) {
                // The tap action is wrapped in OverviewPageInteraction.Header. No clickable is
                // attached when the action is None, so such headers ignore taps.
                clickableWithBounce { onInteraction(OverviewPageInteraction.Header(viewData.tapAction)) }
            },
        verticalArrangement = Arrangement.spacedBy(Spacing.x075),
        horizontalAlignment = Alignment.Start,
    ) {
        val divider = viewData.divider
        // A divider is either Top or Bottom, so at most one is drawn, and which check matches
        // decides whether it sits above or below the title.
        if (divider is OverviewGroupHeaderViewData.Divider.Top) {
            HorizontalDivider(
                modifier = Modifier.fillMaxWidth(),
                thickness = divider.thickness,
                color = theme.foregroundPrimary(),
            )
        }

        // A null title draws no text. The text and its style both come from the title view data.
        viewData.title?.also { titleViewData ->
            Text(
                text = titleViewData.text(),
                color = theme.foregroundPrimary(),
                style = titleViewData.style.get(),
            )
        }

        if (divider is OverviewGroupHeaderViewData.Divider.Bottom) {
            HorizontalDivider(
                modifier = Modifier.fillMaxWidth(),
                thickness = divider.thickness,
                color = theme.foregroundPrimary(),
            )
        }
    }
}
