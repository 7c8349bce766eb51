package nl.pellatix.edition.teasers.data.remote.teasers.elements

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * A colour as red, green, blue and alpha components; a missing component decodes as 0.0.
 */
@Serializable
@Keep
data class ColorRgbaResponse(
    val red: Double = 0.0,
    val green: Double = 0.0,
    val blue: Double = 0.0,
    val alpha: Double = 0.0,
)
