/*
 * Holds the data for one gallery item: text fields and dimensions may be null, and each item
 * carries its own description and source text styles.
 */
package nl.pellatix.edition.image.gallery.model

import nl.pellatix.edition.ui.components.system.ResponsiveTextStyle

data class ImageGalleryItemViewData(
    val imageId: String,
    val contentDescription: String?,
    val description: String?,
    val credits: String?,
    val seoSlug: String,
    val originalDimensions: ImageDimensions?,
    val photoDescriptionStyle: ResponsiveTextStyle,
    val photoSourceStyle: ResponsiveTextStyle
) {
    /**
     * The nested class is the type of originalDimensions above and is separate from the domain
     * package's dimension type.
     */
    data class ImageDimensions(
        val width: Int,
        val height: Int
    )
}
