/*
 * Wraps the bundle page width fraction as theme data, which the nested Factory builds from
 * BundlePageScreenSizeDimensionProvider.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme.data.page

public data class BundlePageThemeData(
    val dimensions: Dimensions,
) {

    public data class Dimensions(
        val widthFraction: Float,
    )

    internal class Factory(
        private val bundlePageDimensionProvider: BundlePageScreenSizeDimensionProvider,
    ) {
        /**
         * Samples the provider once, so the fraction stays fixed; call again after the screen size
         * or orientation changes.
         */
        fun create(): BundlePageThemeData {
            return BundlePageThemeData(
                dimensions = Dimensions(
                    widthFraction = bundlePageDimensionProvider.getWidthFraction(),
                ),
            )
        }
    }
}
