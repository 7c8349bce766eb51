/*
 * Serializable navigation data: a title, the selected item's index, and titled items that each
 * carry a URL path.
 */
package nl.pellatix.edition.overview.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class OverviewNavigationDto(
    val title: String,
    val selectedIndex: Int,
    val items: List<NavigationItemDto>,
) {
    @Serializable
    data class NavigationItemDto(
        val title: String,
        val urlPath: String,
    )
}
