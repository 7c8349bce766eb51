/*
 * Renders the text block of an overview list item as a top-aligned, start-aligned column holding a
 * label row, a title and an optional intro. The element data is resolved once, and the label,
 * title and intro all read from that same resolved text, so they always show the same variant.
 * Colors come from the group theme, and link taps inside the intro go back to the caller through
 * the interaction callback.
 */
package nl.pellatix.edition.overview.presentation.blocks.listitem

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import nl.pellatix.edition.overview.presentation.blocks.label.OverviewContentItemLabelContent
import nl.pellatix.edition.overview.presentation.content.OverviewContentItemViewData
import nl.pellatix.edition.overview.presentation.content.get
import nl.pellatix.edition.overview.presentation.group.style.OverviewGroupTheme
import nl.pellatix.edition.overview.presentation.screen.OverviewPageInteraction
import nl.pellatix.edition.ui.components.html.HtmlText
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.system.colors.invoke
import nl.pellatix.edition.ui.components.system.dimensions.Spacing

/**
 * The modifier applies only to the outer column; the children are laid out without it.
 */
@Composable
fun OverviewContentTextElements(
    modifier: Modifier = Modifier,
    viewData: OverviewContentItemViewData,
    theme: OverviewGroupTheme,
    onInteraction: (OverviewPageInteraction) -> Unit,
) {
    // Resolves the content element for the current window size
    val elementViewData = viewData.contentElement.get()

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier,
    ) {
        OverviewContentItemLabelContent(
            viewData.premiumLabel,
            elementViewData.text,
            theme.foregroundPrimary,
        )
        // The title has no line limit, so long titles wrap fully, unlike the intro.
        Text(
            text = elementViewData.text.title.text(),
            style = elementViewData.text.title.style.get(),
            color = theme.foregroundPrimary(),
        )

        // When the intro is null, nothing is drawn, including its top padding. Otherwise it is
        // capped at three lines with an ellipsis, and each tapped URL becomes an
        // OverviewPageInteraction.Link.
        elementViewData.text.intro?.let { intro ->
            HtmlText(
                text = intro.text(),
                style = intro.style.get(),
                color = theme.foregroundSecondary(),
                maxLines = 3,
                modifier = Modifier.padding(top = Spacing.x100),
                overflow = TextOverflow.Ellipsis,
                onLinkClick = { url -> onInteraction(OverviewPageInteraction.Link(url)) },
            )
        }
    }
}
