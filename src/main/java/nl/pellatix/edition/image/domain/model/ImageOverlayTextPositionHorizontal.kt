package nl.pellatix.edition.image.domain.model

/** Where text over an image stands horizontally; UNKNOWN for a value the app does not know. */
enum class ImageOverlayTextPositionHorizontal {
    LEFT,
    CENTER,
    RIGHT,
    UNKNOWN,
}
