/*
 * Describes an item's media as a placeholder, a wrapped Image or Unknown, in a sealed hierarchy
 * that when expressions must handle in full.
 */
package nl.pellatix.edition.overview.domain.model.content

import nl.pellatix.edition.image.domain.model.Image

sealed class OverviewPageMedia {
    data object Placeholder : OverviewPageMedia()
    data class AkamaiImage(
        val image: Image
    ) : OverviewPageMedia()

    data object Unknown : OverviewPageMedia()
}
