/*
 * Describes a background image's source, scale type and optional storage path.
 */
package nl.pellatix.edition.domain.eom

import android.widget.ImageView

interface FlexBackground {
    val source: String
    @JsonScaleType
    val scaleType: ImageView.ScaleType
    val storagePath: String?
}
