/*
 * Shows the premium label at the top-start of a column, followed by a fixed Spacing.X100 gap.
 */
package nl.pellatix.edition.article.presentation.ui.header.items

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import nl.pellatix.edition.ui.components.label.premium.PremiumLabel
import nl.pellatix.edition.ui.components.label.premium.PremiumLabelViewData
import nl.pellatix.edition.ui.components.system.dimensions.Spacing

@Composable
fun ArticleHeaderPremiumLabelContent(
    modifier: Modifier = Modifier,
    viewData: PremiumLabelViewData,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        PremiumLabel(
            viewData = viewData,
        )
        // The gap is always added, so it still appears when this label is the last header item.
        Spacer(
            modifier = Modifier.height(Spacing.X100),
        )
    }
}
