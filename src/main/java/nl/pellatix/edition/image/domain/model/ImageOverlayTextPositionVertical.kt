package nl.pellatix.edition.image.domain.model

/** Where text over an image stands vertically; UNKNOWN for a value the app does not know. */
enum class ImageOverlayTextPositionVertical {
    BOTTOM,
    MIDDLE,
    TOP,
    UNKNOWN,
}
