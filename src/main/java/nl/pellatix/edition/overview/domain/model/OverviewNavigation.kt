/*
 * Holds a navigation title, a selected index, and items with their titles and URL paths.
 */
package nl.pellatix.edition.overview.domain.model

data class OverviewNavigation(
    val title: String,
    val selectedIndex: Int,
    val items: List<NavigationItem>,
) {
    data class NavigationItem(
        val title: String,
        val urlPath: String,
    )
}
