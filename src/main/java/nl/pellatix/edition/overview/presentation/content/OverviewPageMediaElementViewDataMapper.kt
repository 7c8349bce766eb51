/*
 * Maps domain media to overview page view data. An image keeps its id, slug and aspect ratio,
 * while placeholder and unknown media both become the same placeholder image.
 */
package nl.pellatix.edition.overview.presentation.content

import nl.pellatix.edition.overview.domain.model.content.OverviewPageMedia

class OverviewPageMediaElementViewDataMapper {
    operator fun invoke(media: OverviewPageMedia): OverviewPageMediaViewData {
        // The content description prefers alt text, then the caption, and falls back to an empty
        // string when both are null.
        return when (media) {
            is OverviewPageMedia.AkamaiImage -> OverviewPageMediaViewData.Image(
                imageId = media.image.imageId,
                seoSlug = media.image.seoSlug,
                contentDescription = media.image.alt ?: media.image.caption ?: "",
                aspectRatio = media.image.aspectRatio,
            )

            is OverviewPageMedia.Placeholder,
            is OverviewPageMedia.Unknown,
                ->  OverviewPageMediaViewData.PlaceholderImage
        }
    }
}
