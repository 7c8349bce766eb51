/*
 * Supplies this brand's decoration overrides: its timeline decoration and a fixed toolbar image
 * size.
 */
package nl.pellatix.ui.compose

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.pellatix.ui.compose.decoration.BaseBrandDecoration
import nl.pellatix.ui.compose.decoration.BaseTimelineDecoration

object BrandDecorations: BaseBrandDecoration() {
    override val timelineDecoration: BaseTimelineDecoration = BrandedTimelineDecoration()

    /**
     * Sets the toolbar image to 191 dp by 24 dp; as a member extension, it needs BrandDecorations
     * in scope.
     */
    fun Modifier.toolbarImageContentModifier(): Modifier =
        this
            .width(191.dp)
            .height(24.dp)
}
