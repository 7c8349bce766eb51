/*
 * Shows a teaser item's position as a number centred in a themed box. Padding and width are read
 * from theme dimensions for the current screen size; in circular mode the box is also made square
 * and clipped to a circle.
 */
package nl.pellatix.edition.feed.ui.view.teasers.listteaser

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import nl.pellatix.edition.ui.components.modifier.conditional
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.ui.compose.LegacyAppTheme

@Composable
fun ListTeaserItemViewNumberedImage(
    position: Int,
    modifier: Modifier = Modifier,
    hasLabel: Boolean = false,
    circular: Boolean = false,
) {
    // Items with a label use a different top inset than those without.
    val paddingTop = if (hasLabel)
        AppTheme.dimensions.listTeaserItemNumberImagePaddingTop.get(AppTheme.size)
    else
        AppTheme.dimensions.listTeaserItemNumberImagePaddingTopNoLabel.get(AppTheme.size)

    Box(
        modifier = modifier
            .padding(
                top = paddingTop,
                bottom = AppTheme.dimensions.listTeaserItemNumberImagePaddingBottom.get(AppTheme.size)
            )
            .width(AppTheme.dimensions.listTeaserItemNumberImageSize.get(AppTheme.size))
            .conditional(circular) {
                // Height is set only in circular mode; otherwise it comes from the text or the
                // caller's modifier.
                height(AppTheme.dimensions.listTeaserItemNumberImageSize.get(AppTheme.size))
                    .clip(CircleShape)
            }
            .background(LegacyAppTheme.colors.listTeaserNumberedImageBackgroundColor),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = position.toString(),
            style = LegacyAppTheme.typography.listTeaser.itemPositionText,
        )
    }
}
