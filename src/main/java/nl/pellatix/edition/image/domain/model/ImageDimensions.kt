package nl.pellatix.edition.image.domain.model

/** An image's size in pixels. */
data class ImageDimensions(
    val width: Int,
    val height: Int,
)
