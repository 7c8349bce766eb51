/*
 * Holds video player options and round-trips the six nullable flags and the brand through a
 * compact letter string; showControls is not encoded, so decoding always leaves it at its default.
 */
package nl.garnolin.mcdpg.amalia.player.video.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class MCDPGVideoPlaybackOptions(
    val showControls: Boolean = true,
    val autoPlay: Boolean? = false,
    val autoMute: Boolean? = false,
    val singlePlay: Boolean? = false,
    val pictureInPicture: Boolean? = false,
    val sticky: Boolean? = false,
    val loop: Boolean? = false,
    val brand: String = "default",
) : Parcelable {

    /**
     * Letters follow constructor order; for example, autoPlay true with the others false and brand
     * news gives TFFFFF_news.
     */
    fun toTufTuf(): String {
        return "" +
            toTuf(autoPlay) +
            toTuf(autoMute) +
            toTuf(singlePlay) +
            toTuf(pictureInPicture) +
            toTuf(sticky) +
            toTuf(loop) +
            "_$brand"
    }

    /**
     * Null becomes U, which decodes back to null.
     */
    fun toTuf(value: Boolean?) = when (value) {
        true -> "T"
        false -> "F"
        else -> "U"
    }

    companion object {
        fun fromTufTuf(value: String): MCDPGVideoPlaybackOptions {
            // Matching ignores case, and a position past the string's end yields null, so TF_x
            // leaves the last four flags null.
            fun String.checkOption(index: Int) = when (getOrNull(index)?.toString()?.uppercase()) {
                "U" -> null
                "F" -> false
                "T" -> true
                else -> null
            }

            // If the brand has characters outside \w, or no letters come before the underscore,
            // every field falls back to its default.
            val valid = value.matches("[tufTUF]+_\\w+".toRegex())
            if (!valid) return MCDPGVideoPlaybackOptions()
            // Limit 2 keeps any underscores inside the brand, which \w allows.
            val values = value.split("_", limit = 2)
            val properties = values[0]
            val brand = values[1]
            return MCDPGVideoPlaybackOptions(
                autoPlay = properties.checkOption(0),
                autoMute = properties.checkOption(1),
                singlePlay = properties.checkOption(2),
                pictureInPicture = properties.checkOption(3),
                sticky = properties.checkOption(4),
                loop = properties.checkOption(5),
                brand = brand,
            )
        }
    }
}
