/*
 * Draws the live blog divider as a thin horizontal rule. Its color comes from the view data.
 */
package nl.pellatix.edition.article.presentation.ui.body.liveblog

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.pellatix.edition.article.model.body.LiveBlogViewData
import nl.pellatix.edition.ui.components.system.colors.invoke
import nl.pellatix.edition.ui.components.system.dimensions.Spacing

@Composable
fun LiveBlogHorizontalDivider(
    viewData: LiveBlogViewData.LiveBlogDividerViewData,
) {
    // Padding is applied before height, so the 1.dp limits only the rule itself, and the top and
    // bottom spacing is added around it.
    HorizontalDivider(
        modifier = Modifier
            .padding(
                top = Spacing.x200,
                bottom = Spacing.x400,
            )
            .height(1.dp),
        color = viewData.color(),
    )
}
