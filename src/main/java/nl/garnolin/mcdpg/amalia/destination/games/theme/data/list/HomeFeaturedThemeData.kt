package nl.garnolin.mcdpg.amalia.destination.games.theme.data.list

public data class HomeFeaturedThemeData(
    val dimensions: HomeFeaturedDimensionsThemeData,
) {

    class Factory(
        private val dimensionsFactory: HomeFeaturedDimensionsThemeData.Factory,
    ) {

        /**
         * Each call builds new dimensions from the provider's current values.
         */
        fun create(): HomeFeaturedThemeData =
            HomeFeaturedThemeData(
                dimensions = dimensionsFactory.create(),
            )
    }
}
