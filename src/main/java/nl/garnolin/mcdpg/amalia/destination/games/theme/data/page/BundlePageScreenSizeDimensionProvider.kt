/*
 * Picks how much of the screen width a bundle page takes, from the shared provider's screen size
 * category and orientation. BundlePageThemeData.Factory reads it.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme.data.page

import nl.garnolin.mcdpg.amalia.common.compose.screensize.ScreenSizeDimensionProvider
import nl.garnolin.mcdpg.amalia.common.compose.screensize.category.ScreenSizeCategory
import nl.garnolin.mcdpg.amalia.common.compose.screensize.orientation.Orientation

internal class BundlePageScreenSizeDimensionProvider(
    private val screenSizeDimensionProvider: ScreenSizeDimensionProvider,
) {

    fun getWidthFraction(): Float {
        // Both values are read on every call, so the result follows the current screen. A Small
        // screen always gets 1 whatever its orientation. Medium in landscape gives 0.4, i.e. 40%
        // of the width.
        return when (screenSizeDimensionProvider.currentScreenSize) {
            ScreenSizeCategory.Small -> 1f
            ScreenSizeCategory.Medium,
            ScreenSizeCategory.Large,
            ScreenSizeCategory.ExtraLarge,
            -> when (screenSizeDimensionProvider.orientation) {
                Orientation.Portrait -> 0.7f
                Orientation.Landscape -> 0.4f
            }
        }
    }
}
