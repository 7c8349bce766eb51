/*
 * Describes a paper cover from one of three sources: no image, an Akamai image id with its slug,
 * or a local Uri.
 */
package nl.pellatix.edition.feature.edition.shared.model

import android.net.Uri

sealed class PaperCoverViewData {
    /**
     * Every variant, EmptyCover included, supplies aspectRatio.
     */
    abstract val aspectRatio : Float

    /**
     * Carries no image source, only the ratio and an optional description.
     */
    data class EmptyCover(override val aspectRatio: Float, val description: String?) :
        PaperCoverViewData()

    data class AkamaiCover(
        val akamaiCoverId : String,
        val akamaiCoverSeoSlug : String,
        override val aspectRatio: Float,
        val description: String?,
    ) : PaperCoverViewData()

    data class LocalCover(
        val uri: Uri,
        override val aspectRatio: Float,
        val description: String?,
    ) : PaperCoverViewData()
}
