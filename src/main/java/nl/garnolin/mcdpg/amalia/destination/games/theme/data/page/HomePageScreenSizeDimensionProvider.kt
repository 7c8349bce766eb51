package nl.garnolin.mcdpg.amalia.destination.games.theme.data.page

import nl.garnolin.mcdpg.amalia.common.compose.screensize.ScreenSizeDimensionProvider
import nl.garnolin.mcdpg.amalia.common.compose.screensize.category.ScreenSizeCategory
import nl.garnolin.mcdpg.amalia.common.compose.screensize.orientation.Orientation

/**
 * The home page's list dimensions for the current screen size: how wide a swimlane item is (as a
 * fraction of the screen), the side padding, and whether a swimlane's last item takes the full width.
 */
public class HomePageScreenSizeDimensionProvider(
    private val screenSizeDimensionProvider: ScreenSizeDimensionProvider,
) {
    private val isSmall: Boolean
        get() = screenSizeDimensionProvider.currentScreenSize == ScreenSizeCategory.Small

    val widthFraction: Float
        get() = when {
            isSmall -> 0.85f
            screenSizeDimensionProvider.orientation == Orientation.Portrait -> 0.45f
            else -> 0.3f
        }

    val horizontalPaddingDp: Int
        get() = if (isSmall) 16 else 24

    val horizontalPaddingCompensationDp: Int
        get() = horizontalPaddingDp * 2

    val isSwimlaneLastItemMaxWidth: Boolean
        get() = isSmall
}
