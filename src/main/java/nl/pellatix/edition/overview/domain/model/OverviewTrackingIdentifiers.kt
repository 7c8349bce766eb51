/*
 * Bundles a title, a uuid and a tap action into one value.
 */
package nl.pellatix.edition.overview.domain.model

data class OverviewTrackingIdentifiers(
    val title: String,
    val uuid: String,
    val tapAction: OverviewPageTapAction
)
