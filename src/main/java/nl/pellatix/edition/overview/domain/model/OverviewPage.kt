/*
 * Holds one overview page: its id, type, URL path and components in list order.
 */
package nl.pellatix.edition.overview.domain.model

data class OverviewPage(
    val id: String,
    val type: OverviewPageType,
    val urlPath: String,
    val pageComponents: List<OverviewPageComponent>
){

}
