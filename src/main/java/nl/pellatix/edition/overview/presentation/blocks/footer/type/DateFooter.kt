/*
 * Renders the footer row for a date item: a date label at the start and a caller-supplied bookmark
 * slot at the far end, laid out the same way as the audio footer.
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
internal fun DateFooter(
    modifier: Modifier,
    viewData: OverviewContentFooterViewData.Date,
    contentColor: Color,
    bookmarkAction: @Composable () -> Unit,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(Size.x100),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The label's own semantics are cleared and replaced, so the date string is not exposed to
        // accessibility services as this node's text.
        Text(
            modifier = Modifier.clearAndSetSemantics { contentDescription = "" },
            text = viewData.dateTextStyle.text(),
            color = contentColor,
            style = viewData.dateTextStyle.style.get(),
        )

        // The weighted spacer takes the leftover width, which keeps bookmarkAction at the end of
        // the row.
        Spacer(modifier = Modifier.weight(1f))
        bookmarkAction()
    }
}
