/*
 * Holds a cover image's Uri together with its width and height as floats.
 */
package nl.pellatix.edition.domain.data.classic.paper.domain.model

import android.net.Uri

data class CoverImage(
    val uri: Uri,
    val width: Float,
    val height: Float
)
