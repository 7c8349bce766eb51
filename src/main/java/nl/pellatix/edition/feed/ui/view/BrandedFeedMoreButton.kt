package nl.pellatix.edition.feed.ui.view

import androidx.compose.foundation.border
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import nl.pellatix.edition.feed.ui.FeedMoreButtonState
import nl.pellatix.ui.compose.LegacyAppTheme

/**
 * Branded Feed "More" button with a rounded divider-colored border
 *
 * @param state current state of the button
 * @param title button title text
 * @param onClick action to execute when clicked
 */
@Composable
fun BrandedFeedMoreButton(
    state: FeedMoreButtonState,
    title: String?,
    onClick: () -> Unit,
) {
    // RoundedCornerShape(50) means 50 percent corners, giving a pill shape. The border and the
    // clip use the same shape, so the outline and the clipped content line up.
    FeedMoreButton(
        state = state,
        label = title,
        showArrow = false,
        modifier = Modifier
            .border(
                1.dp,
                LegacyAppTheme.colors.dividerColor,
                RoundedCornerShape(50),
            )
            .clip(RoundedCornerShape(50)),
        onClick = onClick,
    )
}
