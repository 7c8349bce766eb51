package nl.garnolin.mcdpg.amalia.common.compose.screensize

import nl.garnolin.mcdpg.amalia.common.compose.screensize.category.ScreenSizeCategory
import nl.garnolin.mcdpg.amalia.common.compose.screensize.orientation.Orientation

/**
 * Interface to provide with screen size information
 */
internal interface ScreenSizeDimensionProvider {
    /**
     * Indicator of current screen size
     */
    val currentScreenSize: ScreenSizeCategory

    /**
     * Indicator of current orientation
     */
    val orientation: Orientation
}
