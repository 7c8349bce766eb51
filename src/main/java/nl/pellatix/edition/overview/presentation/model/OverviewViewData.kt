/*
 * Top-level overview page: its id, URL path and ordered page components.
 */
package nl.pellatix.edition.overview.presentation.model

data class OverviewViewData(
    val id: String,
    val urlPath: String,
    val pageComponents: List<OverviewPageComponentViewData>
)
