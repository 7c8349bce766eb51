/*
 * Picks how much of the screen width a detail page takes, from the shared provider's screen size
 * category and orientation. DetailPageThemeData.Factory reads it.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme.data.page

import nl.garnolin.mcdpg.amalia.common.compose.screensize.ScreenSizeDimensionProvider
import nl.garnolin.mcdpg.amalia.common.compose.screensize.category.ScreenSizeCategory
import nl.garnolin.mcdpg.amalia.common.compose.screensize.orientation.Orientation

internal class DetailPageScreenSizeDimensionProvider(
    private val screenSizeDimensionProvider: ScreenSizeDimensionProvider,
) {
    fun getWidthFraction(): Float {
        // Both values are read on every call. Small always gets 1. Larger screens get 0.7 in
        // portrait, and in landscape 0.5, which is wider than the bundle page's 0.4.
        return when (screenSizeDimensionProvider.currentScreenSize) {
            ScreenSizeCategory.Small -> 1f
            ScreenSizeCategory.Medium,
            ScreenSizeCategory.Large,
            ScreenSizeCategory.ExtraLarge,
            -> when (screenSizeDimensionProvider.orientation) {
                Orientation.Portrait -> 0.7f
                Orientation.Landscape -> 0.5f
            }
        }
    }
}
