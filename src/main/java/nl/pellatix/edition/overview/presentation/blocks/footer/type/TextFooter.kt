/*
 * Renders a footer row with one line of styled text at the start and a caller-supplied bookmark
 * composable pushed to the end. The children are spaced by Size.x100 and centred vertically.
 */
package nl.pellatix.edition.overview.presentation.blocks.footer.type

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import nl.pellatix.edition.overview.presentation.content.OverviewContentFooterViewData
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.system.dimensions.Size

@Composable
fun TextFooter(
    modifier: Modifier,
    viewData: OverviewContentFooterViewData.Text,
    color: Color,
    bookmarkAction: @Composable () -> Unit,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(Size.x100),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Resolving the text once lets the same string serve as both the visible text and the
        // spoken description.
        val footerTextContentDescription = viewData.simpleTextTextStyle.text()
        Text(
            text = footerTextContentDescription,
            modifier = Modifier.clearAndSetSemantics {
                contentDescription = footerTextContentDescription
            },
            color = color,
            style = viewData.simpleTextTextStyle.style.get(),
        )
        // A weight of 1f claims all leftover width in the Row, so bookmarkAction sits at the far
        // end however short the text is.
        Spacer(Modifier.weight(1f))
        bookmarkAction()
    }
}
