package nl.garnolin.mcdpg.amalia.destination.games.theme.data.list

import nl.garnolin.mcdpg.amalia.destination.games.theme.data.page.HomePageScreenSizeDimensionProvider

public data class HomeNewsItemDimensionsThemeData(
    val widthFraction: Float,
    val horizontalPaddingDp: Int,
    val heightDp: Int,
    val gradientOverlayFraction: Float,
) {

    class Factory(
        private val homePageScreenSizeDimensionProvider: HomePageScreenSizeDimensionProvider,
    ) {
        /**
         * Width follows the screen size, but padding takes the compensation value rather than the
         * plain padding the other lists use. Height and gradient fraction are the same on every
         * screen size.
         */
        fun create(): HomeNewsItemDimensionsThemeData =
            HomeNewsItemDimensionsThemeData(
                widthFraction = homePageScreenSizeDimensionProvider.widthFraction,
                horizontalPaddingDp = homePageScreenSizeDimensionProvider.horizontalPaddingCompensationDp,
                heightDp = 215,
                gradientOverlayFraction = 0.78F,
            )
    }
}
