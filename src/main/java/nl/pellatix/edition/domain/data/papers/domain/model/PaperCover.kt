/*
 * A sealed set of cover sources: a remote Akamai id with its slug, a local Uri, or no image. Every
 * variant gives an aspect ratio and a nullable description.
 */
package nl.pellatix.edition.domain.data.papers.domain.model

import android.net.Uri

sealed class PaperCover {

    data class AkamaiCover(
        val akamaiCoverId: String,
        val akamaiCoverSeoSlug: String,
        override val aspectRatio: Float,
        override val description: String?,
    ) : PaperCover()

    data class LocalCover(
        val uri: Uri,
        override val aspectRatio: Float,
        override val description: String?,
    ) : PaperCover()

    /**
     * Holds no image source, only the shared aspect ratio and description.
     */
    data class EmptyCover(
        override val aspectRatio: Float,
        override val description: String?,
    ) : PaperCover()

    abstract val aspectRatio: Float

    abstract val description: String?
}
