/*
 * Renders one tappable list item as a column: a tap anywhere sends a Tap interaction carrying the
 * item's identifiers, then a row of text and media elements, a flexible spacer, the block footer
 * and finally any extra content the caller passes in. The row's children are hidden from
 * accessibility behind a single description built from the view data. The caller's modifier is
 * chained after the bounce click handler, and the media width follows the window size class.
 */
package nl.pellatix.edition.overview.presentation.blocks.listitem

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.dp
import nl.pellatix.edition.overview.presentation.blocks.footer.type.BlockFooter
import nl.pellatix.edition.overview.presentation.content.OverviewContentItemElements
import nl.pellatix.edition.overview.presentation.content.OverviewContentItemViewData
import nl.pellatix.edition.overview.presentation.content.OverviewContentMedia
import nl.pellatix.edition.overview.presentation.content.get
import nl.pellatix.edition.overview.presentation.group.style.OverviewGroupTheme
import nl.pellatix.edition.overview.presentation.screen.OverviewPageInteraction
import nl.pellatix.edition.ui.components.modifier.clickableWithBounce
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.system.ResponsiveDimension
import nl.pellatix.edition.ui.components.system.dimensions.Spacing

@Composable
fun OverviewListItemContent(modifier: Modifier = Modifier, viewData: OverviewContentItemViewData, theme: OverviewGroupTheme, content: @Composable (() -> Unit) = {},
    onInteraction: (OverviewPageInteraction) -> Unit) {
    // The description is computed once, outside the semantics lambda, and is then read inside
    // clearAndSetSemantics below.
    val description: String = viewData.contentDescription()
    // The click handler comes first and the caller's modifier is appended with then(modifier), so
    // the caller's padding or size sits inside the clickable area.
    Column(
        modifier =
            Modifier
                .clickableWithBounce(
                    onClick = {
                        onInteraction.invoke(
                            OverviewPageInteraction.Tap(data = viewData.identifiers)
                        )
                    }
                )
                .then(modifier),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier =
                Modifier.clearAndSetSemantics {
                    // clearAndSetSemantics drops the semantics of every text and image in this
                    // row, so a screen reader announces this one description instead of each
                    // element on its own.
                    contentDescription = description
                },
            horizontalArrangement = Arrangement.spacedBy(Spacing.X200),
            verticalAlignment = Alignment.Top
        ) {
            // The contentElement value selects how text and media are arranged, and the text gets
            // weight 1f so it fills the row width left over beside the fixed-width media.
            OverviewContentItemElements(
                viewData.contentElement.get(),
                textContent = {
                    OverviewContentTextElements(
                        modifier = Modifier.weight(1f),
                        viewData = viewData,
                        theme,
                        onInteraction
                    )
                },
                mediaContent = {
                    // Media width depends on the window size class
                    val width =
                        ResponsiveDimension(
                            74.dp,
                            96.dp,
                            136.dp
                        ).get()
                    OverviewContentMedia(viewData.contentElement.get(), modifier = Modifier.width(width))
                }
            )
        }
        // The weighted spacer takes any spare height the column is given, which pushes the footer
        // to the bottom of the item.
        Spacer(modifier = Modifier.weight(1f))
        // The footer receives the same view data, theme and interaction callback as the text, so
        // its own taps also go to onInteraction.
        BlockFooter(
            modifier = Modifier.padding(top = Spacing.X150),
            viewData,
            theme,
            onInteraction
        )
        // Caller content goes below the footer and adds nothing by default.
        content()
    }
}
