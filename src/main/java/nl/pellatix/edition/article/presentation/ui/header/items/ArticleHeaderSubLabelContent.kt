/*
 * Shows one styled line of sub-label text at the top-start of a column, followed by a fixed
 * Spacing.X100 gap. The text's content, colour and style all come from the view data, and the
 * theme supplies any value that is missing.
 */
package nl.pellatix.edition.article.presentation.ui.header.items

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import nl.pellatix.edition.article.model.header.HeaderSubLabelViewData
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.colors.invoke
import nl.pellatix.edition.ui.components.system.dimensions.Spacing
import nl.pellatix.edition.viewdata.resources

@Composable
fun ArticleHeaderSubLabelContent(
    modifier: Modifier = Modifier,
    viewData: HeaderSubLabelViewData,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = viewData.text.text(resources()),
            color = viewData.text.color?.invoke() ?: AppTheme.colors.foregroundPrimary,
            style = viewData.text.style.get(AppTheme.size),
        )
        Spacer(
            modifier = Modifier.height(Spacing.X100),
        )
    }
}
