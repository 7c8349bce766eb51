package nl.garnolin.mcdpg.amalia.destination.games.theme.data.list

import nl.garnolin.mcdpg.amalia.destination.games.theme.data.page.HomePageScreenSizeDimensionProvider

public data class HomePlaylistsThemeData(
    val dimensions: Dimensions,
) {

    public data class Dimensions(
        val widthFraction: Float,
        val horizontalPaddingDp: Int,
    )

    class Factory(
        private val homePageScreenSizeDimensionProvider: HomePageScreenSizeDimensionProvider,
    ) {
        /**
         * Unlike the featured and recently played lists, playlists carry no last-item max-width
         * flag. Width and padding come from the same provider values.
         */
        fun create(): HomePlaylistsThemeData =
            HomePlaylistsThemeData(
                dimensions =
                    Dimensions(
                        widthFraction = homePageScreenSizeDimensionProvider.widthFraction,
                        horizontalPaddingDp = homePageScreenSizeDimensionProvider.horizontalPaddingDp,
                    ),
            )
    }
}
