/*
 * Describes what a cover slot shows: an empty cover, a remote image identified by id and seoSlug,
 * or a local image at coverUri.
 */
package nl.pellatix.edition.archive.presentation.ui.body.shared

sealed class ArchiveCoverImageViewData {

    /**
     * Abstract, so every variant must supply a ratio, which lets callers size the slot without
     * checking which variant they hold.
     */
    abstract val aspectRatio: Float

    data class EmptyCoverViewData(
        override val aspectRatio: Float,
    ) : ArchiveCoverImageViewData()

    data class CoverImageViewData(
        override val aspectRatio: Float,
        val id: String,
        val seoSlug: String,
    ) : ArchiveCoverImageViewData()

    data class LocalCoverImageViewData(
        override val aspectRatio: Float,
        val coverUri: String,
    ) : ArchiveCoverImageViewData()
}
