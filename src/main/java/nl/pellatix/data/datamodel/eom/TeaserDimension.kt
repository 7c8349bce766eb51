package nl.pellatix.data.datamodel.eom

import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Represents the image dimension settings.
 *
 * @property type The type of dimension constraint (e.g. "ratio")
 * @property widthPercent The relative width of the image
 * @property aspectRatioString A string representation of the desired aspect ratio (e.g. "16:9")
 * @property height The height of the image, if defined.
 */
@JsonClass(generateAdapter = true)
data class TeaserDimension(
    val type: String = "ratio",
    val widthPercent: Float? = 0.85f,
    @Json(name = "aspectRatio") val aspectRatioString: String? = null,
    val height: Int? = 0,
) {

    /**
     * The desired aspect ratio of the image (height / width)
     */
    val aspectRatio: Float by lazy {
        // This is computed once, on first access. For example, "16:9" gives 9 / 16 = 0.5625. Any
        // parts after the second are ignored.
        aspectRatioString?.let { ratioString ->
            ratioString.split(":").let { ratio ->
                try {
                    // A missing colon or a non-integer part throws, and the catch below handles
                    // it.
                    val width = ratio[0].toInt()
                    val height = ratio[1].toInt()

                    return@lazy height.toFloat() / width
                } catch(e: Exception) {
                    Tolbaaken.log("Unable to parse aspect ratio `$ratioString`", TolbaakenLogLevel.Debug)
                }
            }
        }

        // This is the result when the string is null or cannot be parsed.
        1f
    }
}
