package nl.pellatix.edition.image.domain.model

/** The crop of an image for mobile: its origin and size, as the backend gives them. */
data class ImageMobileConfig(
    val x: Float,
    val y: Float,
    val width: Float,
    val height: Float,
)
