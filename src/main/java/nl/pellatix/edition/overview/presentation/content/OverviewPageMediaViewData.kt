/*
 * View data for overview page media: either an image with its display details or a placeholder
 * that carries no data.
 */
package nl.pellatix.edition.overview.presentation.content

sealed class OverviewPageMediaViewData {
    data class Image(
        val imageId: String,
        val seoSlug: String,
        val contentDescription: String,
        val aspectRatio: Float,
    ) : OverviewPageMediaViewData()

    data object PlaceholderImage : OverviewPageMediaViewData()
}
