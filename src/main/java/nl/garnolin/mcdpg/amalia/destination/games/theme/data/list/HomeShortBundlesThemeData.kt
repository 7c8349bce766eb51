/*
 * Wraps the short-bundle dimensions in a theme value; its factory only delegates, so it builds new
 * dimensions on each create call.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme.data.list

public data class HomeShortBundlesThemeData(
    val dimensions: HomeShortBundlesDimensionsThemeData,
) {
    internal class Factory(
        private val dimensionsFactory: HomeShortBundlesDimensionsThemeData.Factory,
    ) {
        public fun create(): HomeShortBundlesThemeData = HomeShortBundlesThemeData(dimensions = dimensionsFactory.create())
    }
}
