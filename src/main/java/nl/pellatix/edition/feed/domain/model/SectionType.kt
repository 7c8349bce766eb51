/*
 * Gives each feed section kind its teaser item size and container padding, read from the current
 * AppTheme dimensions. The getters are read-only composables, so they can only be read during
 * composition. DEFAULT has null item width and height, and only the padding has a fallback for it.
 */
package nl.pellatix.edition.feed.domain.model

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.unit.Dp
import nl.pellatix.ui.compose.AppTheme

enum class SectionType(
    val aspectRatio: Float? = null
) {
    DEFAULT,
    SWIM_LANE_SQUARE,
    SWIM_LANE_RECTANGLE;

    /**
     * Square swim lanes use one size on both axes, so SWIM_LANE_SQUARE returns the same dimension
     * here and in itemHeight.
     */
    val itemWidth: Dp?
        @Composable
        @ReadOnlyComposable
        @JvmName("getItemWidth")
        get() {
            return when (this) {
                SWIM_LANE_SQUARE -> AppTheme.dimensions.teaserSwimlaneSquareSize
                SWIM_LANE_RECTANGLE -> AppTheme.dimensions.teaserSwimlaneRectangleWidth
                else -> null
            }
        }

    val itemHeight: Dp?
        @Composable
        @ReadOnlyComposable
        @JvmName("getItemHeight")
        get() {
            return when (this) {
                SWIM_LANE_SQUARE -> AppTheme.dimensions.teaserSwimlaneSquareSize
                SWIM_LANE_RECTANGLE -> AppTheme.dimensions.teaserSwimlaneRectangleHeight
                else -> null
            }
        }

    /**
     * Unlike the size getters this is never null, because DEFAULT falls back to the general teaser
     * container padding.
     */
    val containerVerticalPadding: Dp
        @Composable
        @ReadOnlyComposable
        @JvmName("getContainerVerticalPadding")
        get() {
            return when (this) {
                SWIM_LANE_SQUARE -> AppTheme.dimensions.teaserSwimlaneSquareContainerVerticalPadding
                SWIM_LANE_RECTANGLE -> AppTheme.dimensions.teaserSwimlaneRectangleContainerVerticalPadding
                else -> AppTheme.dimensions.teaserContainerVerticalPadding
            }
        }
}
