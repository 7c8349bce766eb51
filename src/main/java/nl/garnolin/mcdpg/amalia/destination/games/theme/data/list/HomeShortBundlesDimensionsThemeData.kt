package nl.garnolin.mcdpg.amalia.destination.games.theme.data.list

import nl.garnolin.mcdpg.amalia.destination.games.theme.data.page.HomePageScreenSizeDimensionProvider

public data class HomeShortBundlesDimensionsThemeData(
    val widthFraction: Float,
    val horizontalPaddingDp: Int,
) {
    public class Factory(private val homePageScreenSizeDimensionProvider: HomePageScreenSizeDimensionProvider) {
        /**
         * The provider is read once, when create() runs. The result is a fixed snapshot, so a
         * later change in screen size needs a new create() call.
         */
        public fun create(): HomeShortBundlesDimensionsThemeData = HomeShortBundlesDimensionsThemeData(
            widthFraction = homePageScreenSizeDimensionProvider.widthFraction,
            horizontalPaddingDp = homePageScreenSizeDimensionProvider.horizontalPaddingDp,
        )
    }
}
