/*
 * Wraps the detail page width fraction as theme data, which the nested Factory builds from
 * DetailPageScreenSizeDimensionProvider.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme.data.page

public data class DetailPageThemeData(
    val dimensions: Dimensions,
) {

    public data class Dimensions(
        val widthFraction: Float,
    )

    internal class Factory(
        private val detailPageDimensionProvider: DetailPageScreenSizeDimensionProvider,
    ) {
        /**
         * Samples the provider once, so the fraction stays fixed; call again after the screen size
         * or orientation changes.
         */
        fun create(): DetailPageThemeData {
            return DetailPageThemeData(
                dimensions = Dimensions(
                    widthFraction = detailPageDimensionProvider.getWidthFraction(),
                ),
            )
        }
    }
}
