package nl.garnolin.mcdpg.amalia.destination.games.theme.data.list

import nl.garnolin.mcdpg.amalia.destination.games.theme.data.page.HomePageScreenSizeDimensionProvider

/**
 * Data class to wrap all dimensions of the recently played items, as provided for the current screen size.
 */
public data class HomeRecentlyPlayedDimensionsThemeData(
    val widthFraction: Float,
    val horizontalPaddingDp: Int,
    val isLastItemMaxWidth: Boolean,
) {

    class Factory(
        private val homePageScreenSizeDimensionProvider: HomePageScreenSizeDimensionProvider,
    ) {
        /**
         * Gives the same values as the featured dimensions, because both read the same provider
         * properties. A change to the provider changes both lists. Build a new instance when the
         * screen size changes.
         */
        fun create(): HomeRecentlyPlayedDimensionsThemeData =
            HomeRecentlyPlayedDimensionsThemeData(
                widthFraction = homePageScreenSizeDimensionProvider.widthFraction,
                horizontalPaddingDp = homePageScreenSizeDimensionProvider.horizontalPaddingDp,
                isLastItemMaxWidth = homePageScreenSizeDimensionProvider.isSwimlaneLastItemMaxWidth,
            )
    }
}
