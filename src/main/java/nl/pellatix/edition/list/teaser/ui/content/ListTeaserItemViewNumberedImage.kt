/*
 * Draws the number badge of a list teaser item: a box whose sizes come from theme dimensions for
 * the current screen size, filled with the numbered-image background colour, with the number
 * centred as text. A label switches the top padding. The circular flag adds a height and a circle
 * clip.
 */
package nl.pellatix.edition.list.teaser.ui.content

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
    number: Int,
    modifier: Modifier,
    hasLabel: Boolean = false,
    circular: Boolean = false
) {
    // Both paddings are resolved for AppTheme.size; hasLabel only chooses which of the two top
    // values applies.
    val paddingTop =
        if (hasLabel) AppTheme.dimensions.listTeaserItemNumberImagePaddingTop.get(AppTheme.size)
        else AppTheme.dimensions.listTeaserItemNumberImagePaddingTopNoLabel.get(AppTheme.size)
    // Without the circular block the box sets only a width, so its height follows the text and
    // padding.
    Box(
        modifier
            .padding(
                top = paddingTop,
                bottom = AppTheme.dimensions.listTeaserItemNumberImagePaddingBottom.get(AppTheme.size),
            )
            .width(AppTheme.dimensions.listTeaserItemNumberImageSize.get(AppTheme.size))
            .conditional(circular) {
                // Height equal to the width makes the box square, so CircleShape gives a full
                // circle; clip precedes background in the chain, so the fill stays inside it.
                height(AppTheme.dimensions.listTeaserItemNumberImageSize.get(AppTheme.size)).clip(CircleShape)
            }
            .background(LegacyAppTheme.colors.listTeaserNumberedImageBackgroundColor),
        contentAlignment = Alignment.Center
    ) {
        // The number is shown exactly as passed, with no offset applied here.
        Text(
            text = number.toString(),
            style = LegacyAppTheme.typography.listTeaser.itemPositionText
        )
    }
}
