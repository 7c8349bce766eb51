/*
 * Renders a content item's intro as HTML text in the string's own style, forwarding each tapped
 * link to the page as an interaction.
 */
package nl.pellatix.edition.overview.presentation.blocks.elements

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import nl.pellatix.edition.overview.presentation.screen.OverviewPageInteraction
import nl.pellatix.edition.ui.components.html.HtmlText
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.system.StyleableViewDataString

@Composable
fun OverviewContentItemIntro(
    intro: StyleableViewDataString,
    onInteraction: (OverviewPageInteraction) -> Unit,
    textColor: Color,
    modifier: Modifier = Modifier,
    textAlign: TextAlign = TextAlign.Unspecified,
    maxLines: Int = 3
){
    // run scopes the StyleableViewDataString, so its text() and style are read directly inside the
    // block.
    intro.run {
        // Text past maxLines, three by default, ends in an ellipsis; each clicked link value is
        // wrapped in OverviewPageInteraction.Link before it reaches onInteraction.
        HtmlText(
            text = text(),
            modifier = modifier,
            style = style.get(),
            color = textColor,
            maxLines = maxLines,
            overflow = TextOverflow.Ellipsis,
            onLinkClick = {
                onInteraction(OverviewPageInteraction.Link(it))
            },
            textAlign = textAlign
        )
    }
}
