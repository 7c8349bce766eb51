/*
 * Pairs a default and a large content variant, chosen by the window size.
 */
package nl.pellatix.edition.overview.presentation.content

data class OverviewResponsiveContentElementViewData(
    val default: OverviewContentElementViewData,
    val large: OverviewContentElementViewData,
)
