/*
 * Shows a vector drawable as the premium label when visible is true and nothing otherwise. A test
 * tag lets UI tests find it, and skeleton is applied according to showSkeleton.
 */
package nl.garnolin.mcdpg.amalia.destination.games.common.premium

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.vectorResource

import nl.garnolin.mcdpg.amalia.destination.games.common.skeleton

@Composable
fun PremiumLabel(
    @DrawableRes resId: Int,
    visible: Boolean,
    showSkeleton: Boolean
) {
    // When visible is false, nothing is composed, so the label takes up no space.
    if (visible) {
        Image(
            imageVector = ImageVector.vectorResource(id = resId),
            contentDescription = "Premium Label",
            modifier = Modifier
                .testTag("PremiumLabel")
                .skeleton(isVisible = showSkeleton)
        )
    }
}
