package nl.pellatix.edition.image.domain.model

/** The colour of text drawn over an image. */
enum class ImageOverlayStyleTextColor {
    BLACK,
    WHITE,
}
