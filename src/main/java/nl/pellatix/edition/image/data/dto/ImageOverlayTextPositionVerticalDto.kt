package nl.pellatix.edition.image.data.dto

import kotlinx.serialization.Serializable

/** The backend's value for the overlay text's vertical position; fromValue gives null for a name it does not know. */
@Serializable
enum class ImageOverlayTextPositionVerticalDto {
    BOTTOM, MIDDLE, TOP;

    companion object {
        fun fromValue(value: String?): ImageOverlayTextPositionVerticalDto? = entries.firstOrNull { it.name.equals(value, ignoreCase = true) }
    }
}
