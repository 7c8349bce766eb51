package nl.pellatix.edition.image.data.dto

import kotlinx.serialization.Serializable

/** The backend's value for the overlay text's horizontal position; fromValue gives null for a name it does not know. */
@Serializable
enum class ImageOverlayTextPositionHorizontalDto {
    LEFT, CENTER, RIGHT;

    companion object {
        fun fromValue(value: String?): ImageOverlayTextPositionHorizontalDto? = entries.firstOrNull { it.name.equals(value, ignoreCase = true) }
    }
}
