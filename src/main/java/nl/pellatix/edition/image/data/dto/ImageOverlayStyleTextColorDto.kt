package nl.pellatix.edition.image.data.dto

import kotlinx.serialization.Serializable

/** The backend's value for the overlay text colour; fromValue gives null for a name it does not know. */
@Serializable
enum class ImageOverlayStyleTextColorDto {
    BLACK, WHITE;

    companion object {
        fun fromValue(value: String?): ImageOverlayStyleTextColorDto? = entries.firstOrNull { it.name.equals(value, ignoreCase = true) }
    }
}
